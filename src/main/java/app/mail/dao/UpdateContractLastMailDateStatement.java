/*
 * Reusable Room update of lastMailDate for a contractId that only moves the date forward. With 500
 * stored and 400 as the third parameter, the lastMailDate < ? test leaves the row unchanged.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class UpdateContractLastMailDateStatement extends SharedSQLiteStatement {
  public UpdateContractLastMailDateStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update ContractEntity set lastMailDate =? where contractId=? and lastMailDate < ?";
  }
}
