/*
 * Holds a reusable SQL delete that removes every AccountEntity row whose accountId equals the
 * single bound parameter.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class AccountDeleteStatement extends SharedSQLiteStatement {
  public AccountDeleteStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "delete from AccountEntity where accountId=?";
    return _query;
  }
}
