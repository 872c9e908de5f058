/*
 * Deletes all browser pages of one kind: bind 1 to clear recommended pages or 0 to clear visited
 * ones, matching how inserts store isRecommend.
 */
package com.game.mail.models.wallet.db;

import androidx.room.SharedSQLiteStatement;

/**
 * Parameter: isRecommend.
 */
public final class BrowserHistoryDeleteQuery extends SharedSQLiteStatement {
  public BrowserHistoryDeleteQuery(WalletDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "delete from BrowserHistoryEntity where isRecommend=?";
  }
}
