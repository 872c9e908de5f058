/*
 * Holds one reusable SQL statement, through Room's SharedSQLiteStatement, that sets an account's
 * receive-mail flag from two bound values.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class AccountReceiveMailUpdateStatement extends SharedSQLiteStatement {
  public AccountReceiveMailUpdateStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // The first placeholder is the new isReceiveMail value and the second is the account.
    return "update AccountEntity set isReceiveMail=? where account = ?";
  }
}
