/*
 * Reusable Room update that writes showInIm, isStar, isTop and imIsNotification together on
 * ContractEntity rows whose contractId equals the fifth parameter.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class UpdateContractImSettingsStatement extends SharedSQLiteStatement {
  public UpdateContractImSettingsStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update ContractEntity set showInIm =?,isStar=?,isTop=?,imIsNotification =? where contractId = ?";
  }
}
