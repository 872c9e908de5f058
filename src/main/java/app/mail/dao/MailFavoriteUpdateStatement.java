/*
 * Supplies a reusable update of one mail's isFavorite flag, matched by mailId and account. The new
 * flag binds first, then the mailId and the account.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class MailFavoriteUpdateStatement extends SharedSQLiteStatement {
  public MailFavoriteUpdateStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "update MailEntity set isFavorite=? where mailId=? and account=?";
    return _query;
  }
}
