/*
 * Supplies a reusable update that sets isReadWelcomeMail for one mail account. The new flag is
 * bound first, then the uid.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class MailAccountWelcomeUpdateStatement extends SharedSQLiteStatement {
  public MailAccountWelcomeUpdateStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "update MailAccountEntity set isReadWelcomeMail=? where uid=?";
    return _query;
  }
}
