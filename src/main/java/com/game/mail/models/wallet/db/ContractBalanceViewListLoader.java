/*
 * Loads ContractBalanceEntity rows together with the WalletContractEntity each one references
 * through contract_id, and returns each pair as a WalletContractView. The cursor is read twice: a
 * first pass gathers the contract ids into a map, database.fetchWalletContractEntities receives
 * that map, and a second pass builds each balance and looks its contract up in the same map. All
 * steps run in one transaction, and the cursor and pooled query are released before it ends.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ContractBalanceViewListLoader implements Callable<List<WalletContractView>> {
  public final RoomSQLiteQuery query;

  public final WalletDaoImpl database;

  public ContractBalanceViewListLoader(WalletDaoImpl database, RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public List<WalletContractView> call() {
    database.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database.database, query, true, null);
      try {
        final int _cursorIndexOfContractBalanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractBalanceId");
        final int _cursorIndexOfTokenBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenBalance");
        final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
        final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
        final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
        // Keyed by contract id; put with a null value only registers the key, so repeats collapse,
        // e.g. balances with contract ids 7, 7 and 9 leave two keys, 7 and 9.
        final LongSparseArray<WalletContractEntity> _collectionContract_ = new LongSparseArray<WalletContractEntity>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfContractId);
          _collectionContract_.put(_tmpKey, null);
        }
        // Rewinds to before the first row; without it the second loop would start past the end and
        // return an empty list.
        _cursor.moveToPosition(-1);
        database.fetchWalletContractEntities(_collectionContract_);
        // With no rows both loops are skipped and an empty list is returned, not null.
        final List<WalletContractView> _result = new ArrayList<WalletContractView>(_cursor.getCount());
        while(_cursor.moveToNext()) {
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
          // get yields null when the map holds no contract for this id, so the view can carry a
          // null contract.
          final WalletContractEntity _tmpContract = _collectionContract_.get(_cursor.getLong(_cursorIndexOfContractId));
          final WalletContractView _tmpContractView = new WalletContractView(_item,_tmpContract);
          _result.add(_tmpContractView);
        }
        // Marked successful only after every row is mapped; a throw above leaves it unmarked, and
        // the outer finally ends the transaction without committing.
        database.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        query.release();
      }
    } finally {
      database.database.endTransaction();
    }
  }
}
