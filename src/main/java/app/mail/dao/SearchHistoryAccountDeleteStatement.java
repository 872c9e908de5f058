/*
 * Holds a reusable delete that clears every SearchHistoryEntity row for the account bound as its
 * only parameter.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class SearchHistoryAccountDeleteStatement extends SharedSQLiteStatement {
  public SearchHistoryAccountDeleteStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "delete from SearchHistoryEntity where account = ?";
    return _query;
  }
}
