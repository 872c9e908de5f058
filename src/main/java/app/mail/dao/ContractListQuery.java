/*
 * Runs a prepared contact query against the DAO's database and turns each result row into a
 * ContractEntity. Callers hand it to whatever runs Callables, and call() returns the complete
 * list. Columns are looked up by name once, before the loop. Each row then copies its columns into
 * a fresh entity through setters. Both the cursor and the query are released in a finally block,
 * so each instance is good for one call.
 */
package app.mail.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.game.mail.room.entity.ContractEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ContractListQuery implements Callable<List<ContractEntity>> {
  /**
   * Only its database field is read, as the connection the query runs on.
   */
  public final MailDaoImpl dao;

  /**
   * The prepared, already-bound SQL. It must select all thirteen columns looked up in call(), and
   * it is released when call() finishes.
   */
  public final RoomSQLiteQuery query;

  public ContractListQuery(MailDaoImpl maildaoimpl, RoomSQLiteQuery roomsqlitequery) {
    dao = maildaoimpl;
    query = roomsqlitequery;
  }

  @Override
  public List<ContractEntity> call() {
    final Cursor _cursor;
    // The cursor is opened with no cancellation signal, so the query runs to completion once
    // started.
    _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is absent from the result. Any query given to
      // this class must return every one of these names.
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfMailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mailAddress");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfLastMailDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMailDate");
      final int _cursorIndexOfAvatarImage = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarImage");
      final int _cursorIndexOfAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarColor");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
      final int _cursorIndexOfImIsNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "imIsNotification");
      final int _cursorIndexOfShowInIm = CursorUtil.getColumnIndexOrThrow(_cursor, "showInIm");
      final int _cursorIndexOfNewestUid = CursorUtil.getColumnIndexOrThrow(_cursor, "newestUid");
      final int _cursorIndexOfContractKey = CursorUtil.getColumnIndexOrThrow(_cursor, "contractKey");
      // The list is sized to the row count. A query that matches nothing returns an empty list,
      // not null.
      final List<ContractEntity> _result = new ArrayList<ContractEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContractEntity _item;
        _item = new ContractEntity();
        final long _tmpContractId;
        // Numeric columns are read directly with no null check. Only the string columns below are
        // tested with isNull.
        _tmpContractId = _cursor.getLong(_cursorIndexOfContractId);
        _item.setContractId(_tmpContractId);
        final String _tmpNickName;
        // A NULL string column becomes a null field rather than an exception or empty text. The
        // same check repeats for mailAddress, account, avatarImage and contractKey.
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _item.setNickName(_tmpNickName);
        final String _tmpMailAddress;
        if (_cursor.isNull(_cursorIndexOfMailAddress)) {
          _tmpMailAddress = null;
        } else {
          _tmpMailAddress = _cursor.getString(_cursorIndexOfMailAddress);
        }
        _item.setMailAddress(_tmpMailAddress);
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _item.setAccount(_tmpAccount);
        final long _tmpLastMailDate;
        _tmpLastMailDate = _cursor.getLong(_cursorIndexOfLastMailDate);
        _item.setLastMailDate(_tmpLastMailDate);
        final String _tmpAvatarImage;
        if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
          _tmpAvatarImage = null;
        } else {
          _tmpAvatarImage = _cursor.getString(_cursorIndexOfAvatarImage);
        }
        _item.setAvatarImage(_tmpAvatarImage);
        final int _tmpAvatarColor;
        _tmpAvatarColor = _cursor.getInt(_cursorIndexOfAvatarColor);
        _item.setAvatarColor(_tmpAvatarColor);
        final boolean _tmpIsTop;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTop);
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and 2 would also
        // give true. The other three flags are read the same way.
        _tmpIsTop = _tmp != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpIsStar;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsStar);
        _tmpIsStar = _tmp_1 != 0;
        _item.setStar(_tmpIsStar);
        final boolean _tmpImIsNotification;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfImIsNotification);
        _tmpImIsNotification = _tmp_2 != 0;
        _item.setImIsNotification(_tmpImIsNotification);
        final boolean _tmpShowInIm;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShowInIm);
        _tmpShowInIm = _tmp_3 != 0;
        _item.setShowInIm(_tmpShowInIm);
        final long _tmpNewestUid;
        _tmpNewestUid = _cursor.getLong(_cursorIndexOfNewestUid);
        _item.setNewestUid(_tmpNewestUid);
        final String _tmpContractKey;
        if (_cursor.isNull(_cursorIndexOfContractKey)) {
          _tmpContractKey = null;
        } else {
          _tmpContractKey = _cursor.getString(_cursorIndexOfContractKey);
        }
        _item.setContractKey(_tmpContractKey);
        _result.add(_item);
      }
      // Entities are added in cursor order, so the list keeps whatever ORDER BY the query carries.
      return _result;
    } finally {
      // This runs even if mapping throws. The cursor is closed first, then the query is released
      // back to Room's pool; after that the query must not be used again.
      _cursor.close();
      query.release();
    }
  }
}
