/*
 * Executes a Room query handed in by the caller and turns each row into a BrowserHistoryEntity,
 * collected into a list that keeps the cursor's row order. After construction, call() owns the
 * query and releases it when done, so an instance is meant for one call only. No explicit
 * transaction is opened; the mapping reads straight from one cursor.
 */
package com.game.mail.models.wallet.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.game.mail.models.wallet.db.entity.BrowserHistoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BrowserHistoryListQuery implements Callable<List<BrowserHistoryEntity>> {
  /**
   * Returned to Room's query pool by release() in call(); any use after that call is invalid.
   */
  public final RoomSQLiteQuery query;

  public final WalletDaoImpl database;

  public BrowserHistoryListQuery(WalletDaoImpl database, RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public List<BrowserHistoryEntity> call() {
    final Cursor cursor = DBUtil.query(database.database, query, false, null);
    try {
      // Each column index is looked up by name before any row is read; a column absent from the
      // result throws IllegalArgumentException here.
      final int _cursorIndexOfBrowserHistoryId = CursorUtil.getColumnIndexOrThrow(cursor, "browserHistoryId");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(cursor, "chainName");
      final int _cursorIndexOfIsRecommend = CursorUtil.getColumnIndexOrThrow(cursor, "isRecommend");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(cursor, "insertTime");
      // getCount() is used only as the initial capacity; with no rows the loop never runs and an
      // empty list comes back.
      final List<BrowserHistoryEntity> _result = new ArrayList<BrowserHistoryEntity>(cursor.getCount());
      while(cursor.moveToNext()) {
        final BrowserHistoryEntity _item;
        _item = new BrowserHistoryEntity();
        final long _tmpBrowserHistoryId;
        _tmpBrowserHistoryId = cursor.getLong(_cursorIndexOfBrowserHistoryId);
        _item.setBrowserHistoryId(_tmpBrowserHistoryId);
        final String _tmpIconUrl;
        // A NULL text column becomes a Java null rather than a string.
        if (cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIconUrl(_tmpIconUrl);
        final String _tmpUrl;
        if (cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpName;
        if (cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpChainName;
        if (cursor.isNull(_cursorIndexOfChainName)) {
          _tmpChainName = null;
        } else {
          _tmpChainName = cursor.getString(_cursorIndexOfChainName);
        }
        _item.setChainName(_tmpChainName);
        final boolean _tmpIsRecommend;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfIsRecommend);
        // Integer column to boolean: 0 maps to false, any non-zero value, for example 1, maps to
        // true.
        _tmpIsRecommend = _tmp != 0;
        _item.setRecommend(_tmpIsRecommend);
        final long _tmpInsertTime;
        _tmpInsertTime = cursor.getLong(_cursorIndexOfInsertTime);
        _item.setInsertTime(_tmpInsertTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor and releases the query whether mapping finishes or
      // throws.
      cursor.close();
      query.release();
    }
  }
}
