/*
 * Loads one contract record. call runs the query on the dao's database and copies the first row
 * into a new WalletContractEntity. It returns that entity, or null when there are no rows. The
 * cursor and the query are freed in a finally block, so an instance serves one call.
 */
package com.game.mail.models.wallet.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.game.mail.models.wallet.db.entity.WalletContractEntity;

import java.util.concurrent.Callable;

public final class QueryContractCallable implements Callable {
  public final WalletDaoImpl dao;
  
  /**
   * Released to Room after call, so it is good for one execution only.
   */
  public final RoomSQLiteQuery query;
  
  public QueryContractCallable(WalletDaoImpl paramWalletDaoImpl, RoomSQLiteQuery paramRoomSQLiteQuery) {
    this.dao = paramWalletDaoImpl;
    this.query = paramRoomSQLiteQuery;
  }
  
  @Override
  public final Object call() {
    // No cursor copy and no cancellation signal are requested.
    Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
    try {
      WalletContractEntity walletContractEntity;
      // A missing column among the eleven below throws before any row is read. The chain column is
      // named chain_id, not chainId.
      int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
      int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      int _cursorIndexOfCoinImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coinImage");
      int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
      int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenType");
      int _cursorIndexOfCoinRate = CursorUtil.getColumnIndexOrThrow(_cursor, "coinRate");
      int _cursorIndexOfTransferContractHistoryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "transferContractHistoryUrl");
      int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
      // Only the first row is used, even if the query returns more.
      if (_cursor.moveToFirst()) {
        String _tmpAddress;
        String _tmpName;
        String _tmpSymbol;
        String _tmpCoinImage;
        String _tmpTokenType;
        String _tmpCoinRate;
        String _tmpTransferContractHistoryUrl;
        walletContractEntity = new WalletContractEntity();
        // contractId, decimals and chain_id are read without a null check; text columns keep SQL
        // NULL as null.
        long _tmpContractId = _cursor.getLong(_cursorIndexOfContractId);
        walletContractEntity.setContractId(_tmpContractId);
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        } 
        walletContractEntity.setAddress(_tmpAddress);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        } 
        walletContractEntity.setName(_tmpName);
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        } 
        walletContractEntity.setSymbol(_tmpSymbol);
        if (_cursor.isNull(_cursorIndexOfCoinImage)) {
          _tmpCoinImage = null;
        } else {
          _tmpCoinImage = _cursor.getString(_cursorIndexOfCoinImage);
        } 
        walletContractEntity.setCoinImage(_tmpCoinImage);
        // _tmp is reused for deleted below, so decimals must be stored before it is overwritten.
        int _tmp = _cursor.getInt(_cursorIndexOfDecimals);
        walletContractEntity.setDecimals(_tmp);
        if (_cursor.isNull(_cursorIndexOfTokenType)) {
          _tmpTokenType = null;
        } else {
          _tmpTokenType = _cursor.getString(_cursorIndexOfTokenType);
        } 
        walletContractEntity.setTokenType(_tmpTokenType);
        if (_cursor.isNull(_cursorIndexOfCoinRate)) {
          _tmpCoinRate = null;
        } else {
          _tmpCoinRate = _cursor.getString(_cursorIndexOfCoinRate);
        } 
        walletContractEntity.setCoinRate(_tmpCoinRate);
        if (_cursor.isNull(_cursorIndexOfTransferContractHistoryUrl)) {
          _tmpTransferContractHistoryUrl = null;
        } else {
          _tmpTransferContractHistoryUrl = _cursor.getString(_cursorIndexOfTransferContractHistoryUrl);
        } 
        walletContractEntity.setTransferContractHistoryUrl(_tmpTransferContractHistoryUrl);
        _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        // Non-zero means deleted: 0 gives false, 1 gives true.
        boolean _tmpDeleted = (_tmp != 0);
        walletContractEntity.setDeleted(_tmpDeleted);
        long _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
        walletContractEntity.setChainId(_tmpChainId);
      } else {
        // Empty result yields null.
        walletContractEntity = null;
      } 
      return walletContractEntity;
    } finally {
      // This runs even on failure. The released query goes back to Room's pool and must not be
      // used again.
      _cursor.close();
      this.query.release();
    } 
  }
}
