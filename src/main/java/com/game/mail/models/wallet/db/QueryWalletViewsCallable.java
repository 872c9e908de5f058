/*
 * Builds a WalletView for each wallet row together with its chain. Inside one transaction it reads
 * the chain ids from the cursor and has the dao load the matching ChainEntity objects into a
 * LongSparseArray. It then rewinds, maps each row to a WalletEntity and pairs it with the chain
 * found under its chain id.
 */
package com.game.mail.models.wallet.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.game.mail.models.wallet.db.entity.ChainEntity;
import com.game.mail.models.wallet.db.entity.WalletEntity;
import com.game.mail.models.wallet.db.entity.WalletView;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryWalletViewsCallable implements Callable {
  public final WalletDaoImpl dao;
  
  public final RoomSQLiteQuery query;
  
  public QueryWalletViewsCallable(WalletDaoImpl paramWalletDaoImpl, RoomSQLiteQuery paramRoomSQLiteQuery) {
    this.dao = paramWalletDaoImpl;
    this.query = paramRoomSQLiteQuery;
  }
  
  @Override
  public final Object call() {
    WalletDaoImpl walletDao = this.dao;
    RoomDatabase database = walletDao.database;
    // Both passes and the chain lookup run in one transaction, so wallets and chains come from the
    // same database state.
    database.beginTransaction();
    try {
      // maybeCopy is true here, letting Room copy the cursor, which is traversed twice.
      Cursor cursor = DBUtil.query(database, this.query, true, null);
      try {
        // First pass collects the chain ids so the related chains are loaded in one batch.
        LongSparseArray<ChainEntity> _collectionWallet = new LongSparseArray<>();
        while (cursor.moveToNext()) {
          // Column 1 is the chain id. Duplicate ids collapse to one key, so each chain is fetched
          // once.
          long key = cursor.getLong(1);
          _collectionWallet.put(key, null);
        } 
        // Rewind to before the first row so the second loop starts again at row one.
        cursor.moveToPosition(-1);
        walletDao.fetchChainEntities(_collectionWallet);
        ArrayList<WalletView> _result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
          WalletEntity walletEntity = new WalletEntity();
          // Columns are read by position, so the query must select walletId first, the chain id
          // second and showBalance eleventh.
          walletEntity.setWalletId(cursor.getLong(0));
          walletEntity.setChainId(cursor.getLong(1));
          walletEntity.setAddress(cursor.isNull(2) ? null : cursor.getString(2));
          walletEntity.setName(cursor.isNull(3) ? null : cursor.getString(3));
          walletEntity.setPassword(cursor.isNull(4) ? null : cursor.getString(4));
          walletEntity.setMnemonic(cursor.isNull(5) ? null : cursor.getString(5));
          walletEntity.setPrivateKey(cursor.isNull(6) ? null : cursor.getString(6));
          boolean _tmpIsCreateByLocal = (cursor.getInt(7) != 0);
          walletEntity.setCreateByLocal(_tmpIsCreateByLocal);
          boolean _tmpBackupMnemonic = (cursor.getInt(8) != 0);
          walletEntity.setBackupMnemonic(_tmpBackupMnemonic);
          walletEntity.setKeystorePath(cursor.isNull(9) ? null : cursor.getString(9));
          boolean _tmpShowBalance = (cursor.getInt(10) != 0);
          walletEntity.setShowBalance(_tmpShowBalance);
          long key = cursor.getLong(1);
          // If no chain was loaded for this id, get returns null and the WalletView carries a null
          // chain.
          ChainEntity _tmpChain = _collectionWallet.get(key);
          WalletView walletView = new WalletView(walletEntity, _tmpChain);
          _result.add(walletView);
        } 
        // Marked successful only after every row is mapped; an exception skips this and
        // endTransaction rolls back.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        cursor.close();
        this.query.release();
      } 
    } finally {
      database.endTransaction();
    } 
  }
}
