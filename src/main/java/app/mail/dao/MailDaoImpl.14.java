package app.mail.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.game.mail.room.entity.AttachmentEntity;
import com.game.mail.room.entity.ContractEntity;
import com.game.mail.room.entity.ContractView;
import com.game.mail.room.entity.MailAccountEntity;
import com.game.mail.room.entity.MailDetailInfo;
import com.game.mail.room.entity.MailEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Implements MailDao on top of one RoomDatabase. Blocking methods first assert they are not inside
 * a suspending transaction, while suspending ones go through CoroutinesRoom. Every write runs in
 * its own transaction, and every pooled statement or query is released in a finally block.
 */
public final class MailDaoImpl implements MailDao {
  public final RoomDatabase __db;

  public final ContractInsertAdapter __insertionAdapterOfContractEntity;

  public final MailAccountEntityInsertAdapter __insertionAdapterOfMailAccountEntity;

  public final GoogleOrderInsertAdapter __insertionAdapterOfAttachmentEntity;

  public final StepInsertAdapter __deletionAdapterOfContractEntity;

  public final MailEntityUpdateAdapter __updateAdapterOfMailAccountEntity;

  public final MailJsonUpdateStatement __preparedStmtOfSetContractTop;

  public final UpdateContractNickNameAndDateStatement __preparedStmtOfUpdateContractDateAndNickname;

  public final AccountDeleteStatement __preparedStmtOfDeleteAccountById;


