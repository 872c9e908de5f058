/*
 * Supplies a reusable update of messageNum, isReaded and isFavorite. It touches every mail with
 * the given messageID under one account.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class MailMessageUpdateStatement extends SharedSQLiteStatement {
  public MailMessageUpdateStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "update MailEntity set messageNum=?,isReaded=?,isFavorite=? where messageID=? and account=?";
    return _query;
  }
}
