/*
 * Reusable Room update that writes imIsNotification, its first parameter, for ContractEntity rows
 * whose contractId equals the second parameter.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class UpdateContractNotificationStatement extends SharedSQLiteStatement {
  public UpdateContractNotificationStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update ContractEntity set imIsNotification =? where contractId = ?";
  }
}
