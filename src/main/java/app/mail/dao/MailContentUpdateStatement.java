/*
 * Supplies a reusable update of one mail's content, abstractStr, containsAttachments and json,
 * matched by both mailId and account.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class MailContentUpdateStatement extends SharedSQLiteStatement {
  public MailContentUpdateStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "update MailEntity set content=?,abstractStr=?,containsAttachments=?,json=? where mailId=? and account=?";
    return _query;
  }
}
