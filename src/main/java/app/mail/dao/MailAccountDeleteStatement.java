/*
 * Holds a reusable delete that removes every MailAccountEntity row whose uid equals the single
 * bound parameter.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class MailAccountDeleteStatement extends SharedSQLiteStatement {
  public MailAccountDeleteStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "delete from MailAccountEntity where uid=?";
    return _query;
  }
}
