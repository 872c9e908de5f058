/*
 * Compiles one reusable update that sets the nickname of the contact with a given address in a
 * given account, and SharedSQLiteStatement hands out the compiled statement for each binding.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class UpdateContractNickNameOnlyStatement extends SharedSQLiteStatement {
  public UpdateContractNickNameOnlyStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Parameters are nickName, mailAddress, then account; both match conditions must hold.
    return "update ContractEntity set nickName=? where mailAddress = ? and account =? ";
  }
}
