/*
 * Supplies a reusable update of one mail account's mobile and countryCode. The parameters are
 * bound in that order, and then uid.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class MailAccountMobileUpdateStatement extends SharedSQLiteStatement {
  public MailAccountMobileUpdateStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "update MailAccountEntity set mobile=?,countryCode=? where uid=?";
    return _query;
  }
}
