/*
 * Binds one WalletEntity to a reusable insert of eleven columns; the index order follows the SQL,
 * with chain_id second and showBalance last.
 */
package com.game.mail.models.wallet.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.models.wallet.db.entity.WalletEntity;

/**
 * Inserts a wallet; a duplicate key throws. A walletId of 0 lets SQLite assign the id.
 */
public final class WalletEntityInsertAdapter extends EntityInsertionAdapter<WalletEntity> {
  public WalletEntityInsertAdapter(WalletDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR ABORT rolls back just this statement on a conflict and the error reaches the caller,
    // unlike the other inserts, which skip conflicts.
    return "INSERT OR ABORT INTO `WalletEntity` (`walletId`,`chain_id`,`address`,`name`,`password`,`mnemonic`,`privateKey`,`isCreateByLocal`,`backupMnemonic`,`keystorePath`,`showBalance`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, WalletEntity value) {
    stmt.bindLong(1, value.getWalletId());
    // chain_id is the stored chain's id, bound as a long.
    stmt.bindLong(2, value.getChainId());
    if (value.getAddress() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getAddress());
    }
    if (value.getName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getName());
    }
    // password, mnemonic and privateKey are bound as text exactly as the entity holds them; this
    // adapter does not transform them.
    if (value.getPassword() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getPassword());
    }
    if (value.getMnemonic() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getMnemonic());
    }
    if (value.getPrivateKey() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getPrivateKey());
    }
    // Each flag is stored as 1 or 0; BackupMnemonicUpdateQuery and WalletShowBalanceUpdateQuery
    // later change two of them.
    stmt.bindLong(8, value.isCreateByLocal() ? 1 : 0);
    stmt.bindLong(9, value.getBackupMnemonic() ? 1 : 0);
    if (value.getKeystorePath() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getKeystorePath());
    }
    stmt.bindLong(11, value.getShowBalance() ? 1 : 0);
  }
}
