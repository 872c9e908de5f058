/*
 * Supplies a reusable update that sets signOpen for one account: parameter one is the new flag and
 * parameter two is the accountId.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class AccountSignOpenUpdateStatement extends SharedSQLiteStatement {
  public AccountSignOpenUpdateStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "update AccountEntity set signOpen=? where accountId = ?";
    return _query;
  }
}
