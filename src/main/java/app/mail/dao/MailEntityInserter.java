/*
 * Gives Room the SQL and the binding that write one MailEntity row. createQuery lists 21 columns,
 * and bind fills the 21 placeholders from the entity's getters in that order.
 * EntityInsertionAdapter compiles the query once and calls bind for each entity, so the two column
 * orders must stay identical.
 */
package app.mail.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.room.MailDatabase;
import com.game.mail.room.entity.MailEntity;

public final class MailEntityInserter extends EntityInsertionAdapter<MailEntity> {
  public MailEntityInserter(MailDatabase database) {
    super(database);
  }

  /**
   * OR ABORT turns a key clash into an error rather than an overwrite. nullif(?, 0) makes a mailId
   * of 0 insert as NULL, so SQLite hands out a new id; a nonzero mailId is written unchanged.
   */
  @Override
  public String createQuery() {
    return "INSERT OR ABORT INTO `MailEntity` (`mailId`,`uid`,`subject`,`sentDate`,`receivedDate`,`needReply`,`isReaded`,`isFavorite`,`containsAttachments`,`messageID`,`messageNum`,`account`,`folderName`,`full`,`content`,`abstractStr`,`json`,`delayedOperation`,`mailKey`,`isReply`,`isReplyAll`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Indices start at 1 and track the column list. Nullable strings such as subject, content and
   * json bind as SQL NULL when absent. The seven booleans become 1 or 0; for example, isReaded
   * true binds 1 at index 7.
   */
  @Override
  public void bind(SupportSQLiteStatement stmt, MailEntity value) {
    stmt.bindLong(1, value.getMailId());
    stmt.bindLong(2, value.getUid());
    if (value.getSubject() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getSubject());
    }
    stmt.bindLong(4, value.getSentDate());
    stmt.bindLong(5, value.getReceivedDate());
    final int _tmp;
    _tmp = value.getNeedReply() ? 1 : 0;
    stmt.bindLong(6, _tmp);
    final int _tmp_1;
    _tmp_1 = value.isReaded() ? 1 : 0;
    stmt.bindLong(7, _tmp_1);
    final int _tmp_2;
    _tmp_2 = value.isFavorite() ? 1 : 0;
    stmt.bindLong(8, _tmp_2);
    final int _tmp_3;
    _tmp_3 = value.getContainsAttachments() ? 1 : 0;
    stmt.bindLong(9, _tmp_3);
    if (value.getMessageID() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getMessageID());
    }
    stmt.bindLong(11, value.getMessageNum());
    if (value.getAccount() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getAccount());
    }
    if (value.getFolderName() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getFolderName());
    }
    final int _tmp_4;
    _tmp_4 = value.getFull() ? 1 : 0;
    stmt.bindLong(14, _tmp_4);
    if (value.getContent() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getContent());
    }
    if (value.getAbstractStr() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.getAbstractStr());
    }
    if (value.getJson() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.getJson());
    }
    stmt.bindLong(18, value.getDelayedOperation());
    if (value.getMailKey() == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindString(19, value.getMailKey());
    }
    final int _tmp_5;
    _tmp_5 = value.isReply() ? 1 : 0;
    stmt.bindLong(20, _tmp_5);
    final int _tmp_6;
    _tmp_6 = value.isReplyAll() ? 1 : 0;
    stmt.bindLong(21, _tmp_6);
  }
}
