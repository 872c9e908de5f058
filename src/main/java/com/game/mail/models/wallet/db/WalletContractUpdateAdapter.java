/*
 * Overwrites every column of a stored token with an entity's values, in the same order as
 * WalletContractInsertAdapter, then binds contractId again at index 12 to select the row.
 */
package com.game.mail.models.wallet.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.models.wallet.db.entity.WalletContractEntity;

/**
 * Writes every column of a token, matched by contractId.
 */
public final class WalletContractUpdateAdapter extends EntityDeletionOrUpdateAdapter<WalletContractEntity> {
  public WalletContractUpdateAdapter(WalletDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // UPDATE OR IGNORE: if the new values would conflict with another row, this row is left
    // unchanged and no error reaches the caller; a contractId that is not stored matches no row.
    return "UPDATE OR IGNORE `WalletContractEntity` SET `contractId` = ?,`address` = ?,`name` = ?,`symbol` = ?,`coinImage` = ?,`decimals` = ?,`tokenType` = ?,`coinRate` = ?,`transferContractHistoryUrl` = ?,`deleted` = ?,`chain_id` = ? WHERE `contractId` = ?";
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
    stmt.bindLong(6, value.getDecimals());
    if (value.getTokenType() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getTokenType());
    }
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
    // deleted is written from the entity, overriding any flag that ContractsDeletedUpdateQuery
    // set.
    stmt.bindLong(10, value.getDeleted() ? 1 : 0);
    // chain_id is rewritten too, so an update can move a token to another chain.
    stmt.bindLong(11, value.getChainId());
    // Same value as index 1, so the primary key is written back unchanged.
    stmt.bindLong(12, value.getContractId());
  }
}
