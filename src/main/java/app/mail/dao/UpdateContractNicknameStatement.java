/*
 * Reusable Room update that sets nickname first and lastMailDate second on ContractEntity rows
 * matched by mailAddress, then account.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class UpdateContractNicknameStatement extends SharedSQLiteStatement {
  public UpdateContractNicknameStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update ContractEntity set nickname=?,lastMailDate = ? where mailAddress = ? and account =? ";
  }
}
