/*
 * Runs an update as a Callable using the statement in the owner's mailArchiveAdapter field.
 * account binds at placeholder 1 and contractId at placeholder 2, and the number of changed rows
 * is returned.
 */
package app.mail.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateContractTopByAccountCallable implements Callable<Integer> {
  public final String account;

  public final long contractId;

  public UpdateContractTopByAccountCallable(final MailDaoImpl owner, final String account,
      final long contractId) {
    this.owner = owner;
    this.account = account;
    this.contractId = contractId;
  }

  public final MailDaoImpl owner;

  /**
   * A null account is bound as SQL NULL. The transaction commits only when executeUpdateDelete
   * returns normally. endTransaction and the release of the pooled statement both run in finally,
   * so an exception still rolls back and frees the statement.
   */
  @Override
  public Integer call() {
    final SupportSQLiteStatement _stmt = owner.mailArchiveAdapter.acquire();
    int _argIndex = 1;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, contractId);
    owner.database.beginTransaction();
    try {
      final Integer _result = _stmt.executeUpdateDelete();
      owner.database.setTransactionSuccessful();
      return _result;
    } finally {
      owner.database.endTransaction();
      owner.mailArchiveAdapter.release(_stmt);
    }
  }
}
