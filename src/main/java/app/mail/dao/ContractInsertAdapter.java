/*
 * Inserts one ContractEntity row, binding all 13 columns from the entity's getters in the order
 * the INSERT lists them.
 */
package app.mail.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.room.MailDatabase;
import com.game.mail.room.entity.ContractEntity;

public final class ContractInsertAdapter extends EntityInsertionAdapter<ContractEntity> {
  public ContractInsertAdapter(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR IGNORE skips a row that would break a constraint, without raising an error. nullif(?, 0)
    // turns a contractId of 0 into NULL, so an entity with no id set is not stored with key 0.
    return "INSERT OR IGNORE INTO `ContractEntity` (`contractId`,`nickName`,`mailAddress`,`account`,`lastMailDate`,`avatarImage`,`avatarColor`,`isTop`,`isStar`,`imIsNotification`,`showInIm`,`newestUid`,`contractKey`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ContractEntity value) {
    // The raw contractId is bound here, including 0; the nullif in the SQL handles the 0 case.
    // Nullable strings bind NULL when absent.
    stmt.bindLong(1, value.getContractId());
    if (value.getNickName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getNickName());
    }
    if (value.getMailAddress() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getMailAddress());
    }
    if (value.getAccount() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getAccount());
    }
    stmt.bindLong(5, value.getLastMailDate());
    if (value.getAvatarImage() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getAvatarImage());
    }
    stmt.bindLong(7, value.getAvatarColor());
    final int _tmp;
    // Each boolean flag is stored as 1 for true and 0 for false, in the column order of the
    // INSERT.
    _tmp = value.isTop() ? 1 : 0;
    stmt.bindLong(8, _tmp);
    final int _tmp_1;
    _tmp_1 = value.isStar() ? 1 : 0;
    stmt.bindLong(9, _tmp_1);
    final int _tmp_2;
    _tmp_2 = value.getImIsNotification() ? 1 : 0;
    stmt.bindLong(10, _tmp_2);
    final int _tmp_3;
    _tmp_3 = value.getShowInIm() ? 1 : 0;
    stmt.bindLong(11, _tmp_3);
    stmt.bindLong(12, value.getNewestUid());
    if (value.getContractKey() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getContractKey());
    }
  }
}
