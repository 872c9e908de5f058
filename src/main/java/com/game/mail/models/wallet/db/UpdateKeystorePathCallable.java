/*
 * Writes a keystore path for one wallet id through the dao's shared statement in
 * updateTokenBalanceStatement. The write runs inside a transaction, and call returns the number of
 * rows changed as an Integer.
 */
package com.game.mail.models.wallet.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateKeystorePathCallable implements Callable {
  public final WalletDaoImpl dao;
  
  public final String keystorePath;
  
  public final long walletId;
  
  public UpdateKeystorePathCallable(WalletDaoImpl paramWalletDaoImpl, String paramString, long paramLong) {
    this.dao = paramWalletDaoImpl;
    this.keystorePath = paramString;
    this.walletId = paramLong;
  }
  
  @Override
  public final Object call() {
    WalletDaoImpl walletDao = this.dao;
    SharedSQLiteStatement _stmtRelease = walletDao.updateTokenBalanceStatement;
    SupportSQLiteStatement _stmt = _stmtRelease.acquire();
    String _tmpKeystorePath = this.keystorePath;
    // Parameter 1 is the path, bound as SQL NULL when null; parameter 2 is the wallet id.
    if (_tmpKeystorePath == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmpKeystorePath);
    } 
    _stmt.bindLong(2, this.walletId);
    RoomDatabase database = walletDao.database;
    database.beginTransaction();
    try {
      int updatedRows = _stmt.executeUpdateDelete();
      Integer _result = Integer.valueOf(updatedRows);
      // Commits only when executeUpdateDelete returns; if it throws, endTransaction rolls back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // Release runs after endTransaction in every case, returning the statement to its pool.
      _stmtRelease.release(_stmt);
    } 
  }
}
