/*
 * Runs an update through a Callable. call binds avatarColor, avatarImage and account to
 * placeholders 1 to 3 of the statement held in the owner's mailRestoreAdapter field, executes it
 * in a transaction and returns the number of rows changed.
 */
package app.mail.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateContractAvatarColorCallable implements Callable<Integer> {
  public final int avatarColor;

  public final String avatarImage;

  public final String account;

  public UpdateContractAvatarColorCallable(final MailDaoImpl owner, final int avatarColor,
      final String account) {
    this.owner = owner;
    this.avatarColor = avatarColor;
    // the avatar image is always cleared
    this.avatarImage = "";
    this.account = account;
  }

  public final MailDaoImpl owner;

  /**
   * A null account binds SQL NULL instead of calling bindString with null. The transaction is
   * marked successful only once the update returns. endTransaction and the release of the pooled
   * statement sit in finally, so both happen even when the update throws.
   */
  @Override
  public Integer call() {
    final SupportSQLiteStatement _stmt = owner.mailRestoreAdapter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, avatarColor);
    _argIndex = 2;
    if (avatarImage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, avatarImage);
    }
    _argIndex = 3;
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
      owner.mailRestoreAdapter.release(_stmt);
    }
  }
}
