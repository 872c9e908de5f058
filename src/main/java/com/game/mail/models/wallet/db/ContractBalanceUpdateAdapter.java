/*
 * Overwrites a stored balance row with all five fields of an entity, then binds contractBalanceId
 * again to select the row; an id that is not stored changes nothing.
 */
package com.game.mail.models.wallet.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.models.wallet.db.entity.ContractBalanceEntity;

/**
 * Writes every column of a balance, matched by contractBalanceId.
 */
public final class ContractBalanceUpdateAdapter extends EntityDeletionOrUpdateAdapter<ContractBalanceEntity> {
  public ContractBalanceUpdateAdapter(WalletDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Unlike TokenBalanceUpdateQuery, which changes only tokenBalance, this statement also
    // rewrites show, contract_id and wallet_id.
    return "UPDATE OR IGNORE `ContractBalanceEntity` SET `contractBalanceId` = ?,`tokenBalance` = ?,`contract_id` = ?,`wallet_id` = ?,`show` = ? WHERE `contractBalanceId` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ContractBalanceEntity value) {
    stmt.bindLong(1, value.getContractBalanceId());
    if (value.getTokenBalance() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTokenBalance());
    }
    stmt.bindLong(3, value.getContractId());
    stmt.bindLong(4, value.getWalletId());
    stmt.bindLong(5, value.getShow() ? 1 : 0);
    // The WHERE value; the same id is also written into column 1, so the key never changes.
    stmt.bindLong(6, value.getContractBalanceId());
  }
}
