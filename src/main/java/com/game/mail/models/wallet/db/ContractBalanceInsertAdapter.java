/*
 * Binds one ContractBalanceEntity to a reusable insert of a balance row that ties a token to a
 * wallet.
 */
package com.game.mail.models.wallet.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.models.wallet.db.entity.ContractBalanceEntity;

/**
 * Inserts a wallet's balance of a token; a conflicting row is skipped.
 */
public final class ContractBalanceInsertAdapter extends EntityInsertionAdapter<ContractBalanceEntity> {
  public ContractBalanceInsertAdapter(WalletDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // A contractBalanceId of 0 becomes NULL through nullif, so SQLite assigns the id.
    return "INSERT OR IGNORE INTO `ContractBalanceEntity` (`contractBalanceId`,`tokenBalance`,`contract_id`,`wallet_id`,`show`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ContractBalanceEntity value) {
    stmt.bindLong(1, value.getContractBalanceId());
    // The balance is stored as text, exactly as the entity holds it.
    if (value.getTokenBalance() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTokenBalance());
    }
    // contract_id and wallet_id are the token's and the wallet's ids, bound as longs.
    stmt.bindLong(3, value.getContractId());
    stmt.bindLong(4, value.getWalletId());
    stmt.bindLong(5, value.getShow() ? 1 : 0);
  }
}
