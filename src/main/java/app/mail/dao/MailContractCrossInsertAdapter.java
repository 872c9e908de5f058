/*
 * Inserts one MailContractCrossEntity row linking a mail to a contact with a type. All four fields
 * are bound as longs.
 */
package app.mail.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.room.MailDatabase;
import com.game.mail.room.entity.MailContractCrossEntity;

public final class MailContractCrossInsertAdapter extends EntityInsertionAdapter<MailContractCrossEntity> {
  public MailContractCrossInsertAdapter(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR IGNORE skips rows that break a constraint without raising an error. nullif(?, 0) turns a
    // crossId of 0 into NULL, so unset ids are not stored as 0.
    return "INSERT OR IGNORE INTO `MailContractCrossEntity` (`crossId`,`mailId`,`contractId`,`type`) VALUES (nullif(?, 0),?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, MailContractCrossEntity value) {
    stmt.bindLong(1, value.getCrossId());
    stmt.bindLong(2, value.getMailId());
    stmt.bindLong(3, value.getContractId());
    stmt.bindLong(4, value.getType());
  }
}
