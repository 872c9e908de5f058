/*
 * Sets the deleted flag on every WalletContractEntity row at once, with no WHERE clause; bind 1 to
 * mark every token or 0 to clear the flag on all of them.
 */
package com.game.mail.models.wallet.db;

import androidx.room.SharedSQLiteStatement;

/**
 * Parameter: deleted, set on every token.
 */
public final class ContractsDeletedUpdateQuery extends SharedSQLiteStatement {
  public ContractsDeletedUpdateQuery(WalletDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update WalletContractEntity set deleted=?";
  }
}
