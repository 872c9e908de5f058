/*
 * Reads one chain record. call runs the prepared query on the dao's database and maps the first
 * row column by column into a new ChainEntity. It returns that entity, or null when the query
 * yields no rows. The cursor is closed and the query released in every case, so each instance can
 * be called only once.
 */
package com.game.mail.models.wallet.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.game.mail.models.wallet.db.entity.ChainEntity;

import java.util.concurrent.Callable;

public final class QueryChainCallable implements Callable {
  /**
   * Supplies the database the query runs on.
   */
  public final WalletDaoImpl dao;
  
  /**
   * Bound query; it is released back to Room at the end of call and must not be reused afterwards.
   */
  public final RoomSQLiteQuery query;
  
  public QueryChainCallable(WalletDaoImpl paramWalletDaoImpl, RoomSQLiteQuery paramRoomSQLiteQuery) {
    this.dao = paramWalletDaoImpl;
    this.query = paramRoomSQLiteQuery;
  }
  
  @Override
  public final Object call() {
    // maybeCopy is false, so the cursor is used as returned; null means no cancellation signal.
    Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
    try {
      ChainEntity chainEntity;
      // Each lookup throws if its column is absent. A result set lacking any of these seventeen
      // columns fails before any row is read.
      int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
      int _cursorIndexOfUrlStr = CursorUtil.getColumnIndexOrThrow(_cursor, "urlStr");
      int _cursorIndexOfNode = CursorUtil.getColumnIndexOrThrow(_cursor, "node");
      int _cursorIndexOfChainUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainUrlId");
      int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      int _cursorIndexOfIconNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "iconNormal");
      int _cursorIndexOfIconSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "iconSelected");
      int _cursorIndexOfBgColors = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColors");
      int _cursorIndexOfBgIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "bgIcon");
      int _cursorIndexOfNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "nameColor");
      int _cursorIndexOfAddressColor = CursorUtil.getColumnIndexOrThrow(_cursor, "addressColor");
      int _cursorIndexOfMainChain = CursorUtil.getColumnIndexOrThrow(_cursor, "mainChain");
      int _cursorIndexOfTransferHistoryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "transferHistoryUrl");
      int _cursorIndexOfTransferSign = CursorUtil.getColumnIndexOrThrow(_cursor, "transferSign");
      int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      // Only the first row is mapped; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        String _tmpUrlStr;
        long _tmpNode;
        long _tmpChainUrlId;
        String _tmpName;
        String _tmpSymbol;
        String _tmpSign;
        String _tmpIconNormal;
        String _tmpIconSelected;
        String _tmpBgColors;
        String _tmpBgIcon;
        String _tmpNameColor;
        String _tmpAddressColor;
        String _tmpTransferHistoryUrl;
        String _tmpTransferSign;
        chainEntity = new ChainEntity();
        // chainId, node and chainUrlId are read as longs with no null check, unlike the text
        // columns.
        long _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
        chainEntity.setChainId(_tmpChainId);
        // Text columns are checked for NULL first so a SQL NULL stays a Java null in the entity.
        if (_cursor.isNull(_cursorIndexOfUrlStr)) {
          _tmpUrlStr = null;
        } else {
          _tmpUrlStr = _cursor.getString(_cursorIndexOfUrlStr);
        } 
        chainEntity.setUrlStr(_tmpUrlStr);
        _tmpNode = _cursor.getLong(_cursorIndexOfNode);
        chainEntity.setNode(_tmpNode);
        _tmpChainUrlId = _cursor.getLong(_cursorIndexOfChainUrlId);
        chainEntity.setChainUrlId(_tmpChainUrlId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        } 
        chainEntity.setName(_tmpName);
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        } 
        chainEntity.setSymbol(_tmpSymbol);
        if (_cursor.isNull(_cursorIndexOfSign)) {
          _tmpSign = null;
        } else {
          _tmpSign = _cursor.getString(_cursorIndexOfSign);
        } 
        chainEntity.setSign(_tmpSign);
        if (_cursor.isNull(_cursorIndexOfIconNormal)) {
          _tmpIconNormal = null;
        } else {
          _tmpIconNormal = _cursor.getString(_cursorIndexOfIconNormal);
        } 
        chainEntity.setIconNormal(_tmpIconNormal);
        if (_cursor.isNull(_cursorIndexOfIconSelected)) {
          _tmpIconSelected = null;
        } else {
          _tmpIconSelected = _cursor.getString(_cursorIndexOfIconSelected);
        } 
        chainEntity.setIconSelected(_tmpIconSelected);
        if (_cursor.isNull(_cursorIndexOfBgColors)) {
          _tmpBgColors = null;
        } else {
          _tmpBgColors = _cursor.getString(_cursorIndexOfBgColors);
        } 
        chainEntity.setBgColors(_tmpBgColors);
        if (_cursor.isNull(_cursorIndexOfBgIcon)) {
          _tmpBgIcon = null;
        } else {
          _tmpBgIcon = _cursor.getString(_cursorIndexOfBgIcon);
        } 
        chainEntity.setBgIcon(_tmpBgIcon);
        if (_cursor.isNull(_cursorIndexOfNameColor)) {
          _tmpNameColor = null;
        } else {
          _tmpNameColor = _cursor.getString(_cursorIndexOfNameColor);
        } 
        chainEntity.setNameColor(_tmpNameColor);
        if (_cursor.isNull(_cursorIndexOfAddressColor)) {
          _tmpAddressColor = null;
        } else {
          _tmpAddressColor = _cursor.getString(_cursorIndexOfAddressColor);
        } 
        chainEntity.setAddressColor(_tmpAddressColor);
        // mainChain is stored as the raw int, whereas deleted below is turned into a boolean.
        int _tmp = _cursor.getInt(_cursorIndexOfMainChain);
        chainEntity.setMainChain(_tmp);
        if (_cursor.isNull(_cursorIndexOfTransferHistoryUrl)) {
          _tmpTransferHistoryUrl = null;
        } else {
          _tmpTransferHistoryUrl = _cursor.getString(_cursorIndexOfTransferHistoryUrl);
        } 
        chainEntity.setTransferHistoryUrl(_tmpTransferHistoryUrl);
        if (_cursor.isNull(_cursorIndexOfTransferSign)) {
          _tmpTransferSign = null;
        } else {
          _tmpTransferSign = _cursor.getString(_cursorIndexOfTransferSign);
        } 
        chainEntity.setTransferSign(_tmpTransferSign);
        // _tmp is reused here; mainChain has already been stored, so overwriting it is harmless.
        _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        // Any non-zero value means deleted, so 1 or 2 give true and only 0 gives false.
        boolean _tmpDeleted = (_tmp != 0);
        chainEntity.setDeleted(_tmpDeleted);
      } else {
        // No row found: the caller receives null, not an empty entity.
        chainEntity = null;
      } 
      return chainEntity;
    } finally {
      // This runs even when a column lookup or getter throws. release hands the query back to
      // Room's pool.
      _cursor.close();
      this.query.release();
    } 
  }
}
