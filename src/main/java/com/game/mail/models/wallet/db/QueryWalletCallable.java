/*
 * Loads one wallet record. call runs the query on the dao's database and copies the first row's
 * eleven columns into a new WalletEntity, including the stored password, mnemonic, private key and
 * keystore path strings. It returns null when there are no rows. Cursor and query are freed in
 * finally, so an instance is used once.
 */
package com.game.mail.models.wallet.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.game.mail.models.wallet.db.entity.WalletEntity;

import java.util.concurrent.Callable;

public final class QueryWalletCallable implements Callable {
  public final WalletDaoImpl dao;
  
  public final RoomSQLiteQuery query;
  
  public QueryWalletCallable(WalletDaoImpl paramWalletDaoImpl, RoomSQLiteQuery paramRoomSQLiteQuery) {
    this.dao = paramWalletDaoImpl;
    this.query = paramRoomSQLiteQuery;
  }
  
  @Override
  public final Object call() {
    // No cursor copy and no cancellation signal.
    Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
    try {
      WalletEntity walletEntity;
      // A column missing from the result throws here, before any row is read; the chain column is
      // chain_id.
      int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
      int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
      int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
      int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      int _cursorIndexOfIsCreateByLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateByLocal");
      int _cursorIndexOfBackupMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "backupMnemonic");
      int _cursorIndexOfKeystorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "keystorePath");
      int _cursorIndexOfShowBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "showBalance");
      // Rows beyond the first are ignored.
      if (_cursor.moveToFirst()) {
        String _tmpAddress;
        String _tmpName;
        String _tmpPassword;
        String _tmpMnemonic;
        String _tmpPrivateKey;
        String _tmpKeystorePath;
        walletEntity = new WalletEntity();
        // walletId and chain_id are longs read without a null check; the text columns keep SQL
        // NULL as null.
        long _tmpWalletId = _cursor.getLong(_cursorIndexOfWalletId);
        walletEntity.setWalletId(_tmpWalletId);
        long _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
        walletEntity.setChainId(_tmpChainId);
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        } 
        walletEntity.setAddress(_tmpAddress);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        } 
        walletEntity.setName(_tmpName);
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        } 
        walletEntity.setPassword(_tmpPassword);
        if (_cursor.isNull(_cursorIndexOfMnemonic)) {
          _tmpMnemonic = null;
        } else {
          _tmpMnemonic = _cursor.getString(_cursorIndexOfMnemonic);
        } 
        walletEntity.setMnemonic(_tmpMnemonic);
        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _tmpPrivateKey = null;
        } else {
          _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        } 
        walletEntity.setPrivateKey(_tmpPrivateKey);
        // Three int columns become booleans by comparing with 0: isCreateByLocal, backupMnemonic
        // and showBalance. For example, 0 gives false and 1 gives true. _tmp is reused for each.
        int _tmp = _cursor.getInt(_cursorIndexOfIsCreateByLocal);
        boolean _tmpIsCreateByLocal = (_tmp != 0);
        walletEntity.setCreateByLocal(_tmpIsCreateByLocal);
        _tmp = _cursor.getInt(_cursorIndexOfBackupMnemonic);
        boolean _tmpBackupMnemonic = (_tmp != 0);
        walletEntity.setBackupMnemonic(_tmpBackupMnemonic);
        if (_cursor.isNull(_cursorIndexOfKeystorePath)) {
          _tmpKeystorePath = null;
        } else {
          _tmpKeystorePath = _cursor.getString(_cursorIndexOfKeystorePath);
        } 
        walletEntity.setKeystorePath(_tmpKeystorePath);
        _tmp = _cursor.getInt(_cursorIndexOfShowBalance);
        boolean _tmpShowBalance = (_tmp != 0);
        walletEntity.setShowBalance(_tmpShowBalance);
      } else {
        // Empty result: the caller gets null.
        walletEntity = null;
      } 
      return walletEntity;
    } finally {
      // This runs whether mapping succeeded or threw; the query returns to Room's pool.
      _cursor.close();
      this.query.release();
    } 
  }
}
