/*
 * Gives Room the insert statement and the binding for AttachmentEntity rows. createQuery names 15
 * columns, and bind fills the matching 15 placeholders from the entity's getters in the same
 * order. EntityInsertionAdapter calls bind with the compiled query for each entity it writes.
 */
package app.mail.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.room.MailDatabase;
import com.game.mail.room.entity.AttachmentEntity;

public final class AttachmentEntityInserter extends EntityInsertionAdapter<AttachmentEntity> {
  public AttachmentEntityInserter(MailDatabase database) {
    super(database);
  }

  /**
   * OR ABORT makes a key clash fail with an error and undo this statement, rather than replace the
   * old row. nullif(?, 0) turns an attachmentId of 0 into NULL, so SQLite assigns a new id.
   */
  @Override
  public String createQuery() {
    return "INSERT OR ABORT INTO `AttachmentEntity` (`attachmentId`,`mailId`,`fileName`,`originalName`,`mailSubject`,`filePath`,`folderName`,`fromAddress`,`sentDate`,`size`,`receivedDate`,`account`,`messageID`,`partType`,`extensionName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Indices are 1-based and must track the column order above. Each nullable string is bound as
   * SQL NULL when absent. mailId, sentDate, size and receivedDate are bound as integers; for
   * example, size goes to index 10.
   */
  @Override
  public void bind(SupportSQLiteStatement stmt, AttachmentEntity value) {
    stmt.bindLong(1, value.getAttachmentId());
    stmt.bindLong(2, value.getMailId());
    if (value.getFileName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getFileName());
    }
    if (value.getOriginalName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getOriginalName());
    }
    if (value.getMailSubject() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getMailSubject());
    }
    if (value.getFilePath() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getFilePath());
    }
    if (value.getFolderName() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getFolderName());
    }
    if (value.getFromAddress() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getFromAddress());
    }
    stmt.bindLong(9, value.getSentDate());
    stmt.bindLong(10, value.getSize());
    stmt.bindLong(11, value.getReceivedDate());
    if (value.getAccount() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getAccount());
    }
    if (value.getMessageID() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getMessageID());
    }
    if (value.getPartType() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getPartType());
    }
    if (value.getExtensionName() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getExtensionName());
    }
  }
}
