/*
 * Reusable Room update that sets isStar, the first parameter, on ContractEntity rows whose
 * contractId equals the second parameter.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class UpdateContractStarStatement extends SharedSQLiteStatement {
  public UpdateContractStarStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update ContractEntity set isStar =? where contractId = ?";
  }
}
