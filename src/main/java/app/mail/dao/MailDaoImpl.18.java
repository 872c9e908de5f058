package app.mail.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.game.mail.room.entity.AccountEntity;
import com.game.mail.room.entity.AttachmentEntity;
import com.game.mail.room.entity.ContractView;
import com.game.mail.room.entity.GoogleOrderEntity;
import com.game.mail.room.entity.MailDetailInfo;
import com.game.mail.room.entity.MailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * This is the Room data access object for mail, account, attachment, contract and order tables.
 * Write methods wrap their statement in a transaction. Statement holders are shared, so each
 * acquire must be matched by a release in a finally block.
 */
public final class MailDaoImpl implements MailDao {
    public final AccountEntityInserter accountInsertionAdapter;
    public final RoomDatabase database;
    public final GoogleOrderInsertAdapter attachmentInsertionAdapter;
    public final UpdateContractTopStatement deleteMailStatement;
    public final UpdateContractNotificationStatement deleteAttachmentStatement2;
    public final UpdateContractAvatarStatement deleteAccountStatement;
    public final MailAccountMobileUpdateStatement insertStatement;
    public final UpdateLongSwitchStatement contractInserter;
    public final UpdateContractStarStatement mailCountAdapter;
    public final UpdateContractNickNameStatement deleteStepStatement;

