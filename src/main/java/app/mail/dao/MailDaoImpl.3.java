package app.mail.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.game.mail.room.entity.AttachmentEntity;
import com.game.mail.room.entity.ContractView;
import com.game.mail.room.entity.MailContractCrossEntity;
import com.game.mail.room.entity.MailDetailInfo;
import com.game.mail.room.entity.MailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room data access for mail rows with their attachments and contracts, and for purchase orders.
 * Each write runs in its own transaction, so a failure leaves no partial change.
 */
public final class MailDaoImpl implements MailDao {
  public final RoomDatabase __db;

  public final MailContractCrossInsertionAdapter __insertionAdapterOfMailContractCrossEntity;

  public final MailJsonUpdateStatement __preparedStmtOfUpdateMailJson;

  public final SearchHistoryKeywordDeleteStatement __preparedStmtOfDeleteSearchHistoryKeyword;

  public final MailDaoStatement __preparedStmtOfMailDao;

  @Override
  public final Object updateMailJson(final long mailId, final String account,
      final Continuation<? super Integer> continuation) {
    // Runs the update as a suspending call on Room's executor. The returned object is the
    // coroutine result, the number of rows changed.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMailJson.acquire();
        // Account binds to placeholder 1 and mailId to placeholder 2. This order must match the
        // placeholders of the prepared statement acquired above.
        int _argIndex = 1;
        if (account == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, account);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, mailId);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // The shared statement is released only after the transaction ends, and also on failure,
          // so later calls can acquire it again.
          __preparedStmtOfUpdateMailJson.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public final ArrayList searchMailsBySubject(final String subject, final String account,
      final List folderNames) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // DISTINCT folds the duplicate mail rows that the left joins produce when a mail has several
    // attachments or contracts. SQLite aliases are case-insensitive, so m and M name the same
    // table. A null subject makes the LIKE pattern null, and a null account never compares equal,
    // so either one yields no rows.
    _stringBuilder.append("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.subject like '%'||");
    _stringBuilder.append("?");
    _stringBuilder.append("||'%' and m.account=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and m.folderName in (");
    final int _inputSize = folderNames.size();
    // An empty folderNames list gives an empty IN list, which matches nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and m.delayedOperation=0 order by M.receivedDate DESC");
    final String _sql = _stringBuilder.toString();
    // Subject, account, then one argument per folder. With 3 folders the count is 5, and the
    // folders bind at indices 3 to 5.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (subject == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject);
    }
    _argIndex = 2;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 3;
    for (String _item : (List<String>) folderNames) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The transaction keeps the mail query and the attachment and contract loads on one consistent
    // snapshot.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfMailId = CursorUtil.getColumnIndexOrThrow(_cursor, "mailId");
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
        final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sentDate");
        final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
        final int _cursorIndexOfNeedReply = CursorUtil.getColumnIndexOrThrow(_cursor, "needReply");
        final int _cursorIndexOfReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isReaded");
        final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        final int _cursorIndexOfContainsAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "containsAttachments");
        final int _cursorIndexOfMessageID = CursorUtil.getColumnIndexOrThrow(_cursor, "messageID");
        final int _cursorIndexOfMessageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "messageNum");
        final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
        final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
        final int _cursorIndexOfFull = CursorUtil.getColumnIndexOrThrow(_cursor, "full");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfAbstractStr = CursorUtil.getColumnIndexOrThrow(_cursor, "abstractStr");
        final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
        final int _cursorIndexOfDelayedOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedOperation");
        final int _cursorIndexOfMailKey = CursorUtil.getColumnIndexOrThrow(_cursor, "mailKey");
        final int _cursorIndexOfReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isReply");
        final int _cursorIndexOfReplyAll = CursorUtil.getColumnIndexOrThrow(_cursor, "isReplyAll");
        final LongSparseArray<ArrayList<AttachmentEntity>> _collectionAttachments = new LongSparseArray<ArrayList<AttachmentEntity>>();
        final LongSparseArray<ArrayList<ContractView>> _collectionContracts = new LongSparseArray<ArrayList<ContractView>>();
        // First pass: collect mail ids so related attachments and contracts can be loaded in bulk
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMailId);
          // Keyed by mailId, so a mail id seen on several rows gets one list and is loaded once.
          if (_collectionAttachments.get(_tmpKey) == null) {
            _collectionAttachments.put(_tmpKey, new ArrayList<AttachmentEntity>());
          }
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMailId);
          if (_collectionContracts.get(_tmpKey_1) == null) {
            _collectionContracts.put(_tmpKey_1, new ArrayList<ContractView>());
          }
        }
        // Rewinds to before the first row so the second pass starts from the top.
        _cursor.moveToPosition(-1);
        // Fills each list by mailId before the rows are mapped, so every mail can pick up its
        // relations.
        loadAttachments(_collectionAttachments);
        loadContracts(_collectionContracts);
        // Sized to the row count, which is known once the first pass has run.
        final ArrayList<MailDetailInfo> _result = new ArrayList<MailDetailInfo>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final MailDetailInfo _item_1;
          _item_1 = new MailDetailInfo();
          final MailEntity _tmpMailEntity;
          _tmpMailEntity = new MailEntity();
          final long _tmpMailId;
          _tmpMailId = _cursor.getLong(_cursorIndexOfMailId);
          _tmpMailEntity.setMailId(_tmpMailId);
          final long _tmpUid;
          _tmpUid = _cursor.getLong(_cursorIndexOfUid);
          _tmpMailEntity.setUid(_tmpUid);
          final String _tmpSubject;
          if (_cursor.isNull(_cursorIndexOfSubject)) {
            _tmpSubject = null;
          } else {
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
          }
          _tmpMailEntity.setSubject(_tmpSubject);
          final long _tmpSentDate;
          _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
          _tmpMailEntity.setSentDate(_tmpSentDate);
          final long _tmpReceivedDate;
          _tmpReceivedDate = _cursor.getLong(_cursorIndexOfReceivedDate);
          _tmpMailEntity.setReceivedDate(_tmpReceivedDate);
          final boolean _tmpNeedReply;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfNeedReply);
          // Booleans are stored as integers, and any non-zero value reads as true.
          _tmpNeedReply = _tmp != 0;
          _tmpMailEntity.setNeedReply(_tmpNeedReply);
          final boolean _tmpReaded;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfReaded);
          _tmpReaded = _tmp_1 != 0;
          _tmpMailEntity.setReaded(_tmpReaded);
          final boolean _tmpFavorite;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
          _tmpFavorite = _tmp_2 != 0;
          _tmpMailEntity.setFavorite(_tmpFavorite);
          final boolean _tmpContainsAttachments;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfContainsAttachments);
          _tmpContainsAttachments = _tmp_3 != 0;
          _tmpMailEntity.setContainsAttachments(_tmpContainsAttachments);
          final String _tmpMessageID;
          if (_cursor.isNull(_cursorIndexOfMessageID)) {
            _tmpMessageID = null;
          } else {
            _tmpMessageID = _cursor.getString(_cursorIndexOfMessageID);
          }
          _tmpMailEntity.setMessageID(_tmpMessageID);
          final int _tmpMessageNum;
          _tmpMessageNum = _cursor.getInt(_cursorIndexOfMessageNum);
          _tmpMailEntity.setMessageNum(_tmpMessageNum);
          final String _tmpAccount;
          if (_cursor.isNull(_cursorIndexOfAccount)) {
            _tmpAccount = null;
          } else {
            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
          }
          _tmpMailEntity.setAccount(_tmpAccount);
          final String _tmpFolderName;
          if (_cursor.isNull(_cursorIndexOfFolderName)) {
            _tmpFolderName = null;
          } else {
            _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
          }
          _tmpMailEntity.setFolderName(_tmpFolderName);
          final boolean _tmpFull;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfFull);
          _tmpFull = _tmp_4 != 0;
          _tmpMailEntity.setFull(_tmpFull);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          _tmpMailEntity.setContent(_tmpContent);
          final String _tmpAbstractStr;
          if (_cursor.isNull(_cursorIndexOfAbstractStr)) {
            _tmpAbstractStr = null;
          } else {
            _tmpAbstractStr = _cursor.getString(_cursorIndexOfAbstractStr);
          }
          _tmpMailEntity.setAbstractStr(_tmpAbstractStr);
          final String _tmpJson;
          if (_cursor.isNull(_cursorIndexOfJson)) {
            _tmpJson = null;
          } else {
            _tmpJson = _cursor.getString(_cursorIndexOfJson);
          }
          _tmpMailEntity.setJson(_tmpJson);
          final int _tmpDelayedOperation;
          _tmpDelayedOperation = _cursor.getInt(_cursorIndexOfDelayedOperation);
          _tmpMailEntity.setDelayedOperation(_tmpDelayedOperation);
          final String _tmpMailKey;
          if (_cursor.isNull(_cursorIndexOfMailKey)) {
            _tmpMailKey = null;
          } else {
            _tmpMailKey = _cursor.getString(_cursorIndexOfMailKey);
          }
          _tmpMailEntity.setMailKey(_tmpMailKey);
          final boolean _tmpReply;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfReply);
          _tmpReply = _tmp_5 != 0;
          _tmpMailEntity.setReply(_tmpReply);
          final boolean _tmpReplyAll;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfReplyAll);
          _tmpReplyAll = _tmp_6 != 0;
          _tmpMailEntity.setReplyAll(_tmpReplyAll);
          _item_1.setMailEntity(_tmpMailEntity);
          ArrayList<AttachmentEntity> _tmpAttachmentsCollection;
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfMailId);
          _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey_2);
          // Ensures the caller never receives a null list, even for a key the loads left empty.
          if (_tmpAttachmentsCollection == null) {
            _tmpAttachmentsCollection = new ArrayList<AttachmentEntity>();
          }
          _item_1.setAttachments(_tmpAttachmentsCollection);
          ArrayList<ContractView> _tmpContractsCollection;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfMailId);
          _tmpContractsCollection = _collectionContracts.get(_tmpKey_3);
          if (_tmpContractsCollection == null) {
            _tmpContractsCollection = new ArrayList<ContractView>();
          }
          _item_1.setContracts(_tmpContractsCollection);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final int deleteGoogleOrders(final List<String> purchaseTokens) {
    // This is a blocking method, so it must not be called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from GoogleOrderEntity where purchaseToken in (");
    final int _inputSize = purchaseTokens.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call because the placeholder count follows the list size. An empty list
    // deletes nothing.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : purchaseTokens) {
      // A null token binds NULL, which matches no row in the IN list.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final List<Long> insertMailContractCrosses(final MailContractCrossEntity... mail) {
    this.__db.assertNotSuspendingTransaction();
    // All entities are inserted in one transaction, so either all of them commit or none do. The
    // result holds one row id per entity, in input order.
    this.__db.beginTransaction();
    try {
      List<Long> _result = this.__insertionAdapterOfMailContractCrossEntity.insertAndReturnIdsList(mail);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }


}
