/*
 * Runs a caller-built Room query and maps each result row to a new BrowserHistoryEntity, returning
 * them as a list in cursor order. The query is handed over at construction, and call() takes
 * ownership of it: the query is released when call() ends, so each instance serves a single call.
 * No transaction is opened here, so the rows are read in a single query without an explicit
 * transaction around it.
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

public final class BrowserHistoryListLoader implements Callable<List<BrowserHistoryEntity>> {
  /**
   * Pooled Room query; release() at the end of call() returns it to the pool, so it must not be
   * used afterwards.
   */
  public final RoomSQLiteQuery query;

  public final WalletDaoImpl database;

  public BrowserHistoryListLoader(WalletDaoImpl database, RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public List<BrowserHistoryEntity> call() {
    final Cursor cursor = DBUtil.query(database.database, query, false, null);
    try {
      // Column positions are resolved by name once, before the loop; a missing column makes
      // getColumnIndexOrThrow throw IllegalArgumentException instead of mapping wrong data.
      final int _cursorIndexOfBrowserHistoryId = CursorUtil.getColumnIndexOrThrow(cursor, "browserHistoryId");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(cursor, "chainName");
      final int _cursorIndexOfIsRecommend = CursorUtil.getColumnIndexOrThrow(cursor, "isRecommend");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(cursor, "insertTime");
      // The row count only sizes the list up front; an empty result gives an empty list, never
      // null.
      final List<BrowserHistoryEntity> _result = new ArrayList<BrowserHistoryEntity>(cursor.getCount());
      while(cursor.moveToNext()) {
        final BrowserHistoryEntity _item;
        _item = new BrowserHistoryEntity();
        final long _tmpBrowserHistoryId;
        _tmpBrowserHistoryId = cursor.getLong(_cursorIndexOfBrowserHistoryId);
        _item.setBrowserHistoryId(_tmpBrowserHistoryId);
        final String _tmpIconUrl;
        // Text columns keep SQL NULL as a Java null instead of reading it as a string.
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
        // The flag is stored as an integer: 0 gives false, while 1 or any other non-zero value
        // gives true.
        _tmpIsRecommend = _tmp != 0;
        _item.setRecommend(_tmpIsRecommend);
        final long _tmpInsertTime;
        _tmpInsertTime = cursor.getLong(_cursorIndexOfInsertTime);
        _item.setInsertTime(_tmpInsertTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when mapping throws, so neither is
      // left open on failure.
      cursor.close();
      query.release();
    }
  }
}
