/*
 * Runs a shared update from the dao inside a transaction, binding a true flag and an address. It
 * returns the changed-row count as an Integer.
 */
package com.game.mail.models.wallet.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Sets the backup flag (backupMnemonic) of the wallet at one address in a transaction and returns
 * the number of rows changed, 0 when nothing matches.
 */
public final class SetWalletDeletedCallable implements Callable {
  public final WalletDaoImpl dao;
  
  public final String address;
  
  public final boolean deleted;
  
  /**
   * The constructor fixes deleted to true, so parameter 1 is always bound as 1.
   */
  public SetWalletDeletedCallable(WalletDaoImpl paramWalletDaoImpl, String paramString) {
    this.dao = paramWalletDaoImpl;
    this.deleted = true;
    this.address = paramString;
  }
  
  @Override
  public final Object call() {
    WalletDaoImpl walletDao = this.dao;
    SharedSQLiteStatement _stmtRelease = walletDao.updateBackupMnemonicStatement;
    SupportSQLiteStatement _stmt = _stmtRelease.acquire();
    _stmt.bindLong(1, this.deleted ? 1L : 0L);
    String _tmpAddress = this.address;
    // A null address is bound as SQL NULL rather than causing an exception.
    if (_tmpAddress == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, _tmpAddress);
    } 
    RoomDatabase database = walletDao.database;
    database.beginTransaction();
    try {
      int updatedRows = _stmt.executeUpdateDelete();
      Integer _result = Integer.valueOf(updatedRows);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // The statement goes back to the shared pool after the transaction ends, even when the
      // update throws.
      _stmtRelease.release(_stmt);
    } 
  }
}
