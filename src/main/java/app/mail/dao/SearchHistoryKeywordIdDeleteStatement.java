/*
 * Holds a reusable delete that removes one account's search-history rows whose keywordId matches.
 * The keywordId is bound first, then the account.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class SearchHistoryKeywordIdDeleteStatement extends SharedSQLiteStatement {
  public SearchHistoryKeywordIdDeleteStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "delete from SearchHistoryEntity where keywordId=? and account = ?";
    return _query;
  }
}
