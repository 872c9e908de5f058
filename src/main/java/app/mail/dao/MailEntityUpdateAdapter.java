/*
 * Writes a whole MailEntity back to its row, matched by mailId. createQuery lists 21 columns plus
 * the key, and bind fills the 22 placeholders in exactly that order, so the two must change
 * together.
 */
package app.mail.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.room.MailDatabase;
import com.game.mail.room.entity.MailEntity;

public final class MailEntityUpdateAdapter extends EntityDeletionOrUpdateAdapter<MailEntity> {
  public MailEntityUpdateAdapter(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // UPDATE OR ABORT stops with an error on a constraint violation and undoes this statement's
    // changes. The first placeholder rewrites mailId, and the last selects the row.
    return "UPDATE OR ABORT `MailEntity` SET `mailId` = ?,`uid` = ?,`subject` = ?,`sentDate` = ?,`receivedDate` = ?,`needReply` = ?,`isReaded` = ?,`isFavorite` = ?,`containsAttachments` = ?,`messageID` = ?,`messageNum` = ?,`account` = ?,`folderName` = ?,`full` = ?,`content` = ?,`abstractStr` = ?,`json` = ?,`delayedOperation` = ?,`mailKey` = ?,`isReply` = ?,`isReplyAll` = ? WHERE `mailId` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, MailEntity value) {
    // Numeric fields are bound directly. Nullable strings such as subject bind SQL NULL when the
    // getter returns null.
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
    // Every boolean column is stored as 1 for true and 0 for false.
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
    // delayedOperation is bound as a plain integer. Its meaning is left to the code that sets it.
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
    // The key is taken from the same getter as position 1. A mail with mailId 42 binds 42 twice,
    // so the key stays unchanged and only that row is updated.
    stmt.bindLong(22, value.getMailId());
  }
}
