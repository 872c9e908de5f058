/*
 * Changes only the tokenBalance text of one balance row, selected by contractBalanceId; the row's
 * show flag and its links to token and wallet stay as stored.
 */
package com.game.mail.models.wallet.db;

import androidx.room.SharedSQLiteStatement;

/**
 * Parameters: tokenBalance, contractBalanceId.
 */
public final class TokenBalanceUpdateQuery extends SharedSQLiteStatement {
  public TokenBalanceUpdateQuery(WalletDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update ContractBalanceEntity set tokenBalance=? where contractBalanceId=?";
  }
}
