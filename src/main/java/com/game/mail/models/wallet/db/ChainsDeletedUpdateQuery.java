/*
 * Sets the deleted flag on every chain at once, with no WHERE clause; bind 1 to mark all chains or
 * 0 to clear all of them.
 */
package com.game.mail.models.wallet.db;

import androidx.room.SharedSQLiteStatement;

/**
 * Parameter: deleted, set on every chain.
 */
public final class ChainsDeletedUpdateQuery extends SharedSQLiteStatement {
  public ChainsDeletedUpdateQuery(WalletDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update ChainEntity set deleted=?";
  }
}
