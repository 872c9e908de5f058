/*
 * Supplies a reusable update of isReaded, isFavorite and messageNum. It targets mails matched by
 * uid, folderName and account together, bound in that order.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class MailReadStatusUpdateStatement extends SharedSQLiteStatement {
  public MailReadStatusUpdateStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "update MailEntity set isReaded=?,isFavorite=?,messageNum=? where uid=? and folderName=? and account=?";
    return _query;
  }
}
