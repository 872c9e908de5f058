package app.mail.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.game.mail.room.entity.AttachmentEntity;
import com.game.mail.room.entity.ContractEntity;
import com.game.mail.room.entity.ContractView;
import com.game.mail.room.entity.MailDetailInfo;
import com.game.mail.room.entity.MailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over the mail tables. Every read acquires a pooled RoomSQLiteQuery and releases it in a
 * finally block together with its cursor, so a query object is never used after its method
 * returns.
 */
public final class MailDaoImpl implements MailDao {

    public final RoomDatabase database;
    public final DeleteAttachmentsByAccountStatement attachmentAdapter;
    public final AttachmentPathUpdateStatement contractAdapter;

    // -----------------------------------------------------------------------
    // 批量按 mailId 删除附件记录
    // -----------------------------------------------------------------------
    @Override
    public final int deleteAttachmentsByMailIds(final List<Long> mailIds) {
        // Deletes every attachment row whose mailId is in the list and returns the number of rows
        // removed. Room rejects this blocking call while a suspending transaction is open on the
        // database, so the method fails here before any SQL runs.
        this.database.assertNotSuspendingTransaction();
        // The IN list is built on each call because the number of placeholders must equal
        // mailIds.size(). For example, three ids give "in (?,?,?)". An empty list gives "in ()",
        // which SQLite accepts and which matches no rows, so the call then returns 0.
        final StringBuilder _stringBuiler = StringUtil.newStringBuilder();
        _stringBuiler.append("delete from AttachmentEntity where mailId in (");
        final int _inputSize = mailIds.size();
        StringUtil.appendPlaceholders(_stringBuiler, _inputSize);
        _stringBuiler.append(")");
        final String _sql = _stringBuiler.toString();
        // The statement is compiled on every call because its SQL text changes with the size of
        // the list.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        // Bind positions are 1-based and follow list order, one per placeholder. Binding fewer
        // values than placeholders would leave the rest as NULL.
        int _argIndex = 1;
        for (Long _item : mailIds) {
            // A null id is bound as NULL. "mailId in (NULL)" is never true in SQL, so such entries
            // delete nothing and raise no error.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The delete runs inside a transaction. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the contacts of one account whose isStar column holds exactly 1. There is no ORDER
     * BY, so rows come in whatever order SQLite yields. A null accountId binds NULL, and
     * "account=NULL" matches nothing, so the result is then an empty list, never null.
     */
    @Override
    public final ArrayList<ContractEntity> getStarredContracts(final String accountId) {
        final String _sql = "select * from ContractEntity where account=? and isStar=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (accountId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, accountId);
        }
        _argIndex = 2;
        // The flag is compared as the integer 1, so only rows stored with 1 match, even though the
        // mapping below treats any nonzero value as true.
        _statement.bindLong(_argIndex, 1);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if the result lacks a column, so a mismatch between table and entity fails
            // here and is not read as wrong data.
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
            // getCount() sizes the list to the row count, so it does not grow during the loop.
            final ArrayList<ContractEntity> _result = new ArrayList<ContractEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ContractEntity _item = new ContractEntity();
                _item.setContractId(_cursor.getLong(_cursorIndexOfContractId));
                final String _tmpNickName;
                // Text columns may hold SQL NULL. Checking isNull first passes that through as a
                // Java null.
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
                _item.setLastMailDate(_cursor.getLong(_cursorIndexOfLastMailDate));
                final String _tmpAvatarImage;
                if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
                    _tmpAvatarImage = null;
                } else {
                    _tmpAvatarImage = _cursor.getString(_cursorIndexOfAvatarImage);
                }
                _item.setAvatarImage(_tmpAvatarImage);
                _item.setAvatarColor(_cursor.getInt(_cursorIndexOfAvatarColor));
                final boolean _tmpIsTop;
                // SQLite has no boolean type. Flags are stored as integers: 0 reads as false and
                // any other value as true.
                _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop) != 0;
                _item.setTop(_tmpIsTop);
                final boolean _tmpIsStar;
                _tmpIsStar = _cursor.getInt(_cursorIndexOfIsStar) != 0;
                _item.setStar(_tmpIsStar);
                final boolean _tmpImIsNotification;
                _tmpImIsNotification = _cursor.getInt(_cursorIndexOfImIsNotification) != 0;
                _item.setImIsNotification(_tmpImIsNotification);
                final boolean _tmpShowInIm;
                _tmpShowInIm = _cursor.getInt(_cursorIndexOfShowInIm) != 0;
                _item.setShowInIm(_tmpShowInIm);
                _item.setNewestUid(_cursor.getLong(_cursorIndexOfNewestUid));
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
            // The cursor is closed first, then release hands the query object back to Room's pool
            // for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    // -----------------------------------------------------------------------
    // 按收藏状态查询邮件（M.* 展开投影）
    // -----------------------------------------------------------------------
    @Override
    public final ArrayList<MailDetailInfo> queryFavoriteMails(final String accountId,
                                                              final boolean isFavorite) {
        // SQLite identifiers are case-insensitive, so the lowercase m and c refer to the aliases M
        // and C. The left joins can repeat a mail once per matching attachment and contact row.
        // Because only M's columns are selected, DISTINCT folds these back to one row per mail.
        // Left joins drop no rows from M, so which mails come back depends only on the where
        // clause: favorite flag, account and delayedOperation equal to 0, newest receivedDate
        // first.
        final String _sql = "select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.isFavorite=? and m.account=? and m.delayedOperation=0 order by M.receivedDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The boolean is bound as 1 or 0, the same way the flag columns are stored. Binding
        // follows placeholder order: favorite flag first, then account.
        final int _tmp = isFavorite ? 1 : 0;
        _statement.bindLong(_argIndex, (long) _tmp);
        _argIndex = 2;
        if (accountId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, accountId);
        }
        this.database.assertNotSuspendingTransaction();
        // The main query and the attachment and contact loads run in one transaction, so they all
        // read the same state of the database.
        this.database.beginTransaction();
        try {
            // Passing true lets DBUtil copy the rows into memory when they don't fit a single
            // cursor window. This cursor is rewound and walked twice, so both passes must see the
            // same rows.
            final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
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
                // First pass: each map gets one empty list per distinct mailId. A mailId seen
                // again reuses its list, so every mail ends up with exactly one attachment list
                // and one contact list.
                final LongSparseArray<ArrayList<AttachmentEntity>> _collectionAttachments = new LongSparseArray<ArrayList<AttachmentEntity>>();
                final LongSparseArray<ArrayList<ContractView>> _collectionContracts = new LongSparseArray<ArrayList<ContractView>>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfMailId);
                    ArrayList<AttachmentEntity> _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey);
                    if (_tmpAttachmentsCollection == null) {
                        _tmpAttachmentsCollection = new ArrayList<AttachmentEntity>();
                        _collectionAttachments.put(_tmpKey, _tmpAttachmentsCollection);
                    }
                    final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMailId);
                    ArrayList<ContractView> _tmpContractsCollection = _collectionContracts.get(_tmpKey_1);
                    if (_tmpContractsCollection == null) {
                        _tmpContractsCollection = new ArrayList<ContractView>();
                        _collectionContracts.put(_tmpKey_1, _tmpContractsCollection);
                    }
                }
                // Rewinds to before the first row, so the next moveToNext loop starts again at row
                // 0.
                _cursor.moveToPosition(-1);
                // Both maps, keyed by every mail id in the result, are handed over before any
                // MailDetailInfo is built. The second pass only reads back the lists they then
                // hold.
                this.loadAttachments(_collectionAttachments);
                this.loadContracts(_collectionContracts);
                // One MailDetailInfo per cursor row, in the receivedDate order of the query.
                final ArrayList<MailDetailInfo> _result = new ArrayList<MailDetailInfo>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final MailDetailInfo _item;
                    _item = new MailDetailInfo();
                    final MailEntity _tmpMailEntity;
                    _tmpMailEntity = new MailEntity();
                    _tmpMailEntity.setMailId(_cursor.getLong(_cursorIndexOfMailId));
                    _tmpMailEntity.setUid(_cursor.getLong(_cursorIndexOfUid));
                    final String _tmpSubject;
                    if (_cursor.isNull(_cursorIndexOfSubject)) {
                        _tmpSubject = null;
                    } else {
                        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                    }
                    _tmpMailEntity.setSubject(_tmpSubject);
                    _tmpMailEntity.setSentDate(_cursor.getLong(_cursorIndexOfSentDate));
                    _tmpMailEntity.setReceivedDate(_cursor.getLong(_cursorIndexOfReceivedDate));
                    final boolean _tmpNeedReply;
                    _tmpNeedReply = _cursor.getInt(_cursorIndexOfNeedReply) != 0;
                    _tmpMailEntity.setNeedReply(_tmpNeedReply);
                    final boolean _tmpIsReaded;
                    _tmpIsReaded = _cursor.getInt(_cursorIndexOfIsReaded) != 0;
                    _tmpMailEntity.setReaded(_tmpIsReaded);
                    final boolean _tmpIsFavorite;
                    _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                    _tmpMailEntity.setFavorite(_tmpIsFavorite);
                    final boolean _tmpContainsAttachments;
                    _tmpContainsAttachments = _cursor.getInt(_cursorIndexOfContainsAttachments) != 0;
                    _tmpMailEntity.setContainsAttachments(_tmpContainsAttachments);
                    final String _tmpMessageID;
                    if (_cursor.isNull(_cursorIndexOfMessageID)) {
                        _tmpMessageID = null;
                    } else {
                        _tmpMessageID = _cursor.getString(_cursorIndexOfMessageID);
                    }
                    _tmpMailEntity.setMessageID(_tmpMessageID);
                    _tmpMailEntity.setMessageNum(_cursor.getInt(_cursorIndexOfMessageNum));
                    final String _tmpAccount_1;
                    if (_cursor.isNull(_cursorIndexOfAccount)) {
                        _tmpAccount_1 = null;
                    } else {
                        _tmpAccount_1 = _cursor.getString(_cursorIndexOfAccount);
                    }
                    _tmpMailEntity.setAccount(_tmpAccount_1);
                    final String _tmpFolderName;
                    if (_cursor.isNull(_cursorIndexOfFolderName)) {
                        _tmpFolderName = null;
                    } else {
                        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                    }
                    _tmpMailEntity.setFolderName(_tmpFolderName);
                    final boolean _tmpFull;
                    _tmpFull = _cursor.getInt(_cursorIndexOfFull) != 0;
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
                    _tmpMailEntity.setDelayedOperation(_cursor.getInt(_cursorIndexOfDelayedOperation));
                    final String _tmpMailKey;
                    if (_cursor.isNull(_cursorIndexOfMailKey)) {
                        _tmpMailKey = null;
                    } else {
                        _tmpMailKey = _cursor.getString(_cursorIndexOfMailKey);
                    }
                    _tmpMailEntity.setMailKey(_tmpMailKey);
                    final boolean _tmpIsReply;
                    _tmpIsReply = _cursor.getInt(_cursorIndexOfIsReply) != 0;
                    _tmpMailEntity.setReply(_tmpIsReply);
                    final boolean _tmpIsReplyAll;
                    _tmpIsReplyAll = _cursor.getInt(_cursorIndexOfIsReplyAll) != 0;
                    _tmpMailEntity.setReplyAll(_tmpIsReplyAll);
                    final ArrayList<AttachmentEntity> _tmpAttachmentsCollection_1 = _collectionAttachments.get(_cursor.getLong(_cursorIndexOfMailId));
                    // Falls back to a new empty list, so a MailDetailInfo never receives a null
                    // attachment or contact list.
                    final ArrayList<AttachmentEntity> _tmpAttachmentsArrayList = _tmpAttachmentsCollection_1 != null ? _tmpAttachmentsCollection_1 : new ArrayList<AttachmentEntity>();
                    final ArrayList<ContractView> _tmpContractsCollection_1 = _collectionContracts.get(_cursor.getLong(_cursorIndexOfMailId));
                    final ArrayList<ContractView> _tmpContractsArrayList = _tmpContractsCollection_1 != null ? _tmpContractsCollection_1 : new ArrayList<ContractView>();
                    _item.setMailEntity(_tmpMailEntity);
                    _item.setAttachments(_tmpAttachmentsArrayList);
                    _item.setContracts(_tmpContractsArrayList);
                    _result.add(_item);
                }
                // Reached only after every row is mapped. An exception anywhere above skips it,
                // and endTransaction then rolls back instead of committing.
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                // The inner finally closes the cursor and releases the statement before the outer
                // finally ends the transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    // -----------------------------------------------------------------------
    // 按已读状态查询文件夹下的邮件（M.* 展开投影）
    // -----------------------------------------------------------------------
    @Override
    public final ArrayList<MailDetailInfo> queryReadMailsInFolder(final String folderName,
                                                                  final String accountId,
                                                                  final boolean isReaded) {
        // Same shape as queryFavoriteMails, but filtered by read flag, folder and account.
        // DISTINCT again folds the join duplicates to one row per mail, newest receivedDate first.
        final String _sql = "select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.isReaded=? and m.folderName =? and m.account=? and m.delayedOperation=0 order by M.receivedDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Placeholders bind in order: read flag as 1 or 0, then folderName, then account. A null
        // folderName or accountId binds NULL, which matches no row and yields an empty list.
        final int _tmp = isReaded ? 1 : 0;
        _statement.bindLong(_argIndex, (long) _tmp);
        _argIndex = 2;
        if (folderName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, folderName);
        }
        _argIndex = 3;
        if (accountId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, accountId);
        }
        this.database.assertNotSuspendingTransaction();
        // Keeps the main query and both related loads on one consistent view of the database. The
        // transaction is ended in the outer finally, after the cursor is closed.
        this.database.beginTransaction();
        try {
            // Passing true allows an in-memory copy, because this cursor is also read in two
            // passes.
            final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
            try {
                // 读取 MailEntity 列索引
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
                // 预填充附件 / 联系人集合
                final LongSparseArray<ArrayList<AttachmentEntity>> _collectionAttachments = new LongSparseArray<ArrayList<AttachmentEntity>>();
                final LongSparseArray<ArrayList<ContractView>> _collectionContracts = new LongSparseArray<ArrayList<ContractView>>();
                // First pass creates one shared empty list per distinct mailId in each map.
                // Repeated ids reuse the existing entry.
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfMailId);
                    ArrayList<AttachmentEntity> _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey);
                    if (_tmpAttachmentsCollection == null) {
                        _tmpAttachmentsCollection = new ArrayList<AttachmentEntity>();
                        _collectionAttachments.put(_tmpKey, _tmpAttachmentsCollection);
                    }
                    final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMailId);
                    ArrayList<ContractView> _tmpContractsCollection = _collectionContracts.get(_tmpKey_1);
                    if (_tmpContractsCollection == null) {
                        _tmpContractsCollection = new ArrayList<ContractView>();
                        _collectionContracts.put(_tmpKey_1, _tmpContractsCollection);
                    }
                }
                // Rewinds to before the first row so the mapping loop sees every row again.
                _cursor.moveToPosition(-1);
                // Both maps are handed over, keyed by all mail ids in the result, before any item
                // is built.
                this.loadAttachments(_collectionAttachments);
                this.loadContracts(_collectionContracts);
                final ArrayList<MailDetailInfo> _result = new ArrayList<MailDetailInfo>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final MailDetailInfo _item;
                    _item = new MailDetailInfo();
                    final MailEntity _tmpMailEntity;
                    _tmpMailEntity = new MailEntity();
                    _tmpMailEntity.setMailId(_cursor.getLong(_cursorIndexOfMailId));
                    _tmpMailEntity.setUid(_cursor.getLong(_cursorIndexOfUid));
                    final String _tmpSubject;
                    if (_cursor.isNull(_cursorIndexOfSubject)) {
                        _tmpSubject = null;
                    } else {
                        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                    }
                    _tmpMailEntity.setSubject(_tmpSubject);
                    _tmpMailEntity.setSentDate(_cursor.getLong(_cursorIndexOfSentDate));
                    _tmpMailEntity.setReceivedDate(_cursor.getLong(_cursorIndexOfReceivedDate));
                    final boolean _tmpNeedReply;
                    _tmpNeedReply = _cursor.getInt(_cursorIndexOfNeedReply) != 0;
                    _tmpMailEntity.setNeedReply(_tmpNeedReply);
                    final boolean _tmpIsReaded;
                    _tmpIsReaded = _cursor.getInt(_cursorIndexOfIsReaded) != 0;
                    _tmpMailEntity.setReaded(_tmpIsReaded);
                    final boolean _tmpIsFavorite;
                    _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                    _tmpMailEntity.setFavorite(_tmpIsFavorite);
                    final boolean _tmpContainsAttachments;
                    _tmpContainsAttachments = _cursor.getInt(_cursorIndexOfContainsAttachments) != 0;
                    _tmpMailEntity.setContainsAttachments(_tmpContainsAttachments);
                    final String _tmpMessageID;
                    if (_cursor.isNull(_cursorIndexOfMessageID)) {
                        _tmpMessageID = null;
                    } else {
                        _tmpMessageID = _cursor.getString(_cursorIndexOfMessageID);
                    }
                    _tmpMailEntity.setMessageID(_tmpMessageID);
                    _tmpMailEntity.setMessageNum(_cursor.getInt(_cursorIndexOfMessageNum));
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
                    _tmpFull = _cursor.getInt(_cursorIndexOfFull) != 0;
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
                    _tmpMailEntity.setDelayedOperation(_cursor.getInt(_cursorIndexOfDelayedOperation));
                    final String _tmpMailKey;
                    if (_cursor.isNull(_cursorIndexOfMailKey)) {
                        _tmpMailKey = null;
                    } else {
                        _tmpMailKey = _cursor.getString(_cursorIndexOfMailKey);
                    }
                    _tmpMailEntity.setMailKey(_tmpMailKey);
                    final boolean _tmpIsReply;
                    _tmpIsReply = _cursor.getInt(_cursorIndexOfIsReply) != 0;
                    _tmpMailEntity.setReply(_tmpIsReply);
                    final boolean _tmpIsReplyAll;
                    _tmpIsReplyAll = _cursor.getInt(_cursorIndexOfIsReplyAll) != 0;
                    _tmpMailEntity.setReplyAll(_tmpIsReplyAll);
                    // Looked up by the row's mailId. A missing entry becomes a new empty list, so
                    // no item carries a null list.
                    final ArrayList<AttachmentEntity> _tmpAttachmentsCollection_1 = _collectionAttachments.get(_cursor.getLong(_cursorIndexOfMailId));
                    final ArrayList<AttachmentEntity> _tmpAttachmentsArrayList = _tmpAttachmentsCollection_1 != null ? _tmpAttachmentsCollection_1 : new ArrayList<AttachmentEntity>();
                    final ArrayList<ContractView> _tmpContractsCollection_1 = _collectionContracts.get(_cursor.getLong(_cursorIndexOfMailId));
                    final ArrayList<ContractView> _tmpContractsArrayList = _tmpContractsCollection_1 != null ? _tmpContractsCollection_1 : new ArrayList<ContractView>();
                    _item.setMailEntity(_tmpMailEntity);
                    _item.setAttachments(_tmpAttachmentsArrayList);
                    _item.setContracts(_tmpContractsArrayList);
                    _result.add(_item);
                }
                // Only reached when every row has been mapped. Otherwise endTransaction rolls
                // back.
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }
}
