/*
 * Holds a reusable delete that removes every MailEntity row belonging to the account bound as its
 * single parameter.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class MailByAccountDeleteStatement extends SharedSQLiteStatement {
  public MailByAccountDeleteStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "delete from MailEntity where account=?";
    return _query;
  }
}
