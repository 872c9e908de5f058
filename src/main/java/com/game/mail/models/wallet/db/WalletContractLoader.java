/*
 * Runs a Room query and maps its first row to a WalletContractEntity, returning null when no row
 * comes back. Column positions are looked up by name before the row is read, text columns keep SQL
 * NULL as Java null, and the integer deleted column becomes a boolean. No transaction is opened;
 * the cursor is closed and the pooled query released in a finally block, so an instance serves a
 * single call.
 */
package com.game.mail.models.wallet.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.game.mail.models.wallet.db.entity.WalletContractEntity;

import java.util.concurrent.Callable;

public final class WalletContractLoader implements Callable<WalletContractEntity> {
  /**
   * Handed over by the caller and released at the end of call(); it must not be used after that.
   */
  public final RoomSQLiteQuery query;

  public final WalletDaoImpl database;

  public WalletContractLoader(WalletDaoImpl database, RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public WalletContractEntity call() {
    final Cursor cursor = DBUtil.query(database.database, query, false, null);
    try {
      // Every named column must be in the result set; getColumnIndexOrThrow throws
      // IllegalArgumentException for a missing one, even when the result has no rows.
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(cursor, "contractId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
      final int _cursorIndexOfCoinImage = CursorUtil.getColumnIndexOrThrow(cursor, "coinImage");
      final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(cursor, "decimals");
      final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(cursor, "tokenType");
      final int _cursorIndexOfCoinRate = CursorUtil.getColumnIndexOrThrow(cursor, "coinRate");
      final int _cursorIndexOfTransferContractHistoryUrl = CursorUtil.getColumnIndexOrThrow(cursor, "transferContractHistoryUrl");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(cursor, "chain_id");
      final WalletContractEntity _result;
      // Only the first row is read; any further rows are left unread.
      if(cursor.moveToFirst()) {
        _result = new WalletContractEntity();
        final long _tmpContractId;
        _tmpContractId = cursor.getLong(_cursorIndexOfContractId);
        _result.setContractId(_tmpContractId);
        final String _tmpAddress;
        // A NULL text column is kept as a Java null instead of being read as a string.
        if (cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpName;
        if (cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpSymbol;
        if (cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = cursor.getString(_cursorIndexOfSymbol);
        }
        _result.setSymbol(_tmpSymbol);
        final String _tmpCoinImage;
        if (cursor.isNull(_cursorIndexOfCoinImage)) {
          _tmpCoinImage = null;
        } else {
          _tmpCoinImage = cursor.getString(_cursorIndexOfCoinImage);
        }
        _result.setCoinImage(_tmpCoinImage);
        final int _tmpDecimals;
        // decimals is read as a plain int, with no null branch as the text columns have.
        _tmpDecimals = cursor.getInt(_cursorIndexOfDecimals);
        _result.setDecimals(_tmpDecimals);
        final String _tmpTokenType;
        if (cursor.isNull(_cursorIndexOfTokenType)) {
          _tmpTokenType = null;
        } else {
          _tmpTokenType = cursor.getString(_cursorIndexOfTokenType);
        }
        _result.setTokenType(_tmpTokenType);
        final String _tmpCoinRate;
        if (cursor.isNull(_cursorIndexOfCoinRate)) {
          _tmpCoinRate = null;
        } else {
          _tmpCoinRate = cursor.getString(_cursorIndexOfCoinRate);
        }
        _result.setCoinRate(_tmpCoinRate);
        final String _tmpTransferContractHistoryUrl;
        if (cursor.isNull(_cursorIndexOfTransferContractHistoryUrl)) {
          _tmpTransferContractHistoryUrl = null;
        } else {
          _tmpTransferContractHistoryUrl = cursor.getString(_cursorIndexOfTransferContractHistoryUrl);
        }
        _result.setTransferContractHistoryUrl(_tmpTransferContractHistoryUrl);
        final boolean _tmpDeleted;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfDeleted);
        // Stored as an integer: 0 maps to false, and any non-zero value such as 1 maps to true.
        _tmpDeleted = _tmp != 0;
        _result.setDeleted(_tmpDeleted);
        final long _tmpChainId;
        // chain_id is copied as a long; the chain it points to is not loaded here.
        _tmpChainId = cursor.getLong(_cursorIndexOfChainId);
        _result.setChainId(_tmpChainId);
      } else {
        // Empty result: callers get null rather than an entity with default fields.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on the found path, the empty path and when mapping throws, so the cursor is never
      // left open.
      cursor.close();
      query.release();
    }
  }
}
