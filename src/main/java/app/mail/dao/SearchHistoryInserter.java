/*
 * Supplies Room with the INSERT OR REPLACE query and the binding for SearchHistoryEntity rows.
 * bind fills the four placeholders in createQuery's column order.
 */
package app.mail.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.room.MailDatabase;
import com.game.mail.room.entity.SearchHistoryEntity;

public final class SearchHistoryInserter extends EntityInsertionAdapter<SearchHistoryEntity> {
  public SearchHistoryInserter(MailDatabase database) {
    super(database);
  }

  /**
   * The id column comes last here, so nullif(?, 0) sits on the fourth placeholder. A keywordId of
   * 0 inserts NULL and gets a new id, and a clash on a key replaces the old row.
   */
  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `SearchHistoryEntity` (`keyword`,`searchDatetime`,`account`,`keywordId`) VALUES (?,?,?,nullif(?, 0))";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, SearchHistoryEntity value) {
    if (value.getKeyword() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getKeyword());
    }
    stmt.bindLong(2, value.getSearchDatetime());
    if (value.getAccount() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getAccount());
    }
    stmt.bindLong(4, value.getKeywordId());
  }
}
