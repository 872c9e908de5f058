/*
 * Runs a single update as a Callable against the statement held in the owner's deleteMailStatement
 * field. The flag binds as 1 or 0 at placeholder 1 and contractId at placeholder 2, and the
 * changed-row count is returned.
 */
package app.mail.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class SetContractFlagByIdCallable implements Callable<Integer> {
  public final boolean flag;

  public final long contractId;

  public SetContractFlagByIdCallable(final MailDaoImpl owner, final boolean flag, final long contractId) {
    this.owner = owner;
    this.flag = flag;
    this.contractId = contractId;
  }

  public final MailDaoImpl owner;

  /**
   * Binding happens before beginTransaction. Commit depends on setTransactionSuccessful being
   * reached. endTransaction and release sit in finally so that a failed update still rolls back
   * and frees the statement.
   */
  @Override
  public Integer call() {
    final SupportSQLiteStatement _stmt = owner.deleteMailStatement.acquire();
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
      owner.deleteMailStatement.release(_stmt);
    }
  }
}
