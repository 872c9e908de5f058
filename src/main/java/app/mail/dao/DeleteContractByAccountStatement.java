/*
 * Holds a reusable Room statement that deletes every ContractEntity row whose account equals the
 * single bound parameter.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class DeleteContractByAccountStatement extends SharedSQLiteStatement {
  public DeleteContractByAccountStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "delete from ContractEntity where account=?";
  }
}
