package app.mail.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.game.mail.room.entity.AttachmentEntity;
import com.game.mail.room.entity.ContractEntity;
import com.game.mail.room.entity.ContractView;
import com.game.mail.room.entity.MailDetailInfo;
import com.game.mail.room.entity.MailEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Implements MailDao over __db. Each query turns cursor rows into entity objects, looking columns
 * up by name except in the ContractView fetch, which reads them by fixed position.
 */
public final class MailDaoImpl implements MailDao {
    public final RoomDatabase __db;

    public final ContractInsertAdapter __insertAdapterOfContractEntity;

    @Override
    public Object getMailDetailById(final long mailId,
            @Nullable final String account,
            @NonNull final Continuation<? super MailDetailInfo> $completion) {
        // The two left joins can repeat a mail row once per matching attachment or contract.
        // DISTINCT M.* folds those copies back into one, since only M's columns are selected.
        // SQLite matches aliases without regard to case, so m and M name the same table.
        final String _sql = "select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=? and m.mailId=? order by M.receivedDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null account is bound as NULL. In SQL, account = NULL is never true, so a null account
        // finds no row and the method yields null.
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, mailId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The second argument asks for the callable to run inside a transaction. The cancellation
        // signal lets cancelling the calling coroutine abort the running query.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MailDetailInfo>() {
            @Override
            @Nullable
            public MailDetailInfo call() throws Exception {
                // Runs the mail query and both relation queries in one transaction, so the
                // attachments and contracts are read from the same state of the database as the
                // mail row.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        // Each index lookup throws if the column is missing, so a renamed column
                        // fails loudly instead of being read from the wrong slot.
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
                        // Both maps are keyed by mailId. Every key gets an empty list before the
                        // relation fetch, so a mail with no attachments or contracts still ends up
                        // with an empty list rather than null.
                        final LongSparseArray<ArrayList<AttachmentEntity>> _collectionAttachments = new LongSparseArray<ArrayList<AttachmentEntity>>();
                        final LongSparseArray<ArrayList<ContractView>> _collectionContract = new LongSparseArray<ArrayList<ContractView>>();
                        // The first pass only collects keys. A mailId seen on several rows keeps
                        // the single list created the first time.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfMailId);
                            if (_collectionAttachments.get(_tmpKey) == null) {
                                _collectionAttachments.put(_tmpKey, new ArrayList<AttachmentEntity>());
                            }
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfMailId);
                            if (_collectionContract.get(_tmpKey_1) == null) {
                                _collectionContract.put(_tmpKey_1, new ArrayList<ContractView>());
                            }
                        }
                        // Rewinds the cursor after the key-collecting pass so the moveToFirst
                        // below reads the first row. The relation lists must be filled before the
                        // MailDetailInfo is built, because the same list objects are handed to it.
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipAttachmentEntity(_collectionAttachments);
                        __fetchRelationshipContractView(_collectionContract);
                        final MailDetailInfo _result;
                        // Only the first row becomes the result, so any later rows are ignored. If
                        // the cursor is empty the result is null, and the transaction is still
                        // marked successful.
                        if (_cursor.moveToFirst()) {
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
                            // Booleans are stored as integers, and any non-zero value reads as
                            // true. For example, 1 and 2 both give true, and only 0 gives false.
                            _tmp = _cursor.getInt(_cursorIndexOfNeedReply);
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
                            final ArrayList<AttachmentEntity> _tmpAttachmentsCollection;
                            final long _tmpKey_2;
                            _tmpKey_2 = _cursor.getLong(_cursorIndexOfMailId);
                            _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey_2);
                            final ArrayList<AttachmentEntity> _tmpAttachments;
                            // The key pass put every mailId into the map, so this fallback only
                            // guards against a missing entry. Callers always get a non-null list.
                            if (_tmpAttachmentsCollection == null) {
                                _tmpAttachments = new ArrayList<AttachmentEntity>();
                            } else {
                                _tmpAttachments = _tmpAttachmentsCollection;
                            }
                            final ArrayList<ContractView> _tmpContractsCollection;
                            final long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfMailId);
                            _tmpContractsCollection = _collectionContract.get(_tmpKey_3);
                            final ArrayList<ContractView> _tmpContracts;
                            if (_tmpContractsCollection == null) {
                                _tmpContracts = new ArrayList<ContractView>();
                            } else {
                                _tmpContracts = _tmpContractsCollection;
                            }
                            _result = new MailDetailInfo();
                            _result.setMailEntity(_tmpMailEntity);
                            _result.setAttachments(_tmpAttachments);
                            _result.setContracts(_tmpContracts);
                        } else {
                            _result = null;
                        }
                        // Must come before endTransaction in the finally block. Otherwise the
                        // transaction ends as failed.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        // The statement goes back to Room's pool here and must not be touched
                        // after this.
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Appends to each list in _map the ContractView rows whose mailId equals that list's key. The
     * lists are filled in place and the keys are left unchanged. An empty map returns at once
     * without querying.
     */
    public void __fetchRelationshipContractView(
            @NonNull final LongSparseArray<ArrayList<ContractView>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large key sets are fetched in chunks of 999.
        if (_map.size() > 999) {
            LongSparseArray<ArrayList<ContractView>> _tmpInnerMap = new LongSparseArray<ArrayList<ContractView>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            // Copies up to 999 entries at a time into a fresh map and fills each chunk by
            // recursion. Each chunk is at most 999, so the recursive call takes the single-query
            // path below. The values are the same list objects as in _map, so filling a chunk
            // fills _map. For example, 2500 keys run as chunks of 999, 999 and 502.
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipContractView(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<ContractView>>(999);
                    _tmpIndex = 0;
                }
            }
            // Fetches the last partial chunk. When the size is an exact multiple of 999, _tmpIndex
            // is 0 here and nothing more is queried.
            if (_tmpIndex > 0) {
                __fetchRelationshipContractView(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The order of this column list fixes the positions 0 to 14 read below. Adding, removing
        // or reordering a column here means changing those indices too.
        _stringBuilder.append("SELECT `mailId`,`type`,`contractId`,`nickName`,`mailAddress`,`account`,`lastMailDate`,`avatarImage`,`avatarColor`,`isTop`,`isStar`,`imIsNotification`,`showInIm`,`newestUid`,`contractKey` FROM `ContractView` WHERE `mailId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The mailId keys are the only bound arguments, one placeholder each.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "mailId");
            // If the result has no mailId column, no row can be matched to a list, so every list
            // is left as it was.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfMailId = 0;
            final int _cursorIndexOfType = 1;
            final int _cursorIndexOfContractId = 2;
            final int _cursorIndexOfNickName = 3;
            final int _cursorIndexOfMailAddress = 4;
            final int _cursorIndexOfAccount = 5;
            final int _cursorIndexOfLastMailDate = 6;
            final int _cursorIndexOfAvatarImage = 7;
            final int _cursorIndexOfAvatarColor = 8;
            final int _cursorIndexOfIsTop = 9;
            final int _cursorIndexOfIsStar = 10;
            final int _cursorIndexOfImIsNotification = 11;
            final int _cursorIndexOfShowInIm = 12;
            final int _cursorIndexOfNewestUid = 13;
            final int _cursorIndexOfContractKey = 14;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows whose mailId is not a key in this map are skipped.
                final ArrayList<ContractView> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final ContractView _item_1;
                    final ContractEntity _tmpContractEntity;
                    // Only when every contract column is NULL does the ContractView get a null
                    // contract entity, rather than one filled with defaults. mailId and type are
                    // left out of this check because they belong to ContractView itself.
                    if (_cursor.isNull(_cursorIndexOfContractId)
                            && _cursor.isNull(_cursorIndexOfNickName)
                            && _cursor.isNull(_cursorIndexOfMailAddress)
                            && _cursor.isNull(_cursorIndexOfAccount)
                            && _cursor.isNull(_cursorIndexOfLastMailDate)
                            && _cursor.isNull(_cursorIndexOfAvatarImage)
                            && _cursor.isNull(_cursorIndexOfAvatarColor)
                            && _cursor.isNull(_cursorIndexOfIsTop)
                            && _cursor.isNull(_cursorIndexOfIsStar)
                            && _cursor.isNull(_cursorIndexOfImIsNotification)
                            && _cursor.isNull(_cursorIndexOfShowInIm)
                            && _cursor.isNull(_cursorIndexOfNewestUid)
                            && _cursor.isNull(_cursorIndexOfContractKey)) {
                        _tmpContractEntity = null;
                    } else {
                        _tmpContractEntity = new ContractEntity();
                        final long _tmpContractId;
                        // Numeric columns are read without a null check, so the value returned for
                        // a NULL here follows the cursor's own behaviour.
                        _tmpContractId = _cursor.getLong(_cursorIndexOfContractId);
                        _tmpContractEntity.setContractId(_tmpContractId);
                        final String _tmpNickName;
                        if (_cursor.isNull(_cursorIndexOfNickName)) {
                            _tmpNickName = null;
                        } else {
                            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                        }
                        _tmpContractEntity.setNickName(_tmpNickName);
                        final String _tmpMailAddress;
                        if (_cursor.isNull(_cursorIndexOfMailAddress)) {
                            _tmpMailAddress = null;
                        } else {
                            _tmpMailAddress = _cursor.getString(_cursorIndexOfMailAddress);
                        }
                        _tmpContractEntity.setMailAddress(_tmpMailAddress);
                        final String _tmpAccount;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmpAccount = null;
                        } else {
                            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        }
                        _tmpContractEntity.setAccount(_tmpAccount);
                        final long _tmpLastMailDate;
                        _tmpLastMailDate = _cursor.getLong(_cursorIndexOfLastMailDate);
                        _tmpContractEntity.setLastMailDate(_tmpLastMailDate);
                        final String _tmpAvatarImage;
                        if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
                            _tmpAvatarImage = null;
                        } else {
                            _tmpAvatarImage = _cursor.getString(_cursorIndexOfAvatarImage);
                        }
                        _tmpContractEntity.setAvatarImage(_tmpAvatarImage);
                        final int _tmpAvatarColor;
                        _tmpAvatarColor = _cursor.getInt(_cursorIndexOfAvatarColor);
                        _tmpContractEntity.setAvatarColor(_tmpAvatarColor);
                        final boolean _tmpIsTop;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsTop);
                        _tmpIsTop = _tmp != 0;
                        _tmpContractEntity.setTop(_tmpIsTop);
                        final boolean _tmpIsStar;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsStar);
                        _tmpIsStar = _tmp_1 != 0;
                        _tmpContractEntity.setStar(_tmpIsStar);
                        final boolean _tmpImIsNotification;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfImIsNotification);
                        _tmpImIsNotification = _tmp_2 != 0;
                        _tmpContractEntity.setImIsNotification(_tmpImIsNotification);
                        final boolean _tmpShowInIm;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfShowInIm);
                        _tmpShowInIm = _tmp_3 != 0;
                        _tmpContractEntity.setShowInIm(_tmpShowInIm);
                        final long _tmpNewestUid;
                        _tmpNewestUid = _cursor.getLong(_cursorIndexOfNewestUid);
                        _tmpContractEntity.setNewestUid(_tmpNewestUid);
                        final String _tmpContractKey;
                        if (_cursor.isNull(_cursorIndexOfContractKey)) {
                            _tmpContractKey = null;
                        } else {
                            _tmpContractKey = _cursor.getString(_cursorIndexOfContractKey);
                        }
                        _tmpContractEntity.setContractKey(_tmpContractKey);
                    }
                    // A ContractView is created for every matched row, even when its contract
                    // entity is null.
                    _item_1 = new ContractView();
                    final long _tmpMailId;
                    _tmpMailId = _cursor.getLong(_cursorIndexOfMailId);
                    _item_1.setMailId(_tmpMailId);
                    final int _tmpType;
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                    _item_1.setType(_tmpType);
                    _item_1.setContractEntity(_tmpContractEntity);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Blocking lookup on the calling thread. It returns the first MailEntity matching uid, folder
     * and account, or null if there is none.
     */
    @Override
    @Nullable
    public MailEntity getMailByUidAndFolder(final long uid, @Nullable final String folderName,
            @Nullable final String account) {
        // A null folderName or account is bound as NULL, and = NULL is never true, so the query
        // then returns no row. With no ORDER BY, it is unspecified which row comes first when
        // several match.
        final String _sql = "select * from MailEntity where uid=? and folderName=? and account=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        _argIndex = 2;
        if (folderName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, folderName);
        }
        _argIndex = 3;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        // Room's check that this blocking read is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
            // Only the first row is mapped, and an empty cursor gives null.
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
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed and the statement released even if mapping throws.
            _statement.release();
        }
    }

}
