package app.mail.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.game.mail.room.entity.AttachmentEntity;
import com.game.mail.room.entity.ContractView;
import com.game.mail.room.entity.MailDetailInfo;
import com.game.mail.room.entity.MailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room data access for mail rows, plus the attachment and contract lists attached to them. Every
 * query acquires a pooled RoomSQLiteQuery, which is released once its cursor has been read.
 */
@SuppressWarnings("unchecked")
public final class MailDaoImpl implements MailDao {
    public final RoomDatabase database;

    public final AccountUpdateAdapter accountUpdateAdapter;

    @Override
    public final Object getDelayedMailDetails(String account, Continuation<? super List<MailDetailInfo>> $completion) {
        // DISTINCT M.* returns only MailEntity columns, so a mail that the left joins repeat once
        // per attachment or contract row comes back once. Only rows with a nonzero
        // delayedOperation are returned, newest receivedDate first.
        final String rawSql = "select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=? and m.delayedOperation!=0 order by M.receivedDate DESC";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(rawSql, 1);
        int _argIndex = 1;
        // A null account binds SQL NULL. Because "account = NULL" is never true in SQL, a null
        // account always gives an empty list.
        if (account == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, account);
        }
        // The signal is handed to the coroutine runner so that cancelling the caller can abort the
        // running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The second argument asks for the callable to run inside a transaction. The result is
        // returned through the continuation, not directly.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<MailDetailInfo>>() {
            @Override
            public List<MailDetailInfo> call() throws Exception {
                // The main query and both relation loads run in one transaction, so the lists they
                // build all come from the same database state.
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, statement, true, null);
                    try {
                        // getColumnIndexOrThrow throws at once if the result set lacks a column,
                        // before any row is mapped.
                        final int _cursorIndexOfMailId = CursorUtil.getColumnIndexOrThrow(_cursor, "mailId");
                        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                        final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
                        final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sentDate");
                        final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
                        final int _cursorIndexOfNeedReply = CursorUtil.getColumnIndexOrThrow(_cursor, "needReply");
                        final int _cursorIndexOfIsReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isReaded");
                        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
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
                        final int _cursorIndexOfIsReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isReply");
                        final int _cursorIndexOfIsReplyAll = CursorUtil.getColumnIndexOrThrow(_cursor, "isReplyAll");
                        // These maps are keyed by mailId. Each value list is filled in place by
                        // the loaders, and later the same list object is handed to the
                        // MailDetailInfo for that mail.
                        final LongSparseArray<ArrayList<AttachmentEntity>> _collectionAttachments = new LongSparseArray<ArrayList<AttachmentEntity>>();
                        final LongSparseArray<ArrayList<ContractView>> _collectionContracts = new LongSparseArray<ArrayList<ContractView>>();
                        // First pass: collect every distinct mailId. Each one gets an empty list,
                        // so a mail with no attachments or contracts ends up with an empty list,
                        // not null.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfMailId);
                            // This check keeps the first list if a mailId appears again, so a
                            // repeated id never replaces a list that is already in the map.
                            if (_collectionAttachments.get(_tmpKey) == null) {
                                _collectionAttachments.put(_tmpKey, new ArrayList<AttachmentEntity>());
                            }
                            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMailId);
                            if (_collectionContracts.get(_tmpKey_1) == null) {
                                _collectionContracts.put(_tmpKey_1, new ArrayList<ContractView>());
                            }
                        }
                        // Rewind to before the first row so that the second moveToNext loop starts
                        // again at row 0.
                        _cursor.moveToPosition(-1);
                        // Both relation maps must be filled before the second pass, which only
                        // reads the lists that these calls produce.
                        loadAttachments(_collectionAttachments);
                        loadContracts(_collectionContracts);
                        // Capacity equals the row count because exactly one MailDetailInfo is
                        // built per cursor row.
                        final ArrayList<MailDetailInfo> _result = new ArrayList<MailDetailInfo>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final MailDetailInfo _item;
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
                            // Booleans are stored as integers here. Any nonzero value maps to
                            // true, so 2 gives true and only 0 gives false.
                            _tmpNeedReply = _tmp != 0;
                            _tmpMailEntity.setNeedReply(_tmpNeedReply);
                            final boolean _tmpIsReaded;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReaded);
                            _tmpIsReaded = _tmp_1 != 0;
                            _tmpMailEntity.setReaded(_tmpIsReaded);
                            final boolean _tmpIsFavorite;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
                            _tmpIsFavorite = _tmp_2 != 0;
                            _tmpMailEntity.setFavorite(_tmpIsFavorite);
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
                            final boolean _tmpIsReply;
                            final int _tmp_5;
                            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReply);
                            _tmpIsReply = _tmp_5 != 0;
                            _tmpMailEntity.setReply(_tmpIsReply);
                            final boolean _tmpIsReplyAll;
                            final int _tmp_6;
                            _tmp_6 = _cursor.getInt(_cursorIndexOfIsReplyAll);
                            _tmpIsReplyAll = _tmp_6 != 0;
                            _tmpMailEntity.setReplyAll(_tmpIsReplyAll);
                            // The key is read again so the lookup uses this row's mailId. A new
                            // empty list is only a fallback for a key the first pass did not
                            // record.
                            ArrayList<AttachmentEntity> _tmpAttachmentsCollection = null;
                            final long _tmpKey_2;
                            _tmpKey_2 = _cursor.getLong(_cursorIndexOfMailId);
                            _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey_2);
                            if (_tmpAttachmentsCollection == null) {
                                _tmpAttachmentsCollection = new ArrayList<AttachmentEntity>();
                            }
                            ArrayList<ContractView> _tmpContractsCollection = null;
                            final long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfMailId);
                            _tmpContractsCollection = _collectionContracts.get(_tmpKey_3);
                            if (_tmpContractsCollection == null) {
                                _tmpContractsCollection = new ArrayList<ContractView>();
                            }
                            _item = new MailDetailInfo();
                            _item.setMailEntity(_tmpMailEntity);
                            _item.setAttachments(_tmpAttachmentsCollection);
                            _item.setContracts(_tmpContractsCollection);
                            _result.add(_item);
                        }
                        // The transaction is marked successful only after every row has been
                        // mapped. An exception skips this line, and endTransaction then rolls it
                        // back.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed before the statement goes back to the pool. After
                        // release, the statement must not be bound or queried again.
                        _cursor.close();
                        statement.release();
                    }
                } finally {
                    // endTransaction sits in the outer finally, so it runs even when opening the
                    // cursor itself throws.
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Fills each list in the map, in place, with the AttachmentEntity rows whose mailId equals
     * that list's key. Keys are never added or removed, and a key with no matching rows keeps its
     * list empty.
     */
    public final void loadAttachments(
            final LongSparseArray<ArrayList<AttachmentEntity>> _map) {
        // An empty map needs no query, so the method returns at once.
        if (_map.isEmpty()) {
            return;
        }
        // Split into chunks that fit SQLite's bind-parameter limit.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Each chunk map holds references to the caller's own lists, so filling a chunk fills
            // the caller's lists directly.
            LongSparseArray<ArrayList<AttachmentEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<AttachmentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full chunk is loaded right away and a new map starts. With a limit of 999 and
                // 2500 keys, the chunks hold 999, 999 and 502 keys.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadAttachments(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<AttachmentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // This loads the last, partly filled chunk. The check skips it when the key count was
            // an exact multiple of the limit.
            if (_tmpIndex > 0) {
                loadAttachments(_tmpInnerMap);
            }
            // The oversized map has been handled entirely through chunks, so it must not also
            // reach the single-query path below.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `attachmentId`,`mailId`,`fileName`,`originalName`,`mailSubject`,`filePath`,`folderName`,`fromAddress`,`sentDate`,`size`,`receivedDate`,`account`,`messageID`,`partType`,`extensionName` FROM `AttachmentEntity` WHERE `mailId` IN (");
        final int _inputSize = _map.size();
        // One "?" is added per key, so 3 keys give "IN (?,?,?)". At this point the count is at
        // most the bind limit.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite bind indexes start at 1. Key i of the map is bound at index i + 1.
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // This query passes no cancellation signal, so it runs to completion once started.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // getColumnIndex returns -1 for an absent column. In that case nothing is added and
            // every list stays as it was.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "mailId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These are fixed positions that match the order of the SELECT list above. Reordering
            // or inserting a column there means updating every index here.
            final int _cursorIndexOfAttachmentId = 0;
            final int _cursorIndexOfMailId = 1;
            final int _cursorIndexOfFileName = 2;
            final int _cursorIndexOfOriginalName = 3;
            final int _cursorIndexOfMailSubject = 4;
            final int _cursorIndexOfFilePath = 5;
            final int _cursorIndexOfFolderName = 6;
            final int _cursorIndexOfFromAddress = 7;
            final int _cursorIndexOfSentDate = 8;
            final int _cursorIndexOfSize = 9;
            final int _cursorIndexOfReceivedDate = 10;
            final int _cursorIndexOfAccount = 11;
            final int _cursorIndexOfMessageID = 12;
            final int _cursorIndexOfPartType = 13;
            final int _cursorIndexOfExtensionName = 14;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // A row whose mailId is not a key in this map is skipped.
                final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final AttachmentEntity _item_1;
                    _item_1 = new AttachmentEntity();
                    final long _tmpAttachmentId;
                    _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
                    _item_1.setAttachmentId(_tmpAttachmentId);
                    final long _tmpMailId;
                    _tmpMailId = _cursor.getLong(_cursorIndexOfMailId);
                    _item_1.setMailId(_tmpMailId);
                    final String _tmpFileName;
                    if (_cursor.isNull(_cursorIndexOfFileName)) {
                        _tmpFileName = null;
                    } else {
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                    }
                    _item_1.setFileName(_tmpFileName);
                    final String _tmpOriginalName;
                    if (_cursor.isNull(_cursorIndexOfOriginalName)) {
                        _tmpOriginalName = null;
                    } else {
                        _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
                    }
                    _item_1.setOriginalName(_tmpOriginalName);
                    final String _tmpMailSubject;
                    if (_cursor.isNull(_cursorIndexOfMailSubject)) {
                        _tmpMailSubject = null;
                    } else {
                        _tmpMailSubject = _cursor.getString(_cursorIndexOfMailSubject);
                    }
                    _item_1.setMailSubject(_tmpMailSubject);
                    final String _tmpFilePath;
                    if (_cursor.isNull(_cursorIndexOfFilePath)) {
                        _tmpFilePath = null;
                    } else {
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                    }
                    _item_1.setFilePath(_tmpFilePath);
                    final String _tmpFolderName;
                    if (_cursor.isNull(_cursorIndexOfFolderName)) {
                        _tmpFolderName = null;
                    } else {
                        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                    }
                    _item_1.setFolderName(_tmpFolderName);
                    final String _tmpFromAddress;
                    if (_cursor.isNull(_cursorIndexOfFromAddress)) {
                        _tmpFromAddress = null;
                    } else {
                        _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
                    }
                    _item_1.setFromAddress(_tmpFromAddress);
                    final long _tmpSentDate;
                    _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
                    _item_1.setSentDate(_tmpSentDate);
                    final long _tmpSize;
                    _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                    _item_1.setSize(_tmpSize);
                    final long _tmpReceivedDate;
                    _tmpReceivedDate = _cursor.getLong(_cursorIndexOfReceivedDate);
                    _item_1.setReceivedDate(_tmpReceivedDate);
                    final String _tmpAccount;
                    if (_cursor.isNull(_cursorIndexOfAccount)) {
                        _tmpAccount = null;
                    } else {
                        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                    }
                    _item_1.setAccount(_tmpAccount);
                    final String _tmpMessageID;
                    if (_cursor.isNull(_cursorIndexOfMessageID)) {
                        _tmpMessageID = null;
                    } else {
                        _tmpMessageID = _cursor.getString(_cursorIndexOfMessageID);
                    }
                    _item_1.setMessageID(_tmpMessageID);
                    final String _tmpPartType;
                    if (_cursor.isNull(_cursorIndexOfPartType)) {
                        _tmpPartType = null;
                    } else {
                        _tmpPartType = _cursor.getString(_cursorIndexOfPartType);
                    }
                    _item_1.setPartType(_tmpPartType);
                    final String _tmpExtensionName;
                    if (_cursor.isNull(_cursorIndexOfExtensionName)) {
                        _tmpExtensionName = null;
                    } else {
                        _tmpExtensionName = _cursor.getString(_cursorIndexOfExtensionName);
                    }
                    _item_1.setExtensionName(_tmpExtensionName);
                    // Attachments are appended in cursor order. The query has no ORDER BY, so the
                    // order inside each list is not set by the SQL.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * A blocking lookup that returns the first MailEntity matching both mailId and account, or
     * null when none matches.
     */
    @Override
    public final MailEntity getMailByIdAndAccount(long mailId, String account) {
        final String _sql = "select * from MailEntity where mailId=? and account=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mailId);
        _argIndex = 2;
        // A null account binds SQL NULL, which matches no row, so the method then returns null.
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        // Room checks that this blocking query is not made from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfMailId = CursorUtil.getColumnIndexOrThrow(_cursor, "mailId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
            final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sentDate");
            final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
            final int _cursorIndexOfNeedReply = CursorUtil.getColumnIndexOrThrow(_cursor, "needReply");
            final int _cursorIndexOfIsReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isReaded");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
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
            final int _cursorIndexOfIsReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isReply");
            final int _cursorIndexOfIsReplyAll = CursorUtil.getColumnIndexOrThrow(_cursor, "isReplyAll");
            final MailEntity _result;
            // Only the first row is mapped. Any further rows with the same mailId and account are
            // ignored.
            if (_cursor.moveToFirst()) {
                _result = new MailEntity();
                final long _tmpMailId;
                _tmpMailId = _cursor.getLong(_cursorIndexOfMailId);
                _result.setMailId(_tmpMailId);
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                _result.setUid(_tmpUid);
                final String _tmpSubject;
                if (_cursor.isNull(_cursorIndexOfSubject)) {
                    _tmpSubject = null;
                } else {
                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                }
                _result.setSubject(_tmpSubject);
                final long _tmpSentDate;
                _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
                _result.setSentDate(_tmpSentDate);
                final long _tmpReceivedDate;
                _tmpReceivedDate = _cursor.getLong(_cursorIndexOfReceivedDate);
                _result.setReceivedDate(_tmpReceivedDate);
                final boolean _tmpNeedReply;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNeedReply);
                _tmpNeedReply = _tmp != 0;
                _result.setNeedReply(_tmpNeedReply);
                final boolean _tmpIsReaded;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsReaded);
                _tmpIsReaded = _tmp_1 != 0;
                _result.setReaded(_tmpIsReaded);
                final boolean _tmpIsFavorite;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_2 != 0;
                _result.setFavorite(_tmpIsFavorite);
                final boolean _tmpContainsAttachments;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfContainsAttachments);
                _tmpContainsAttachments = _tmp_3 != 0;
                _result.setContainsAttachments(_tmpContainsAttachments);
                final String _tmpMessageID;
                if (_cursor.isNull(_cursorIndexOfMessageID)) {
                    _tmpMessageID = null;
                } else {
                    _tmpMessageID = _cursor.getString(_cursorIndexOfMessageID);
                }
                _result.setMessageID(_tmpMessageID);
                final int _tmpMessageNum;
                _tmpMessageNum = _cursor.getInt(_cursorIndexOfMessageNum);
                _result.setMessageNum(_tmpMessageNum);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                _result.setAccount(_tmpAccount);
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _result.setFolderName(_tmpFolderName);
                final boolean _tmpFull;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfFull);
                _tmpFull = _tmp_4 != 0;
                _result.setFull(_tmpFull);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _result.setContent(_tmpContent);
                final String _tmpAbstractStr;
                if (_cursor.isNull(_cursorIndexOfAbstractStr)) {
                    _tmpAbstractStr = null;
                } else {
                    _tmpAbstractStr = _cursor.getString(_cursorIndexOfAbstractStr);
                }
                _result.setAbstractStr(_tmpAbstractStr);
                final String _tmpJson;
                if (_cursor.isNull(_cursorIndexOfJson)) {
                    _tmpJson = null;
                } else {
                    _tmpJson = _cursor.getString(_cursorIndexOfJson);
                }
                _result.setJson(_tmpJson);
                final int _tmpDelayedOperation;
                _tmpDelayedOperation = _cursor.getInt(_cursorIndexOfDelayedOperation);
                _result.setDelayedOperation(_tmpDelayedOperation);
                final String _tmpMailKey;
                if (_cursor.isNull(_cursorIndexOfMailKey)) {
                    _tmpMailKey = null;
                } else {
                    _tmpMailKey = _cursor.getString(_cursorIndexOfMailKey);
                }
                _result.setMailKey(_tmpMailKey);
                final boolean _tmpIsReply;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsReply);
                _tmpIsReply = _tmp_5 != 0;
                _result.setReply(_tmpIsReply);
                final boolean _tmpIsReplyAll;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsReplyAll);
                _tmpIsReplyAll = _tmp_6 != 0;
                _result.setReplyAll(_tmpIsReplyAll);
            } else {
                // No matching row gives null, not an exception, so callers must check the result.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released on every path, including when
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
