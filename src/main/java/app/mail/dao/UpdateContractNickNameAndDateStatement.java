/*
 * Reusable Room update that sets lastMailDate and then nickName on ContractEntity rows matched by
 * mailAddress and account. Parameters bind in that order.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class UpdateContractNickNameAndDateStatement extends SharedSQLiteStatement {
  public UpdateContractNickNameAndDateStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update ContractEntity set lastMailDate=?,nickName=? where mailAddress = ? and account =? ";
  }
}
