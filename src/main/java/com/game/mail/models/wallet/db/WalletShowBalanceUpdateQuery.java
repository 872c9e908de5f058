/*
 * Sets one wallet's showBalance flag, as 1 or 0 like the inserts store it; bind the flag first and
 * walletId second.
 */
package com.game.mail.models.wallet.db;

import androidx.room.SharedSQLiteStatement;

/**
 * Parameters: showBalance, walletId.
 */
public final class WalletShowBalanceUpdateQuery extends SharedSQLiteStatement {
  public WalletShowBalanceUpdateQuery(WalletDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update WalletEntity set showBalance=? where walletId=?";
  }
}
