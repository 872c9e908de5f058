/*
 * Sets the showBalance flag of one wallet through the dao's shared update statement. The update
 * runs in a transaction, and call returns the number of changed rows.
 */
package com.game.mail.models.wallet.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateShowBalanceCallable implements Callable {
  public final WalletDaoImpl dao;
  
  public final boolean showBalance;
  
  public final long walletId;
  
  public UpdateShowBalanceCallable(WalletDaoImpl paramWalletDaoImpl, boolean paramBoolean, long paramLong) {
    this.dao = paramWalletDaoImpl;
    this.showBalance = paramBoolean;
    this.walletId = paramLong;
  }
  
  @Override
  public final Object call() {
    WalletDaoImpl walletDao = this.dao;
    SharedSQLiteStatement _stmtRelease = walletDao.updateWalletShowBalanceStatement;
    SupportSQLiteStatement _stmt = _stmtRelease.acquire();
    // The boolean is stored as 1 for true and 0 for false; parameter 2 is the wallet id.
    _stmt.bindLong(1, this.showBalance ? 1L : 0L);
    _stmt.bindLong(2, this.walletId);
    RoomDatabase database = walletDao.database;
    database.beginTransaction();
    try {
      int updatedRows = _stmt.executeUpdateDelete();
      Integer _result = Integer.valueOf(updatedRows);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // The statement is returned to the pool after the transaction ends, even on failure.
      _stmtRelease.release(_stmt);
    } 
  }
}
