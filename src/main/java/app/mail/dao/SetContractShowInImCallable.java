/*
 * Executes an update as a Callable using the statement held in the owner's mailUnreadAdapter
 * field. The flag is bound as 1 or 0 at index 1 and contractId at index 2, and the changed-row
 * count is returned.
 */
package app.mail.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class SetContractShowInImCallable implements Callable<Integer> {
  public final boolean flag;

  public final long contractId;

  public SetContractShowInImCallable(final MailDaoImpl owner, final boolean flag, final long contractId) {
    this.owner = owner;
    this.flag = flag;
    this.contractId = contractId;
  }

  public final MailDaoImpl owner;

  /**
   * If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
   * back. The release in finally keeps the statement pool from losing this statement.
   */
  @Override
  public Integer call() {
    final SupportSQLiteStatement _stmt = owner.mailUnreadAdapter.acquire();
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
      owner.mailUnreadAdapter.release(_stmt);
    }
  }
}
