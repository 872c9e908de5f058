/*
 * Supplies a reusable update of a mail's json column. The row is matched by mailId alone, with no
 * account condition.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class MailJsonUpdateStatement extends SharedSQLiteStatement {
  public MailJsonUpdateStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "update MailEntity set json=? where mailId =?";
    return _query;
  }
}
