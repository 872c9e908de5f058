/*
 * Sets the backup flag on every wallet row whose address equals the bound address; bind the flag
 * first and the address second.
 */
package com.game.mail.models.wallet.db;

import androidx.room.SharedSQLiteStatement;

/**
 * Parameters: backupMnemonic, address.
 */
public final class BackupMnemonicUpdateQuery extends SharedSQLiteStatement {
  public BackupMnemonicUpdateQuery(WalletDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update WalletEntity set backupMnemonic=? where address=? ";
  }
}
