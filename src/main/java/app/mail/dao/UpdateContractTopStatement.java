/*
 * Reusable Room update that sets isTop, the first parameter, on ContractEntity rows whose
 * contractId equals the second parameter.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class UpdateContractTopStatement extends SharedSQLiteStatement {
  public UpdateContractTopStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update ContractEntity set isTop =? where contractId = ?";
  }
}
