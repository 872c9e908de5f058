/*
 * Renames one wallet: bind the new name first and walletId second; only that row's name column
 * changes.
 */
package com.game.mail.models.wallet.db;

import androidx.room.SharedSQLiteStatement;

/**
 * Parameters: name, walletId.
 */
public final class WalletNameUpdateQuery extends SharedSQLiteStatement {
  public WalletNameUpdateQuery(WalletDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update WalletEntity set name=? where walletId=?";
  }
}
