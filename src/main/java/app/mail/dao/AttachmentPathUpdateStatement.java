package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class AttachmentPathUpdateStatement extends SharedSQLiteStatement {
  public AttachmentPathUpdateStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Placeholder 1 is the new filePath and placeholder 2 is the attachmentId. If no row matches,
    // the table is left unchanged.
    final String _query = "update AttachmentEntity set filePath=? where attachmentId=?";
    return _query;
  }
}
