/*
 * Deletes the one wallet row with the bound walletId; an unknown id deletes nothing and raises no
 * error.
 */
package com.game.mail.models.wallet.db;

import androidx.room.SharedSQLiteStatement;

/**
 * Parameter: walletId. Its balances and transfers go with it (CASCADE).
 */
public final class WalletDeleteQuery extends SharedSQLiteStatement {
  public WalletDeleteQuery(WalletDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "delete from WalletEntity where walletId =?";
  }
}