  @Override
  public LiveData<List<MailDetailInfo>> observeSendingMailDetails(String account) {
    // DISTINCT collapses the rows that the two left joins fan out. Without it, a mail with three
    // attachments and two contract rows would come back six times. The joins do not filter,
    // because an unmatched mail still passes a left join. Newest sent mail comes first.
    final String _sql = "select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=? and m.folderName= 'FOLDER_SENDING' order by M.sentDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null account binds NULL, and "m.account = NULL" is never true in SQL. The result is then
    // an empty list, not every account's mail.
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    // This table list decides when the query runs again. A write to any of the three tables
    // re-queries and posts a fresh list, so a table added to the SQL must also be added here or
    // its changes go unnoticed. The true flag marks the work as transactional.
    return __db.getInvalidationTracker().createLiveData(new String[] {"AttachmentEntity","ContractView","MailEntity"}, true, new Callable<List<MailDetailInfo>>() {
      @Override
      public List<MailDetailInfo> call() {
        // The mail query and both relation fetches share one transaction, so the attachments and
        // contracts come from the same snapshot as the mails they are attached to.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Columns are looked up by name and the lookup throws if one is absent. Renaming a
            // MailEntity column therefore breaks this query at run time, not at build time.
            final int _cursorIndexOfMailId = CursorUtil.getColumnIndexOrThrow(_cursor, "mailId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
            final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sentDate");
            final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
            final int _cursorIndexOfIsNeedReply = CursorUtil.getColumnIndexOrThrow(_cursor, "needReply");
            final int _cursorIndexOfIsReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isReaded");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final int _cursorIndexOfIsContainsAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "containsAttachments");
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
            final int _cursorIndexOfIsReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isReply");
            final int _cursorIndexOfIsReplyAll = CursorUtil.getColumnIndexOrThrow(_cursor, "isReplyAll");
            // Both maps are keyed by mailId. When the same id appears again, the existing bucket
            // is reused instead of being replaced.
            final LongSparseArray<ArrayList<AttachmentEntity>> _collectionAttachment = new LongSparseArray<ArrayList<AttachmentEntity>>();
            final LongSparseArray<ArrayList<ContractView>> _collectionContracts = new LongSparseArray<ArrayList<ContractView>>();
            // Create an empty bucket per mail id so the relation fetchers can fill them in one pass each.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfMailId);
              ArrayList<AttachmentEntity> _tmpAttachmentsCollection = _collectionAttachment.get(_tmpKey);
              if (_tmpAttachmentsCollection == null) {
                _tmpAttachmentsCollection = new ArrayList<AttachmentEntity>();
                _collectionAttachment.put(_tmpKey, _tmpAttachmentsCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMailId);
              ArrayList<ContractView> _tmpContractsCollection = _collectionContracts.get(_tmpKey_1);
              if (_tmpContractsCollection == null) {
                _tmpContractsCollection = new ArrayList<ContractView>();
                _collectionContracts.put(_tmpKey_1, _tmpContractsCollection);
              }
            }
            // This rewinds before the second pass. Without it the next moveToNext would return
            // false at once and the result would be empty.
            _cursor.moveToPosition(-1);
            // Both fetches run after every bucket exists and before the second pass reads the
            // buckets, so each mail is built with its complete lists.
            __fetchRelationshipAttachmentEntityAsappMailRoomEntityAttachmentEntity(_collectionAttachment);
            __fetchRelationshipContractViewAscomMailRoomEntityContractView(_collectionContracts);
            // The list is sized to the row count, and holds one MailDetailInfo per distinct mail
            // row in sentDate DESC order.
            final List<MailDetailInfo> _result = new ArrayList<MailDetailInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final MailEntity _item;
              _item = new MailEntity();
              final long _tmpMailId;
              _tmpMailId = _cursor.getLong(_cursorIndexOfMailId);
              _item.setMailId(_tmpMailId);
              final long _tmpUid;
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
              _item.setUid(_tmpUid);
              final String _tmpSubject;
              if (_cursor.isNull(_cursorIndexOfSubject)) {
                _tmpSubject = null;
              } else {
                _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
              }
              _item.setSubject(_tmpSubject);
              final long _tmpSentDate;
              _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
              _item.setSentDate(_tmpSentDate);
              final long _tmpReceivedDate;
              _tmpReceivedDate = _cursor.getLong(_cursorIndexOfReceivedDate);
              _item.setReceivedDate(_tmpReceivedDate);
              final boolean _tmpIsNeedReply;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsNeedReply);
              // Flags are stored as integers, and any nonzero value reads as true.
              _tmpIsNeedReply = _tmp != 0;
              _item.setNeedReply(_tmpIsNeedReply);
              final boolean _tmpIsReaded;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsReaded);
              _tmpIsReaded = _tmp_1 != 0;
              _item.setReaded(_tmpIsReaded);
              final boolean _tmpIsFavorite;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp_2 != 0;
              _item.setFavorite(_tmpIsFavorite);
              final boolean _tmpIsContainsAttachments;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsContainsAttachments);
              _tmpIsContainsAttachments = _tmp_3 != 0;
              _item.setContainsAttachments(_tmpIsContainsAttachments);
              final String _tmpMessageID;
              if (_cursor.isNull(_cursorIndexOfMessageID)) {
                _tmpMessageID = null;
              } else {
                _tmpMessageID = _cursor.getString(_cursorIndexOfMessageID);
              }
              _item.setMessageID(_tmpMessageID);
              final int _tmpMessageNum;
              _tmpMessageNum = _cursor.getInt(_cursorIndexOfMessageNum);
              _item.setMessageNum(_tmpMessageNum);
              final String _tmpAccount;
              if (_cursor.isNull(_cursorIndexOfAccount)) {
                _tmpAccount = null;
              } else {
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
              }
              _item.setAccount(_tmpAccount);
              final String _tmpFolderName;
              if (_cursor.isNull(_cursorIndexOfFolderName)) {
                _tmpFolderName = null;
              } else {
                _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
              }
              _item.setFolderName(_tmpFolderName);
              final boolean _tmpFull;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfFull);
              _tmpFull = _tmp_4 != 0;
              _item.setFull(_tmpFull);
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              _item.setContent(_tmpContent);
              final String _tmpAbstractStr;
              if (_cursor.isNull(_cursorIndexOfAbstractStr)) {
                _tmpAbstractStr = null;
              } else {
                _tmpAbstractStr = _cursor.getString(_cursorIndexOfAbstractStr);
              }
              _item.setAbstractStr(_tmpAbstractStr);
              final String _tmpJson;
              if (_cursor.isNull(_cursorIndexOfJson)) {
                _tmpJson = null;
              } else {
                _tmpJson = _cursor.getString(_cursorIndexOfJson);
              }
              _item.setJson(_tmpJson);
              final int _tmpDelayedOperation;
              _tmpDelayedOperation = _cursor.getInt(_cursorIndexOfDelayedOperation);
              _item.setDelayedOperation(_tmpDelayedOperation);
              final String _tmpMailKey;
              if (_cursor.isNull(_cursorIndexOfMailKey)) {
                _tmpMailKey = null;
              } else {
                _tmpMailKey = _cursor.getString(_cursorIndexOfMailKey);
              }
              _item.setMailKey(_tmpMailKey);
              final boolean _tmpIsReply;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsReply);
              _tmpIsReply = _tmp_5 != 0;
              _item.setReply(_tmpIsReply);
              final boolean _tmpIsReplyAll;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsReplyAll);
              _tmpIsReplyAll = _tmp_6 != 0;
              _item.setReplyAll(_tmpIsReplyAll);
              // The first pass put every key, so this lookup finds a bucket. The fallback still
              // guarantees the setters never receive null.
              ArrayList<AttachmentEntity> _tmpAttachmentsCollection_1 = _collectionAttachment.get(_cursor.getLong(_cursorIndexOfMailId));
              if (_tmpAttachmentsCollection_1 == null) {
                _tmpAttachmentsCollection_1 = new ArrayList<AttachmentEntity>();
              }
              ArrayList<ContractView> _tmpContractsCollection_1 = _collectionContracts.get(_cursor.getLong(_cursorIndexOfMailId));
              if (_tmpContractsCollection_1 == null) {
                _tmpContractsCollection_1 = new ArrayList<ContractView>();
              }
              final MailDetailInfo _item_1 = new MailDetailInfo();
              _item_1.setMailEntity(_item);
              _item_1.setAttachments(_tmpAttachmentsCollection_1);
              _item_1.setContracts(_tmpContractsCollection_1);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is acquired once and reused by every re-run of the query, so it cannot be
      // released at the end of call(). It goes back to the pool only when the callable itself is
      // collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ArrayList fetchAttachmentsByMailIdsAndExtensions(List extensions, List folders,
      ArrayList mailIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // With SQLite an empty list renders "in ()", which matches no row. An empty mailIds,
    // extensions or folders list therefore returns an empty result.
    _stringBuilder.append("select * from AttachmentEntity where mailId in (");
    final int _inputSize = mailIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and extensionName in (");
    final int _inputSize_1 = extensions.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") and folderName in (");
    final int _inputSize_2 = folders.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") order by receivedDate DESC");
    final String _sql = _stringBuilder.toString();
    // There is one argument per list element. For example, 2 mail ids, 3 extensions and 1 folder
    // give 6 arguments: the ids bind at 1 to 2, the extensions at 3 to 5 and the folder at 6. The
    // start indices below must follow this layout.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    Iterator _iterator = mailIds.iterator();
    while (_iterator.hasNext()) {
      // The list is raw, so any element that is not a Long throws ClassCastException here. A null
      // element binds NULL, which never matches inside an IN list.
      final Long _item = (Long) _iterator.next();
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    int _argIndex_1 = 1 + _inputSize;
    _iterator = extensions.iterator();
    while (_iterator.hasNext()) {
      final String _item_1 = (String) _iterator.next();
      if (_item_1 == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item_1);
      }
      _argIndex_1++;
    }
    int _argIndex_2 = 1 + _inputSize + _inputSize_1;
    _iterator = folders.iterator();
    while (_iterator.hasNext()) {
      final String _item_2 = (String) _iterator.next();
      if (_item_2 == null) {
        _statement.bindNull(_argIndex_2);
      } else {
        _statement.bindString(_argIndex_2, _item_2);
      }
      _argIndex_2++;
    }
    // This throws when called from inside a suspending transaction's context, where a blocking
    // query on this thread is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
      final int _cursorIndexOfMailId = CursorUtil.getColumnIndexOrThrow(_cursor, "mailId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
      final int _cursorIndexOfMailSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "mailSubject");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAddress");
      final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sentDate");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfMessageID = CursorUtil.getColumnIndexOrThrow(_cursor, "messageID");
      final int _cursorIndexOfPartType = CursorUtil.getColumnIndexOrThrow(_cursor, "partType");
      final int _cursorIndexOfExtensionName = CursorUtil.getColumnIndexOrThrow(_cursor, "extensionName");
      // Holds one AttachmentEntity per row, newest receivedDate first.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AttachmentEntity _item_3;
        _item_3 = new AttachmentEntity();
        final long _tmpAttachmentId;
        _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
        _item_3.setAttachmentId(_tmpAttachmentId);
        final long _tmpMailId;
        _tmpMailId = _cursor.getLong(_cursorIndexOfMailId);
        _item_3.setMailId(_tmpMailId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item_3.setFileName(_tmpFileName);
        final String _tmpOriginalName;
        if (_cursor.isNull(_cursorIndexOfOriginalName)) {
          _tmpOriginalName = null;
        } else {
          _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
        }
        _item_3.setOriginalName(_tmpOriginalName);
        final String _tmpMailSubject;
        if (_cursor.isNull(_cursorIndexOfMailSubject)) {
          _tmpMailSubject = null;
        } else {
          _tmpMailSubject = _cursor.getString(_cursorIndexOfMailSubject);
        }
        _item_3.setMailSubject(_tmpMailSubject);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item_3.setFilePath(_tmpFilePath);
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        _item_3.setFolderName(_tmpFolderName);
        final String _tmpFromAddress;
        if (_cursor.isNull(_cursorIndexOfFromAddress)) {
          _tmpFromAddress = null;
        } else {
          _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
        }
        _item_3.setFromAddress(_tmpFromAddress);
        final long _tmpSentDate;
        _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
        _item_3.setSentDate(_tmpSentDate);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item_3.setSize(_tmpSize);
        final long _tmpReceivedDate;
        _tmpReceivedDate = _cursor.getLong(_cursorIndexOfReceivedDate);
        _item_3.setReceivedDate(_tmpReceivedDate);
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _item_3.setAccount(_tmpAccount);
        final String _tmpMessageID;
        if (_cursor.isNull(_cursorIndexOfMessageID)) {
          _tmpMessageID = null;
        } else {
          _tmpMessageID = _cursor.getString(_cursorIndexOfMessageID);
        }
        _item_3.setMessageID(_tmpMessageID);
        final String _tmpPartType;
        if (_cursor.isNull(_cursorIndexOfPartType)) {
          _tmpPartType = null;
        } else {
          _tmpPartType = _cursor.getString(_cursorIndexOfPartType);
        }
        _item_3.setPartType(_tmpPartType);
        final String _tmpExtensionName;
        if (_cursor.isNull(_cursorIndexOfExtensionName)) {
          _tmpExtensionName = null;
        } else {
          _tmpExtensionName = _cursor.getString(_cursorIndexOfExtensionName);
        }
        _item_3.setExtensionName(_tmpExtensionName);
        _result.add(_item_3);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both steps run even when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object updateContractTop(final long mailId, Continuation continuation,
      final boolean top) {
    // This runs through CoroutinesRoom inside a transaction (the true flag) and suspends the
    // caller instead of blocking it. The result reaches the caller through the continuation.
    return CoroutinesRoom.execute(__db, true, new SetContractFlagByIdCallable(this, top,  mailId
            ), continuation);
  }

  @Override
  public int deleteAccountById(final long accountId) {
    __db.assertNotSuspendingTransaction();
    // The prepared statement is shared, so every acquire must be paired with a release. The
    // release sits in finally, so a failed delete still returns the statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccountById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, accountId);
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 when no account has this id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAccountById.release(_stmt);
    }
  }

  @Override
  public int updateContractDateAndNickname(final long mailId, final String contractName,
      final String contractPhone, final String contractEmail) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContractDateAndNickname.acquire();
    int _argIndex = 1;
    // This binds mailId at 1, phone at 2, name at 3 and email at 4. That is not the order of the
    // method's parameters, so the prepared SQL's placeholders must follow this order.
    _stmt.bindLong(_argIndex, mailId);
    _argIndex = 2;
    if (contractPhone == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contractPhone);
    }
    _argIndex = 3;
    if (contractName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contractName);
    }
    _argIndex = 4;
    if (contractEmail == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contractEmail);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows updated. A null name, phone or email is bound as NULL, not
      // skipped.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateContractDateAndNickname.release(_stmt);
    }
  }

  @Override
  public Object insertMailAccount(final MailAccountEntity account,
      Continuation<? super Long> continuation) {
    // This suspends instead of blocking. Because the insert runs inside a transaction, an insert
    // that throws is rolled back. Returns the new row id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMailAccountEntity.insertAndReturnId(account);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public long insertContract(final ContractEntity contract) {
    // Blocking variant: it must not be called from inside a suspending transaction. It returns the
    // inserted row id, and an exception ends the transaction without marking it successful.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfContractEntity.insertAndReturnId(contract);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArrayList getAttachmentsExcludingExtensions(String account, List extensions,
      List folders) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // In a NOT IN list a NULL makes the test never true, so a null among the extensions returns no
    // rows at all. With a non-empty list, rows whose extensionName is NULL are never returned
    // either. An empty list excludes nothing.
    _stringBuilder.append("select * from AttachmentEntity where extensionName not in (");
    final int _inputSize = extensions.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and folderName in (");
    final int _inputSize_1 = folders.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") and account=");
    _stringBuilder.append("?");
    _stringBuilder.append(" order by receivedDate DESC");
    final String _sql = _stringBuilder.toString();
    // For example, 2 extensions and 3 folders give 6 arguments, with the account bound last at
    // index 6.
    final int _argCount = 0 + _inputSize + _inputSize_1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    Iterator _iterator = extensions.iterator();
    while (_iterator.hasNext()) {
      final String _item = (String) _iterator.next();
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    int _argIndex_1 = 1 + _inputSize;
    _iterator = folders.iterator();
    while (_iterator.hasNext()) {
      final String _item_1 = (String) _iterator.next();
      if (_item_1 == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item_1);
      }
      _argIndex_1++;
    }
    int _argIndex_2 = 1 + _inputSize + _inputSize_1;
    // A null account binds NULL, and "account = NULL" matches nothing, so the result is an empty
    // list.
    if (account == null) {
      _statement.bindNull(_argIndex_2);
    } else {
      _statement.bindString(_argIndex_2, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
      final int _cursorIndexOfMailId = CursorUtil.getColumnIndexOrThrow(_cursor, "mailId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
      final int _cursorIndexOfMailSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "mailSubject");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAddress");
      final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sentDate");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfMessageID = CursorUtil.getColumnIndexOrThrow(_cursor, "messageID");
      final int _cursorIndexOfPartType = CursorUtil.getColumnIndexOrThrow(_cursor, "partType");
      final int _cursorIndexOfExtensionName = CursorUtil.getColumnIndexOrThrow(_cursor, "extensionName");
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AttachmentEntity _item_2;
        _item_2 = new AttachmentEntity();
        final long _tmpAttachmentId;
        _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
        _item_2.setAttachmentId(_tmpAttachmentId);
        final long _tmpMailId;
        _tmpMailId = _cursor.getLong(_cursorIndexOfMailId);
        _item_2.setMailId(_tmpMailId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item_2.setFileName(_tmpFileName);
        final String _tmpOriginalName;
        if (_cursor.isNull(_cursorIndexOfOriginalName)) {
          _tmpOriginalName = null;
        } else {
          _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
        }
        _item_2.setOriginalName(_tmpOriginalName);
        final String _tmpMailSubject;
        if (_cursor.isNull(_cursorIndexOfMailSubject)) {
          _tmpMailSubject = null;
        } else {
          _tmpMailSubject = _cursor.getString(_cursorIndexOfMailSubject);
        }
        _item_2.setMailSubject(_tmpMailSubject);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item_2.setFilePath(_tmpFilePath);
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        _item_2.setFolderName(_tmpFolderName);
        final String _tmpFromAddress;
        if (_cursor.isNull(_cursorIndexOfFromAddress)) {
          _tmpFromAddress = null;
        } else {
          _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
        }
        _item_2.setFromAddress(_tmpFromAddress);
        final long _tmpSentDate;
        _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
        _item_2.setSentDate(_tmpSentDate);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item_2.setSize(_tmpSize);
        final long _tmpReceivedDate;
        _tmpReceivedDate = _cursor.getLong(_cursorIndexOfReceivedDate);
        _item_2.setReceivedDate(_tmpReceivedDate);
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _item_2.setAccount(_tmpAccount);
        final String _tmpMessageID;
        if (_cursor.isNull(_cursorIndexOfMessageID)) {
          _tmpMessageID = null;
        } else {
          _tmpMessageID = _cursor.getString(_cursorIndexOfMessageID);
        }
        _item_2.setMessageID(_tmpMessageID);
        final String _tmpPartType;
        if (_cursor.isNull(_cursorIndexOfPartType)) {
          _tmpPartType = null;
        } else {
          _tmpPartType = _cursor.getString(_cursorIndexOfPartType);
        }
        _item_2.setPartType(_tmpPartType);
        final String _tmpExtensionName;
        if (_cursor.isNull(_cursorIndexOfExtensionName)) {
          _tmpExtensionName = null;
        } else {
          _tmpExtensionName = _cursor.getString(_cursorIndexOfExtensionName);
        }
        _item_2.setExtensionName(_tmpExtensionName);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
