/*
 * Supplies Room with the SQL and the parameter binding that write one AccountEntity row.
 * createQuery gives an INSERT OR REPLACE over 22 columns, and bind fills the 22 placeholders from
 * the entity's getters in the same column order. EntityInsertionAdapter compiles the query and
 * calls bind once for each entity it inserts, so a column added to one method must go at the same
 * position in the other.
 */
package app.mail.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.room.MailDatabase;
import com.game.mail.room.entity.AccountEntity;

public final class AccountEntityInserter extends EntityInsertionAdapter<AccountEntity> {
  public AccountEntityInserter(MailDatabase database) {
    super(database);
  }

  /**
   * OR REPLACE means that a row whose primary or unique key clashes with the new one is deleted
   * and replaced, with no error raised. nullif(?, 0) stores NULL when accountId is 0, so SQLite
   * assigns a fresh id. A nonzero accountId such as 7 is written as 7.
   */
  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `AccountEntity` (`accountId`,`account`,`password`,`nickname`,`loginDate`,`showImageInMail`,`avatarImage`,`avatarColor`,`isOpenNotification`,`isReceiveMail`,`sign`,`signOpen`,`protocolType`,`host`,`port`,`isSSL`,`smtpHost`,`smtpPort`,`smtpIsSSL`,`parentAccount`,`gameUID`,`changeSign`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Placeholder indices are 1-based and follow the column list. A nullable string goes in as SQL
   * NULL rather than through bindString with null. Each boolean is stored as 1 for true and 0 for
   * false; for example, showImageInMail true binds 1 at index 6.
   */
  @Override
  public void bind(SupportSQLiteStatement stmt, AccountEntity value) {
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
  }
}
