package app.mail.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.game.mail.room.entity.AttachmentEntity;
import com.game.mail.room.entity.ContractEntity;
import com.game.mail.room.entity.ContractView;
import com.game.mail.room.entity.MailDetailInfo;
import com.game.mail.room.entity.MailEntity;
import com.game.mail.room.entity.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO backed by __db. Each query takes a pooled RoomSQLiteQuery and hands it back with
 * release() once its cursor is closed, so a statement must never be touched after its finally
 * block has run.
 */
public final class MailDaoImpl implements MailDao {
    public final RoomDatabase __db;
    public final MailAccountEntityInsertAdapter accountInsertionAdapter2;
    public final MailContractCrossInsertAdapter __insertAdapterOfMailContractCross;

    @Override
    public final Object getSearchHistory(final String account,
            final Continuation<? super List<SearchHistoryEntity>> frame) {
        // Newest searches come first. A null account binds SQL NULL, and "account = NULL" matches
        // no row, so the result is then an empty list.
        final String _sql = "select * from SearchHistoryEntity where account = ? order by searchDatetime DESC";
        // The second argument is the placeholder count and must equal the number of "?" in _sql.
        // Here that is one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        // This signal lets cancelling the calling coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        final Callable<List<SearchHistoryEntity>> _callable = new Callable<List<SearchHistoryEntity>>() {
            @Override
            public List<SearchHistoryEntity> call() throws Exception {
                // The statement is released inside call(), not in the outer method, because the
                // callable runs later on Room's executor. Releasing it earlier would hand a pooled
                // object back while it is still bound.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The "OrThrow" lookup fails fast if a column named here is absent from the
                    // "select *" result. Renaming an entity column without updating these names
                    // breaks at runtime, not at compile time.
                    final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
                    final int _cursorIndexOfSearchDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchDatetime");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfKeywordId = CursorUtil.getColumnIndexOrThrow(_cursor, "keywordId");
                    // getCount() only pre-sizes the list. An empty result still returns an empty
                    // list, never null.
                    final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SearchHistoryEntity _item;
                        final String _tmpKeyword;
                        if (_cursor.isNull(_cursorIndexOfKeyword)) {
                            _tmpKeyword = null;
                        } else {
                            _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
                        }
                        final long _tmpSearchDatetime;
                        // Primitive columns are read without an isNull check, so a NULL here comes
                        // back as 0.
                        _tmpSearchDatetime = _cursor.getLong(_cursorIndexOfSearchDatetime);
                        final String _tmpAccount;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmpAccount = null;
                        } else {
                            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        }
                        _item = new SearchHistoryEntity(_tmpKeyword,_tmpSearchDatetime,_tmpAccount);
                        final long _tmpKeywordId;
                        _tmpKeywordId = _cursor.getLong(_cursorIndexOfKeywordId);
                        // keywordId is not a constructor argument, so it is set after construction
                        // and must stay read from its own column index.
                        _item.setKeywordId(_tmpKeywordId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released, on both the normal
                    // and the exception path.
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        // false means the query does not run inside a transaction. The callable runs off the
        // caller's thread, and the suspend result is delivered through frame.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, frame);
    }

    @Override
    public final ArrayList queryMailsFromAddress(final String address, final String account) {
        // DISTINCT collapses the rows multiplied by the joins. For example, a mail with 3
        // attachments and 1 matching contact row joins into 3 rows, and DISTINCT turns them back
        // into 1 MailEntity row. Only mails with delayedOperation = 0 from the given address, with
        // type '1', are returned, newest received first.
        final String _sql = "select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=? and c.mailAddress=? and c.type= '1' and m.delayedOperation=0 order by M.receivedDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Placeholder 1 is m.account and placeholder 2 is c.mailAddress. This is the reverse of
        // the parameter order, so the two bindings must not be swapped.
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        if (address == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, address);
        }
        // This method blocks. It throws if called from inside a suspending Room transaction, where
        // a blocking transaction could deadlock.
        __db.assertNotSuspendingTransaction();
        // The main rows and the attachment and contract loads share one transaction, so they read
        // a consistent snapshot.
        __db.beginTransaction();
        try {
            // true allows the query to return a copied cursor. This cursor is walked twice, with a
            // rewind in between.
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
                final int _cursorIndexOfIsFull = CursorUtil.getColumnIndexOrThrow(_cursor, "full");
                final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                final int _cursorIndexOfAbstractStr = CursorUtil.getColumnIndexOrThrow(_cursor, "abstractStr");
                final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                final int _cursorIndexOfDelayedOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedOperation");
                final int _cursorIndexOfMailKey = CursorUtil.getColumnIndexOrThrow(_cursor, "mailKey");
                final int _cursorIndexOfIsReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isReply");
                final int _cursorIndexOfIsReplyAll = CursorUtil.getColumnIndexOrThrow(_cursor, "isReplyAll");
                // Both maps are keyed by mailId. Each starts with one empty list per mail and is
                // then filled by the bulk loads below.
                final LongSparseArray<ArrayList<AttachmentEntity>> _collectionAttachments = new LongSparseArray<ArrayList<AttachmentEntity>>();
                final LongSparseArray<ArrayList<ContractView>> _collectionContracts = new LongSparseArray<ArrayList<ContractView>>();
                // First pass: collect the mail ids so related attachments and contracts can be loaded in bulk.
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfMailId);
                    // The get-then-put guard keeps one list per mailId even if the same id appears
                    // in several rows.
                    if (_collectionAttachments.get(_tmpKey) == null) {
                        _collectionAttachments.put(_tmpKey, new ArrayList<AttachmentEntity>());
                    }
                    final long _tmpKey_1;
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfMailId);
                    if (_collectionContracts.get(_tmpKey_1) == null) {
                        _collectionContracts.put(_tmpKey_1, new ArrayList<ContractView>());
                    }
                }
                // Rewinds to before the first row so the second loop starts again at row 0.
                // Without it the second loop would see no rows.
                _cursor.moveToPosition(-1);
                // These loads must run after every mailId key has been collected and before the
                // second pass reads the lists back.
                loadAttachments(_collectionAttachments);
                loadContracts(_collectionContracts);
                // The result holds one MailDetailInfo per cursor row, in the query's receivedDate
                // order.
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
                    // Booleans are stored as integers: any non-zero value is true, so 1 or 2 read
                    // as true, and 0 or NULL read as false. The same rule applies to every flag
                    // below.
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
                    final boolean _tmpIsFull;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsFull);
                    _tmpIsFull = _tmp_4 != 0;
                    _tmpMailEntity.setFull(_tmpIsFull);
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
                    // The map lookup can miss. In that case the mail gets a fresh empty list, so
                    // setAttachments and setContracts never receive null.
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
                // Marked successful only after every row has been mapped. An exception thrown
                // earlier skips this call, and endTransaction then rolls back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Runs after the inner finally, so the cursor is already closed and the statement
            // released when the transaction ends.
            __db.endTransaction();
        }
    }

    @Override
    public final Object getAllMailAccountUids(final Continuation<? super List<Long>> frame) {
        // No arguments are bound, so the placeholder count is 0.
        final String _sql = "select uid from MailAccountEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        final Callable<List<Long>> _callable = new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Long _item;
                        // uid is read as a nullable Long. A NULL uid becomes a null element in the
                        // list instead of 0.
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
        };
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, frame);
    }

    @Override
    public final Object getRecentContracts(final int limit, final String account,
            final Continuation<? super List<ContractEntity>> frame) {
        // Placeholder 1 is the account and placeholder 2 is the row limit, applied after sorting
        // by lastMailDate, newest first. Under SQLite rules a limit of 0 returns no rows and a
        // negative limit returns all rows.
        final String _sql = "select * from ContractEntity where account =? order by lastMailDate DESC limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        // The int limit widens to long for binding, so no value is lost.
        _statement.bindLong(_argIndex, limit);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        final Callable<List<ContractEntity>> _callable = new Callable<List<ContractEntity>>() {
            @Override
            public List<ContractEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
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
                    final List<ContractEntity> _result = new ArrayList<ContractEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ContractEntity _item;
                        _item = new ContractEntity();
                        final long _tmpContractId;
                        _tmpContractId = _cursor.getLong(_cursorIndexOfContractId);
                        _item.setContractId(_tmpContractId);
                        final String _tmpNickName;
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
                        // avatarColor and the other primitive columns read NULL as 0.
                        _tmpAvatarColor = _cursor.getInt(_cursorIndexOfAvatarColor);
                        _item.setAvatarColor(_tmpAvatarColor);
                        final boolean _tmpIsTop;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsTop);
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
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, frame);
    }

}
