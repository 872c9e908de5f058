/*
 * Reusable Room update that sets avatarColor and avatarImage on ContractEntity rows matching both
 * account and mailAddress. Its four parameters bind in that order.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class UpdateContractAvatarStatement extends SharedSQLiteStatement {
  public UpdateContractAvatarStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update ContractEntity set avatarColor=?,avatarImage=?  where account = ? and mailAddress=?";
  }
}
