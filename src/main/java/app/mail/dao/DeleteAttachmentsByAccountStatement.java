/*
 * Holds a reusable Room statement that deletes every AttachmentEntity row whose account equals the
 * single bound parameter.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class DeleteAttachmentsByAccountStatement extends SharedSQLiteStatement {
  public DeleteAttachmentsByAccountStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "delete from AttachmentEntity where account=?";
  }
}
