/*
 * Writes one BrowserHistoryEntity as a row; Room's insertion adapter compiles the SQL once and
 * calls bind for each entity, so the bind indexes must follow the column list.
 */
package com.game.mail.models.wallet.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.models.wallet.db.entity.BrowserHistoryEntity;

/**
 * Inserts a browser page; a conflicting row is skipped.
 */
public final class BrowserHistoryInsertAdapter extends EntityInsertionAdapter<BrowserHistoryEntity> {
  public BrowserHistoryInsertAdapter(WalletDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // nullif turns a bound id of 0 into NULL so SQLite assigns the next rowid; a non-zero id that
    // is already stored leaves the stored row untouched.
    return "INSERT OR IGNORE INTO `BrowserHistoryEntity` (`browserHistoryId`,`iconUrl`,`url`,`name`,`chainName`,`isRecommend`,`insertTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, BrowserHistoryEntity value) {
    stmt.bindLong(1, value.getBrowserHistoryId());
    // Entity strings default to "", so an unset url or icon is stored as empty text rather than
    // NULL.
    if (value.getIconUrl() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getIconUrl());
    }
    if (value.getUrl() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getUrl());
    }
    if (value.getName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getName());
    }
    if (value.getChainName() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getChainName());
    }
    // Stored as 1 or 0, the values BrowserHistoryDeleteQuery matches.
    stmt.bindLong(6, value.isRecommend() ? 1 : 0);
    stmt.bindLong(7, value.getInsertTime());
  }
}