    @Override
    public Object updateLongSwitch(final int contractId, final long notificationValue, Continuation<? super Integer> $completion) {
        final Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The holder hands out one reusable compiled statement. It stays bound until
                // release, so no other call can reuse it in between.
                final SupportSQLiteStatement _stmt = MailDaoImpl.this.contractInserter.acquire();
                // Placeholder 1 takes contractId and placeholder 2 takes notificationValue.
                // Swapping the bind order would write the value into the filter and the id into
                // the column.
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, contractId);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, notificationValue);
                MailDaoImpl.this.database.beginTransaction();
                try {
                    // This returns the number of rows changed. Zero means no row matched
                    // contractId.
                    final Integer _result = _stmt.executeUpdateDelete();
                    MailDaoImpl.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    // endTransaction runs before release, so the statement is not returned to the
                    // holder while its transaction is still open. It runs even when the update
                    // throws.
                    MailDaoImpl.this.database.endTransaction();
                    MailDaoImpl.this.contractInserter.release(_stmt);
                }
            }
        };
        // The true flag asks Room to run the callable on its transaction executor, so suspending
        // callers do not block their own thread.
        return CoroutinesRoom.execute(MailDaoImpl.this.database, true, callable, $completion);
    }

    @Override
    public Object insertAccount(final AccountEntity account, Continuation<? super Unit> $completion) {
        final Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // A transaction wraps the single insert so the adapter's write commits or rolls
                // back as one unit.
                MailDaoImpl.this.database.beginTransaction();
                try {
                    MailDaoImpl.this.accountInsertionAdapter.insert(account);
                    MailDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MailDaoImpl.this.database.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(MailDaoImpl.this.database, true, callable, $completion);
    }

    @Override
    public Object updateAccountMobile(final long accountId, final String mobile, final String deviceType, Continuation<? super Integer> $completion) {
        final Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = MailDaoImpl.this.insertStatement.acquire();
                // Nullable strings are bound as SQL NULL rather than as text, so a null mobile or
                // deviceType clears the stored value.
                int _argIndex = 1;
                if (mobile == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, mobile);
                }
                _argIndex = 2;
                if (deviceType == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, deviceType);
                }
                _argIndex = 3;
                // The account id binds last, at slot 3, matching the placeholder order in the
                // statement's SQL. Changing the order there requires changing it here.
                _stmt.bindLong(_argIndex, accountId);
                MailDaoImpl.this.database.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    MailDaoImpl.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    MailDaoImpl.this.database.endTransaction();
                    MailDaoImpl.this.insertStatement.release(_stmt);
                }
            }
        };
        return CoroutinesRoom.execute(MailDaoImpl.this.database, true, callable, $completion);
    }

    @Override
    public long insertGoogleOrder(final GoogleOrderEntity order) {
        // This is blocking and not suspend, so it must not be called inside a suspending Room
        // transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // This returns the row id that the adapter reports for the inserted order.
            final long _result = this.attachmentInsertionAdapter.insertAndReturnId(order);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public ArrayList<AttachmentEntity> getAttachmentsByExtensionsAndFolders(String account,
            List<String> extensions, List<String> folderNames) {
        // The SQL is built at run time because each IN list needs one placeholder per element. The
        // placeholders must appear in the same order as the binding loops below.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select * from AttachmentEntity where extensionName in (");
        final int _inputSize = extensions.size();
        // An empty list appends no placeholders, leaving "in ()". SQLite accepts that and matches
        // no rows, so an empty extension or folder list returns an empty result.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and folderName in (");
        final int _inputSize_1 = folderNames.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        _stringBuilder.append(" and account=");
        _stringBuilder.append("?");
        _stringBuilder.append(" order by receivedDate DESC");
        final String _sql = _stringBuilder.toString();
        // There is one slot per extension, one per folder name and one for the account. With 2
        // extensions and 3 folders this is 6: extensions take slots 1 and 2, folders take 3 to 5,
        // and the account takes 6.
        final int _argCount = _inputSize + _inputSize_1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : extensions) {
            // A null element is bound as SQL NULL. NULL never compares equal inside IN, so null
            // entries never match any row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The index is reset explicitly rather than carried on from the loop. This keeps the
        // folder slots starting right after the last extension slot even if the first loop
        // changes.
        _argIndex = _inputSize + 1;
        for (String _item_1 : folderNames) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        _argIndex = _inputSize + _inputSize_1 + 1;
        // A null account binds NULL to "account=?". That comparison is never true, so the query
        // then returns no rows.
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        // This is a blocking call. Room throws here if it is made from inside a suspending
        // transaction, which would otherwise deadlock waiting for the connection.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. A column missing from
            // the table throws immediately instead of reading the wrong data for each row.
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
            // getCount only presizes the list. Rows are still read one at a time with moveToNext
            // from before the first row.
            final ArrayList<AttachmentEntity> _result = new ArrayList<AttachmentEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AttachmentEntity _item_2 = new AttachmentEntity();
                _item_2.setAttachmentId(_cursor.getLong(_cursorIndexOfAttachmentId));
                _item_2.setMailId(_cursor.getLong(_cursorIndexOfMailId));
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
                _item_2.setSentDate(_cursor.getLong(_cursorIndexOfSentDate));
                _item_2.setSize(_cursor.getLong(_cursorIndexOfSize));
                _item_2.setReceivedDate(_cursor.getLong(_cursorIndexOfReceivedDate));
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
            // The cursor is closed before the query is released, so the pooled query object is
            // returned only after nothing reads from it.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object queryMailDetailsInSending(String account, Continuation<? super List<MailDetailInfo>> $completion) {
        // DISTINCT M.* keeps each mail to one row. Without it the two left joins would repeat a
        // mail once per attachment times contract, and the second pass would build duplicate
        // MailDetailInfo items. The joins add no columns to the result, because only M.* is
        // selected.
        final String _sql = "select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=? and m.folderName= 'FOLDER_SENDING' order by M.sentDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The true flag runs the callable in a transaction, and the cancellation signal lets a
        // cancelled coroutine stop the running query. The callable also opens its own transaction,
        // so the mail rows and the attachment and contract loads all read the same database state.
        return CoroutinesRoom.execute(MailDaoImpl.this.database, true, _cancellationSignal, new Callable<List<MailDetailInfo>>() {
            @Override
            public List<MailDetailInfo> call() throws Exception {
                MailDaoImpl.this.database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(MailDaoImpl.this.database, _statement, true, null);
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
                        // The first pass only gathers the distinct mailIds as map keys with empty
                        // lists. The relation loads then fill these maps in one go instead of
                        // querying once per mail.
                        final LongSparseArray<ArrayList<AttachmentEntity>> _collectionAttachments = new LongSparseArray<ArrayList<AttachmentEntity>>();
                        final LongSparseArray<ArrayList<ContractView>> _collectionContracts = new LongSparseArray<ArrayList<ContractView>>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfMailId);
                            ArrayList<AttachmentEntity> _tmpRelation = _collectionAttachments.get(_tmpKey);
                            if (_tmpRelation == null) {
                                _tmpRelation = new ArrayList<AttachmentEntity>();
                                _collectionAttachments.put(_tmpKey, _tmpRelation);
                            }
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfMailId);
                            ArrayList<ContractView> _tmpRelation_1 = _collectionContracts.get(_tmpKey_1);
                            if (_tmpRelation_1 == null) {
                                _tmpRelation_1 = new ArrayList<ContractView>();
                                _collectionContracts.put(_tmpKey_1, _tmpRelation_1);
                            }
                        }
                        // This rewinds to before the first row so the second pass sees every row
                        // again. Without it, moveToNext would return false at once and the result
                        // would be empty.
                        _cursor.moveToPosition(-1);
                        // These must run after the first pass has collected every key and before
                        // the second pass reads the lists, or mails would get no attachments or
                        // contracts.
                        MailDaoImpl.this.loadAttachments(_collectionAttachments);
                        MailDaoImpl.this.loadContracts(_collectionContracts);
                        // The count is only a starting capacity. One item is added per cursor row.
                        final List<MailDetailInfo> _result = new ArrayList<MailDetailInfo>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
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
                            // SQLite has no boolean type, so flags are stored as integers, and any
                            // non-zero value reads as true.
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
                            ArrayList<AttachmentEntity> _tmpAttachmentsCollection = null;
                            final long _tmpKey_2;
                            _tmpKey_2 = _cursor.getLong(_cursorIndexOfMailId);
                            _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey_2);
                            // A mail whose id is missing from the map still gets an empty,
                            // non-null list, so callers never see a null attachments or contracts
                            // collection.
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
                            final MailDetailInfo _item = new MailDetailInfo();
                            _item.setMailEntity(_tmpMailEntity);
                            _item.setAttachments(_tmpAttachmentsCollection);
                            _item.setContracts(_tmpContractsCollection);
                            _result.add(_item);
                        }
                        // Marking success after the whole result is built means an exception in
                        // mapping or in the relation loads rolls back the transaction. That
                        // rollback only matters for reads, but it also ends the transaction
                        // cleanly.
                        MailDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The statement is released here, so each call of this method builds a
                        // fresh query. Do not reuse _statement after the callable returns.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    MailDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getMailIdsByAccount(String account, Continuation<? super List<Long>> $completion) {
        final String _sql = "select mailId from MailEntity where account=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag is used because this is a single read with no writes, so no transaction
        // is needed.
        return CoroutinesRoom.execute(MailDaoImpl.this.database, false, _cancellationSignal, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final Cursor _cursor = DBUtil.query(MailDaoImpl.this.database, _statement, false, null);
                try {
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Long _item;
                        // The list element type is a boxed Long, and a NULL mailId becomes a null
                        // entry instead of 0.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getLong(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public int updateContractNickname(String contractId, String contractName, String updateTime) {
        // This blocking update must not run inside a suspending transaction. Room checks that here
        // before it acquires the statement.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteStepStatement.acquire();
        // The bind order is name at slot 1, id at slot 2 and update time at slot 3, following the
        // statement's placeholder order. A null for any of them is bound as SQL NULL.
        int _argIndex = 1;
        if (contractName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, contractName);
        }
        _argIndex = 2;
        if (contractId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, contractId);
        }
        _argIndex = 3;
        if (updateTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, updateTime);
        }
        this.database.beginTransaction();
        try {
            // This returns the count of updated rows. Zero means no row matched the given id,
            // possibly combined with updateTime depending on the statement's SQL.
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            // The statement is released after endTransaction, on both the success and the failure
            // path.
            this.deleteStepStatement.release(_stmt);
        }
    }

    @Override
    public Object updateMailDelayedOperation(ArrayList<Long> mailIds, int delayedOperation,
            Continuation<? super Integer> $completion) {
        // The work is delegated to UpdateDelayedOperationCallable. The true flag runs it on Room's
        // transaction executor like the other suspending writes.
        return CoroutinesRoom.execute(MailDaoImpl.this.database, true, new UpdateDelayedOperationCallable(MailDaoImpl.this, mailIds, delayedOperation), $completion);
    }
}
