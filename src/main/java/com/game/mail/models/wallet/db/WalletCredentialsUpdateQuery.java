/*
 * Replaces both password and keystorePath of one wallet, selected by walletId, in a single
 * statement; bind them in that order, with walletId third.
 */
package com.game.mail.models.wallet.db;

import androidx.room.SharedSQLiteStatement;

/**
 * Parameters: password, keystorePath, walletId.
 */
public final class WalletCredentialsUpdateQuery extends SharedSQLiteStatement {
  public WalletCredentialsUpdateQuery(WalletDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update WalletEntity set password=? ,keystorePath=? where walletId=?";
  }
}
