/*
 * Binds one WalletContractEntity, a token on a chain, to a reusable insert; values follow the
 * SQL's column order, ending with chain_id at index 11.
 */
package com.game.mail.models.wallet.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.models.wallet.db.entity.WalletContractEntity;

/**
 * Inserts a token of a chain; a conflicting row is skipped.
 */
public final class WalletContractInsertAdapter extends EntityInsertionAdapter<WalletContractEntity> {
  public WalletContractInsertAdapter(WalletDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // nullif lets SQLite assign contractId when the entity holds 0; with OR IGNORE, a token whose
    // id is already stored is dropped silently, so re-inserting cannot refresh it and
    // WalletContractUpdateAdapter is needed.
    return "INSERT OR IGNORE INTO `WalletContractEntity` (`contractId`,`address`,`name`,`symbol`,`coinImage`,`decimals`,`tokenType`,`coinRate`,`transferContractHistoryUrl`,`deleted`,`chain_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, WalletContractEntity value) {
    stmt.bindLong(1, value.getContractId());
    if (value.getAddress() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getAddress());
    }
    if (value.getName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getName());
    }
    if (value.getSymbol() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getSymbol());
    }
    if (value.getCoinImage() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getCoinImage());
    }
    // decimals is bound as a long, unlike the text tokenDecimal in TransferHistoryInsertAdapter.
    stmt.bindLong(6, value.getDecimals());
    if (value.getTokenType() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getTokenType());
    }
    // coinRate is text, stored exactly as the entity holds it.
    if (value.getCoinRate() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getCoinRate());
    }
    if (value.getTransferContractHistoryUrl() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getTransferContractHistoryUrl());
    }
    // deleted is stored as 1 or 0, the values ContractsDeletedUpdateQuery sets for all tokens.
    stmt.bindLong(10, value.getDeleted() ? 1 : 0);
    stmt.bindLong(11, value.getChainId());
  }
}
