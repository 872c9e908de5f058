/*
 * Holds a reusable delete that removes one account's search-history rows whose keyword matches.
 * The keyword is bound first, then the account.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class SearchHistoryKeywordDeleteStatement extends SharedSQLiteStatement {
  public SearchHistoryKeywordDeleteStatement(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "delete from SearchHistoryEntity where keyword=? and account = ?";
    return _query;
  }
}
