/*
 * Wraps one update in a Callable that uses the statement held in the owner's mailCountAdapter
 * field. It binds the flag (true as 1, false as 0) and the contractId, then runs the statement in
 * a transaction.
 */
package app.mail.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class SetContractFlagCallable implements Callable<Integer> {
  public final boolean flag;

  public final long contractId;

  public SetContractFlagCallable(final MailDaoImpl owner, final boolean flag, final long contractId) {
    this.owner = owner;
    this.flag = flag;
    this.contractId = contractId;
  }

  public final MailDaoImpl owner;

  /**
   * Returns the count from executeUpdateDelete, for example 0 when no row matched. A failure skips
   * setTransactionSuccessful, so endTransaction rolls back, and the statement is released in
   * either case.
   */
  @Override
  public Integer call() {
    final SupportSQLiteStatement _stmt = owner.mailCountAdapter.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = flag ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, contractId);
    owner.database.beginTransaction();
    try {
      final Integer _result = _stmt.executeUpdateDelete();
      owner.database.setTransactionSuccessful();
      return _result;
    } finally {
      owner.database.endTransaction();
      owner.mailCountAdapter.release(_stmt);
    }
  }
}
