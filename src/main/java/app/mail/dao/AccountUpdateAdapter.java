/*
 * Writes a whole AccountEntity back to its row, matched by accountId. createQuery names every
 * column, and bind fills the 23 placeholders in that same order from the entity's getters, so the
 * query and the bind order must change together.
 */
package app.mail.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.room.MailDatabase;
import com.game.mail.room.entity.AccountEntity;

public final class AccountUpdateAdapter extends EntityDeletionOrUpdateAdapter<AccountEntity> {
  public AccountUpdateAdapter(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // UPDATE OR ABORT stops the statement with an error if it breaks a constraint, undoing that
    // statement's changes. The first placeholder rewrites accountId itself, and the last one
    // selects the row.
    return "UPDATE OR ABORT `AccountEntity` SET `accountId` = ?,`account` = ?,`password` = ?,`nickname` = ?,`loginDate` = ?,`showImageInMail` = ?,`avatarImage` = ?,`avatarColor` = ?,`isOpenNotification` = ?,`isReceiveMail` = ?,`sign` = ?,`signOpen` = ?,`protocolType` = ?,`host` = ?,`port` = ?,`isSSL` = ?,`smtpHost` = ?,`smtpPort` = ?,`smtpIsSSL` = ?,`parentAccount` = ?,`gameUID` = ?,`changeSign` = ? WHERE `accountId` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, AccountEntity value) {
    // Long and int fields are bound as they are. Each nullable string is bound as SQL NULL when
    // the getter returns null, because bindString is only called with a present value.
    stmt.bindLong(1, value.getAccountId());
    if (value.getAccount() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getAccount());
    }
    if (value.getPassword() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getPassword());
    }
    if (value.getNickname() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getNickname());
    }
    stmt.bindLong(5, value.getLoginDate());
    final int _tmp;
    // Booleans are stored as integers: true binds 1 and false binds 0. The same mapping is used
    // for every flag below.
    _tmp = value.getShowImageInMail() ? 1 : 0;
    stmt.bindLong(6, _tmp);
    if (value.getAvatarImage() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getAvatarImage());
    }
    stmt.bindLong(8, value.getAvatarColor());
    final int _tmp_1;
    _tmp_1 = value.isOpenNotification() ? 1 : 0;
    stmt.bindLong(9, _tmp_1);
    final int _tmp_2;
    _tmp_2 = value.isReceiveMail() ? 1 : 0;
    stmt.bindLong(10, _tmp_2);
    if (value.getSign() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getSign());
    }
    final int _tmp_3;
    _tmp_3 = value.getSignOpen() ? 1 : 0;
    stmt.bindLong(12, _tmp_3);
    if (value.getProtocolType() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getProtocolType());
    }
    if (value.getHost() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getHost());
    }
    stmt.bindLong(15, value.getPort());
    final int _tmp_4;
    _tmp_4 = value.isSSL() ? 1 : 0;
    stmt.bindLong(16, _tmp_4);
    if (value.getSmtpHost() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.getSmtpHost());
    }
    stmt.bindLong(18, value.getSmtpPort());
    final int _tmp_5;
    _tmp_5 = value.getSmtpIsSSL() ? 1 : 0;
    stmt.bindLong(19, _tmp_5);
    if (value.getParentAccount() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, value.getParentAccount());
    }
    stmt.bindLong(21, value.getGameUID());
    final int _tmp_6;
    _tmp_6 = value.getChangeSign() ? 1 : 0;
    stmt.bindLong(22, _tmp_6);
    // The WHERE key is bound from the same getter as position 1. An entity with accountId 7 binds
    // 7 in both places, so the key is kept and only row 7 changes.
    stmt.bindLong(23, value.getAccountId());
  }
}
