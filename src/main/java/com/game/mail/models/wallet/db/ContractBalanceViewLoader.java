/*
 * Loads one ContractBalanceEntity row with the WalletContractEntity it references and returns the
 * pair as a WalletContractView, or null when the query yields no rows. It first walks every row to
 * gather contract ids into a map, passes that map to database.fetchWalletContractEntities, then
 * maps only the first row and looks its contract up in the map. Everything runs inside one
 * transaction; the cursor is closed and the query released before the transaction ends.
 */
package com.game.mail.models.wallet.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.game.mail.models.wallet.db.entity.ContractBalanceEntity;
import com.game.mail.models.wallet.db.entity.WalletContractEntity;
import com.game.mail.models.wallet.db.entity.WalletContractView;

import java.util.concurrent.Callable;

public final class ContractBalanceViewLoader implements Callable<WalletContractView> {
  public final RoomSQLiteQuery query;

  public final WalletDaoImpl database;

  public ContractBalanceViewLoader(WalletDaoImpl database, RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public WalletContractView call() {
    database.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database.database, query, true, null);
      try {
        final int _cursorIndexOfContractBalanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractBalanceId");
        final int _cursorIndexOfTokenBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenBalance");
        final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
        final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
        final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
        // Collects ids from every row, not just the first; put with null only records the key, so
        // a repeated id is stored once.
        final LongSparseArray<WalletContractEntity> _collectionContract_ = new LongSparseArray<WalletContractEntity>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfContractId);
          _collectionContract_.put(_tmpKey, null);
        }
        _cursor.moveToPosition(-1);
        database.fetchWalletContractEntities(_collectionContract_);
        final WalletContractView _result;
        // Only row 0 is mapped; any later rows contribute contract ids above but are otherwise
        // ignored.
        if(_cursor.moveToFirst()) {
          final ContractBalanceEntity _item;
          _item = new ContractBalanceEntity();
          final long _tmpContractBalanceId;
          _tmpContractBalanceId = _cursor.getLong(_cursorIndexOfContractBalanceId);
          _item.setContractBalanceId(_tmpContractBalanceId);
          final String _tmpTokenBalance;
          if (_cursor.isNull(_cursorIndexOfTokenBalance)) {
            _tmpTokenBalance = null;
          } else {
            _tmpTokenBalance = _cursor.getString(_cursorIndexOfTokenBalance);
          }
          _item.setTokenBalance(_tmpTokenBalance);
          final long _tmpContractId;
          _tmpContractId = _cursor.getLong(_cursorIndexOfContractId);
          _item.setContractId(_tmpContractId);
          final long _tmpWalletId;
          _tmpWalletId = _cursor.getLong(_cursorIndexOfWalletId);
          _item.setWalletId(_tmpWalletId);
          final boolean _tmpIsShow;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsShow);
          _tmpIsShow = _tmp != 0;
          _item.setShow(_tmpIsShow);
          // Null when no contract was stored in the map for this id.
          final WalletContractEntity _tmpContract = _collectionContract_.get(_cursor.getLong(_cursorIndexOfContractId));
          _result = new WalletContractView(_item,_tmpContract);
        } else {
          // No rows: the result is null, and the transaction is still marked successful below.
          _result = null;
        }
        database.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        query.release();
      }
    } finally {
      // Runs after the cursor and query are released; without the success mark the transaction
      // ends uncommitted.
      database.database.endTransaction();
    }
  }
}
