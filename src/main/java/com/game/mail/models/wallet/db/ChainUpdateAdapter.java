/*
 * Overwrites a stored chain with an entity's 17 fields, bound in the same order as
 * ChainEntityInsertAdapter, then binds chainId again for the WHERE clause. A chainId that is not
 * stored matches no row, so nothing changes.
 */
package com.game.mail.models.wallet.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.models.wallet.db.entity.ChainEntity;

/**
 * Writes every column of a chain, matched by chainId.
 */
public final class ChainUpdateAdapter extends EntityDeletionOrUpdateAdapter<ChainEntity> {
  public ChainUpdateAdapter(WalletDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR IGNORE means that if the new sign equals another chain's sign, the row is skipped without
    // an error and keeps its old values.
    return "UPDATE OR IGNORE `ChainEntity` SET `chainId` = ?,`urlStr` = ?,`node` = ?,`chainUrlId` = ?,`name` = ?,`symbol` = ?,`sign` = ?,`iconNormal` = ?,`iconSelected` = ?,`bgColors` = ?,`bgIcon` = ?,`nameColor` = ?,`addressColor` = ?,`mainChain` = ?,`transferHistoryUrl` = ?,`transferSign` = ?,`deleted` = ? WHERE `chainId` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ChainEntity value) {
    // chainId is written back onto itself, because index 18 binds the same value.
    stmt.bindLong(1, value.getChainId());
    if (value.getUrlStr() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getUrlStr());
    }
    stmt.bindLong(3, value.getNode());
    stmt.bindLong(4, value.getChainUrlId());
    if (value.getName() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getName());
    }
    if (value.getSymbol() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getSymbol());
    }
    if (value.getSign() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getSign());
    }
    if (value.getIconNormal() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getIconNormal());
    }
    if (value.getIconSelected() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getIconSelected());
    }
    if (value.getBgColors() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getBgColors());
    }
    if (value.getBgIcon() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getBgIcon());
    }
    if (value.getNameColor() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getNameColor());
    }
    if (value.getAddressColor() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getAddressColor());
    }
    stmt.bindLong(14, value.getMainChain());
    if (value.getTransferHistoryUrl() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getTransferHistoryUrl());
    }
    if (value.getTransferSign() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.getTransferSign());
    }
    // deleted is written as the entity holds it; updateFrom leaves that field alone, so a chain
    // marked by ChainsDeletedUpdateQuery stays marked unless the flag is cleared before updating.
    stmt.bindLong(17, value.getDeleted() ? 1 : 0);
    // Selects the row; a chainId of 0 matches nothing, because SQLite assigns ids starting at 1.
    stmt.bindLong(18, value.getChainId());
  }
}
