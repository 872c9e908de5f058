/*
 * Runs a four-parameter update as a Callable against the statement in the owner's
 * deleteAccountStatement field. call binds the captured values, executes the statement in a
 * transaction and returns the number of rows changed.
 */
package app.mail.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateContractNickNameAndDateCallable implements Callable<Integer> {
  /**
   * Declared int, so bindLong widens it to long at placeholder 1.
   */
  public final int lastMailDate;

  public final String nickName;

  public final String mailAddress;

  public final String account;

  public UpdateContractNickNameAndDateCallable(final MailDaoImpl owner, final int lastMailDate,
      final String nickName, final String mailAddress, final String account) {
    this.owner = owner;
    this.lastMailDate = lastMailDate;
    this.nickName = nickName;
    this.mailAddress = mailAddress;
    this.account = account;
  }

  public final MailDaoImpl owner;

  /**
   * The binding order is lastMailDate, nickName, mailAddress, account at placeholders 1 to 4, and
   * the held statement must expect that order. A null string binds SQL NULL. The commit happens
   * only if the update returns. The statement goes back to its pool in finally.
   */
  @Override
  public Integer call() {
    final SupportSQLiteStatement _stmt = owner.deleteAccountStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lastMailDate);
    _argIndex = 2;
    if (nickName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nickName);
    }
    _argIndex = 3;
    if (mailAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mailAddress);
    }
    _argIndex = 4;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    owner.database.beginTransaction();
    try {
      final Integer _result = _stmt.executeUpdateDelete();
      owner.database.setTransactionSuccessful();
      return _result;
    } finally {
      owner.database.endTransaction();
      owner.deleteAccountStatement.release(_stmt);
    }
  }
}
