/*
 * Reusable Room update that writes safeSwitch, the first parameter, on MailAccountEntity rows
 * whose uid equals the second parameter.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class UpdateSafeSwitchStatement extends SharedSQLiteStatement {
  public UpdateSafeSwitchStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update MailAccountEntity set safeSwitch=? where uid=?";
  }
}
