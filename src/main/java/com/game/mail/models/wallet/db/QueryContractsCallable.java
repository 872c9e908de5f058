/*
 * Loads every contract row the query returns. call looks up the eleven column indexes once, then
 * walks the cursor and builds one WalletContractEntity per row into an ArrayList. Unlike the
 * single-row lookups, an empty result gives an empty list rather than null. The cursor is closed
 * and the query released afterwards, so each instance runs once.
 */
package com.game.mail.models.wallet.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.game.mail.models.wallet.db.entity.WalletContractEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryContractsCallable implements Callable {
  public final WalletDaoImpl dao;
  
  /**
   * Released back to Room when call finishes; one execution per instance.
   */
  public final RoomSQLiteQuery query;
  
  public QueryContractsCallable(WalletDaoImpl paramWalletDaoImpl, RoomSQLiteQuery paramRoomSQLiteQuery) {
    this.dao = paramWalletDaoImpl;
    this.query = paramRoomSQLiteQuery;
  }
  
  @Override
  public final Object call() {
    // maybeCopy is false and no cancellation signal is passed.
    Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
    try {
      int _cursorIndexOfContractId;
      int _cursorIndexOfAddress;
      int _cursorIndexOfName;
      int _cursorIndexOfSymbol;
      int _cursorIndexOfCoinImage;
      int _cursorIndexOfDecimals;
      int _cursorIndexOfTokenType;
      int _cursorIndexOfCoinRate;
      int _cursorIndexOfTransferContractHistoryUrl;
      int _cursorIndexOfDeleted;
      int _cursorIndexOfChainId;
      // Indexes are resolved once before the loop. A missing column throws here, before the list
      // is built.
      _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
      _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      _cursorIndexOfCoinImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coinImage");
      _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
      _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenType");
      _cursorIndexOfCoinRate = CursorUtil.getColumnIndexOrThrow(_cursor, "coinRate");
      _cursorIndexOfTransferContractHistoryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "transferContractHistoryUrl");
      _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
      // The list is pre-sized to the row count, so a query returning 3 rows allocates capacity 3
      // and never grows.
      ArrayList<WalletContractEntity> _result = new ArrayList<>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, first to last,
      // and stops when it returns false.
      while (_cursor.moveToNext()) {
        WalletContractEntity walletContractEntity;
        String _tmpAddress;
        String _tmpName;
        String _tmpSymbol;
        String _tmpCoinImage;
        String _tmpTokenType;
        String _tmpCoinRate;
        String _tmpTransferContractHistoryUrl;
        // A new entity per row; reusing one would make every list element the same object.
        walletContractEntity = new WalletContractEntity();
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
        // The numeric columns contractId, decimals and chain_id are read without a null check;
        // text columns keep SQL NULL as null.
        int _tmpDecimals = _cursor.getInt(_cursorIndexOfDecimals);
        walletContractEntity.setDecimals(_tmpDecimals);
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
        // Non-zero means deleted: 0 gives false, anything else true.
        boolean _tmpDeleted = (_cursor.getInt(_cursorIndexOfDeleted) != 0);
        walletContractEntity.setDeleted(_tmpDeleted);
        long _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
        walletContractEntity.setChainId(_tmpChainId);
        // Rows are added in cursor order, so the list keeps whatever order the query produces.
        _result.add(walletContractEntity);
      } 
      return _result;
    } finally {
      // This runs on success and on failure. After release the query belongs to Room's pool again.
      _cursor.close();
      this.query.release();
    } 
  }
}
