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
import com.game.mail.room.entity.MailDetailInfo;
import com.game.mail.room.entity.MailEntity;
import com.game.mail.viewmodel.ImapRefreshCoroutine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for mail, attachment and contract rows. Every query acquires a pooled
 * RoomSQLiteQuery or statement and releases it in a finally block, so none may be kept after the
 * method returns. Bind positions are 1-based and must match the placeholder count passed to
 * acquire.
 */
public final class MailDaoImpl implements MailDao {
    public final RoomDatabase __db;
    public final MailByAccountDeleteStatement attachmentInsertionAdapter2;
    public final MailContentUpdateStatement accountSettingsAdapter;
    public final MailReadStatusUpdateStatement contractInsertionAdapter;
    public final MailMessageUpdateStatement contractQueryAdapter;
    public final DeleteAttachmentsByAccountStatement attachmentAdapter;
    public final MailMoveAdapter mailMoveAdapter;

    @Override
    public final Object queryMailDetailsByDelayedOperation(String str, ImapRefreshCoroutine continuation) {
        // DISTINCT M.* is needed because the left joins produce one row per matching attachment or
        // contract, which would repeat a mail. Only MailEntity columns are selected, so the joins
        // affect row multiplicity, not the shape of the result.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=? and m.delayedOperation=? order by M.receivedDate DESC", 2);
        if (str == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, str);
        }
        // The delayedOperation filter is fixed at 7 here, not taken from a parameter.
        roomSQLiteQueryAcquire.bindLong(2, 7);
        // Passing true runs the callable inside a transaction. The cancellation signal lets a
        // cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(this.__db, true, DBUtil.createCancellationSignal(), new QueryMailDetailsByDelayedOperationCallable(this, roomSQLiteQueryAcquire), continuation);
    }

    @Override
    public final Object updateContractNotification(long j, Continuation dVar, boolean z) {
        // The callable receives the flag and id in the order (z, j), not in this method's
        // parameter order.
        return CoroutinesRoom.execute(this.__db, true, new UpdateContractNotificationCallable(this, z, j), dVar);
    }

    @Override
    public final Object getContractIdsByAccount(String str, Continuation<? super List<Long>> dVar) {
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("select contractId from ContractEntity where account=?", 1);
        if (str == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, str);
        }
        // Passing false runs this read without a transaction.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                Cursor cursorQuery = DBUtil.query(MailDaoImpl.this.__db, sqlQuery, false, null);
                try {
                    // The list is pre-sized to the row count. A NULL contractId is kept as a null
                    // element, not skipped.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        arrayList.add(cursorQuery.isNull(0) ? null : Long.valueOf(cursorQuery.getLong(0)));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                    sqlQuery.release();
                }
            }
        }, dVar);
    }

    @Override
    public final MailEntity getLatestMailInFolders(String str, ArrayList list, List list2) {
        // The placeholder layout is ids at 1..size, account at size+1, folders from size+2.
        // Example: 3 ids and 2 folders bind ids at 1–3, account at 4, folders at 5–6, for 6
        // arguments in total. SQLite accepts an empty IN list, so an empty list makes no row
        // match.
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("select * from MailEntity where mailId in (");
        int size = list.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(") and account=");
        sb.append("?");
        sb.append(" and folderName in (");
        int size2 = list2.size();
        StringUtil.appendPlaceholders(sb, size2);
        sb.append(") order by receivedDate DESC limit 1");
        // The argument count must equal the sum of both list sizes plus one for account, or
        // binding past the end fails.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(sb.toString(), size + 1 + size2);
        int i = 1;
        for (Long l : (ArrayList<Long>) list) {
            // A null id binds NULL, and NULL never equals any mailId, so it adds no match.
            if (l == null) {
                roomSQLiteQueryAcquire.bindNull(i);
            } else {
                roomSQLiteQueryAcquire.bindLong(i, l.longValue());
            }
            i++;
        }
        int i2 = size + 1;
        if (str == null) {
            roomSQLiteQueryAcquire.bindNull(i2);
        } else {
            roomSQLiteQueryAcquire.bindString(i2, str);
        }
        int i3 = size + 2;
        for (String str2 : (List<String>) list2) {
            if (str2 == null) {
                roomSQLiteQueryAcquire.bindNull(i3);
            } else {
                roomSQLiteQueryAcquire.bindString(i3, str2);
            }
            i3++;
        }
        // This is a blocking call. Room throws if it runs on a thread that is inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "mailId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "uid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subject");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sentDate");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "receivedDate");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "needReply");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isReaded");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isFavorite");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "containsAttachments");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "messageID");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "messageNum");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "account");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "folderName");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "full");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "content");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "abstractStr");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "json");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "delayedOperation");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "mailKey");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isReply");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isReplyAll");
            // The method stays null and is returned as null when no mail matches. Otherwise only
            // the newest row is mapped, because of limit 1.
            MailEntity mailEntity = null;
            if (cursorQuery.moveToFirst()) {
                MailEntity mailEntity2 = new MailEntity();
                mailEntity2.setMailId(cursorQuery.getLong(columnIndexOrThrow));
                mailEntity2.setUid(cursorQuery.getLong(columnIndexOrThrow2));
                mailEntity2.setSubject(cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3));
                mailEntity2.setSentDate(cursorQuery.getLong(columnIndexOrThrow4));
                mailEntity2.setReceivedDate(cursorQuery.getLong(columnIndexOrThrow5));
                // Boolean columns are stored as integers, and any nonzero value reads as true.
                mailEntity2.setNeedReply(cursorQuery.getInt(columnIndexOrThrow6) != 0);
                mailEntity2.setReaded(cursorQuery.getInt(columnIndexOrThrow7) != 0);
                mailEntity2.setFavorite(cursorQuery.getInt(columnIndexOrThrow8) != 0);
                mailEntity2.setContainsAttachments(cursorQuery.getInt(columnIndexOrThrow9) != 0);
                mailEntity2.setMessageID(cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10));
                mailEntity2.setMessageNum(cursorQuery.getInt(columnIndexOrThrow11));
                mailEntity2.setAccount(cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12));
                mailEntity2.setFolderName(cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13));
                mailEntity2.setFull(cursorQuery.getInt(columnIndexOrThrow14) != 0);
                mailEntity2.setContent(cursorQuery.isNull(columnIndexOrThrow15) ? null : cursorQuery.getString(columnIndexOrThrow15));
                mailEntity2.setAbstractStr(cursorQuery.isNull(columnIndexOrThrow16) ? null : cursorQuery.getString(columnIndexOrThrow16));
                mailEntity2.setJson(cursorQuery.isNull(columnIndexOrThrow17) ? null : cursorQuery.getString(columnIndexOrThrow17));
                mailEntity2.setDelayedOperation(cursorQuery.getInt(columnIndexOrThrow18));
                mailEntity2.setMailKey(cursorQuery.isNull(columnIndexOrThrow19) ? null : cursorQuery.getString(columnIndexOrThrow19));
                mailEntity2.setReply(cursorQuery.getInt(columnIndexOrThrow20) != 0);
                mailEntity2.setReplyAll(cursorQuery.getInt(columnIndexOrThrow21) != 0);
                mailEntity = mailEntity2;
            }
            return mailEntity;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    @Override
    public final Object getMailsByIdsSorted(String str, ArrayList list, Continuation dVar) {
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("select * from MailEntity where mailId in (");
        int size = list.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(") and account=");
        sb.append("?");
        sb.append(" order by receivedDate DESC");
        // i is both the total argument count and the account position. Example: 4 ids bind at 1–4
        // and account at 5.
        int i = size + 1;
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(sb.toString(), i);
        int i2 = 1;
        for (Long l : (ArrayList<Long>) list) {
            if (l == null) {
                roomSQLiteQueryAcquire.bindNull(i2);
            } else {
                roomSQLiteQueryAcquire.bindLong(i2, l.longValue());
            }
            i2++;
        }
        if (str == null) {
            roomSQLiteQueryAcquire.bindNull(i);
        } else {
            roomSQLiteQueryAcquire.bindString(i, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new GetMailsByIdsSortedCallable(this, roomSQLiteQueryAcquire), dVar);
    }

    @Override
    public final Object updateAccountSignOpenById(long j, Continuation dVar, boolean z) {
        // The callable receives the flag and id in the order (z, j), not in this method's
        // parameter order.
        return CoroutinesRoom.execute(this.__db, true, new UpdateAccountSignOpenByIdCallable(this, z, j), dVar);
    }

    @Override
    public final int deleteAttachmentsByAccount(String str) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.attachmentAdapter.acquire();
        if (str == null) {
            supportSQLiteStatementAcquire.bindNull(1);
        } else {
            supportSQLiteStatementAcquire.bindString(1, str);
        }
        // The single statement runs in its own transaction. If executeUpdateDelete throws, the
        // transaction is never marked successful and endTransaction rolls it back.
        this.__db.beginTransaction();
        try {
            // Returns the number of rows the statement changed, which can be 0.
            int iExecuteUpdateDelete = supportSQLiteStatementAcquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            // The statement is returned to the adapter only after the transaction ends, so the
            // next acquire can reuse it.
            this.__db.endTransaction();
            this.attachmentAdapter.release(supportSQLiteStatementAcquire);
        }
    }

    @Override
    public final ArrayList<MailDetailInfo> queryMailDetailsInFolder(String str, String str2) {
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=? and m.folderName=? and m.delayedOperation=0 order by M.receivedDate DESC", 2);
        if (str2 == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, str2);
        }
        if (str == null) {
            roomSQLiteQueryAcquire.bindNull(2);
        } else {
            roomSQLiteQueryAcquire.bindString(2, str);
        }
        this.__db.assertNotSuspendingTransaction();
        // The main query and the follow-up loads run in one transaction, so all of them read the
        // same database state.
        this.__db.beginTransaction();
        try {
            Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "mailId");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "uid");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subject");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sentDate");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "receivedDate");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "needReply");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isReaded");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isFavorite");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "containsAttachments");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "messageID");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "messageNum");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "account");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "folderName");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "full");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "content");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "abstractStr");
                int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "json");
                int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "delayedOperation");
                int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "mailKey");
                int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isReply");
                int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isReplyAll");
                LongSparseArray<ArrayList<AttachmentEntity>> longSparseArray = new LongSparseArray<>();
                LongSparseArray<ArrayList<ContractView>> longSparseArray2 = new LongSparseArray<>();
                // The first pass only collects keys. Every distinct mailId in the result gets an
                // empty list in both maps, and the rows are mapped later.
                while (cursorQuery.moveToNext()) {
                    long j = cursorQuery.getLong(columnIndexOrThrow);
                    if (longSparseArray.get(j) == null) {
                        longSparseArray.put(j, new ArrayList<>());
                    }
                    // The id is read again rather than reusing j; both reads return the same
                    // column value.
                    long j2 = cursorQuery.getLong(columnIndexOrThrow);
                    if (longSparseArray2.get(j2) == null) {
                        longSparseArray2.put(j2, new ArrayList<>());
                    }
                }
                // This rewinds the cursor so the second pass starts before the first row. Without
                // it, moveToNext would return false and the result would be empty.
                cursorQuery.moveToPosition(-1);
                // Fill the per-mail attachment and contract lists before mapping the rows.
                loadAttachments(longSparseArray);
                loadContracts(longSparseArray2);
                // The result has one MailDetailInfo per cursor row, in receivedDate DESC order.
                ArrayList<MailDetailInfo> arrayList = new ArrayList<>(cursorQuery.getCount());
                while (cursorQuery.moveToNext()) {
                    MailEntity mailEntity = new MailEntity();
                    mailEntity.setMailId(cursorQuery.getLong(columnIndexOrThrow));
                    mailEntity.setUid(cursorQuery.getLong(columnIndexOrThrow2));
                    mailEntity.setSubject(cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3));
                    mailEntity.setSentDate(cursorQuery.getLong(columnIndexOrThrow4));
                    mailEntity.setReceivedDate(cursorQuery.getLong(columnIndexOrThrow5));
                    mailEntity.setNeedReply(cursorQuery.getInt(columnIndexOrThrow6) != 0);
                    mailEntity.setReaded(cursorQuery.getInt(columnIndexOrThrow7) != 0);
                    mailEntity.setFavorite(cursorQuery.getInt(columnIndexOrThrow8) != 0);
                    mailEntity.setContainsAttachments(cursorQuery.getInt(columnIndexOrThrow9) != 0);
                    mailEntity.setMessageID(cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10));
                    mailEntity.setMessageNum(cursorQuery.getInt(columnIndexOrThrow11));
                    mailEntity.setAccount(cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12));
                    mailEntity.setFolderName(cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13));
                    mailEntity.setFull(cursorQuery.getInt(columnIndexOrThrow14) != 0);
                    mailEntity.setContent(cursorQuery.isNull(columnIndexOrThrow15) ? null : cursorQuery.getString(columnIndexOrThrow15));
                    mailEntity.setAbstractStr(cursorQuery.isNull(columnIndexOrThrow16) ? null : cursorQuery.getString(columnIndexOrThrow16));
                    mailEntity.setJson(cursorQuery.isNull(columnIndexOrThrow17) ? null : cursorQuery.getString(columnIndexOrThrow17));
                    mailEntity.setDelayedOperation(cursorQuery.getInt(columnIndexOrThrow18));
                    mailEntity.setMailKey(cursorQuery.isNull(columnIndexOrThrow19) ? null : cursorQuery.getString(columnIndexOrThrow19));
                    mailEntity.setReply(cursorQuery.getInt(columnIndexOrThrow20) != 0);
                    mailEntity.setReplyAll(cursorQuery.getInt(columnIndexOrThrow21) != 0);
                    ArrayList<AttachmentEntity> arrayList2 = longSparseArray.get(cursorQuery.getLong(columnIndexOrThrow));
                    // This fallback ensures a mail never gets a null attachment list.
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList<>();
                    }
                    ArrayList<ContractView> arrayList3 = longSparseArray2.get(cursorQuery.getLong(columnIndexOrThrow));
                    // This fallback ensures a mail never gets a null contract list.
                    if (arrayList3 == null) {
                        arrayList3 = new ArrayList<>();
                    }
                    MailDetailInfo mailDetailInfo = new MailDetailInfo();
                    mailDetailInfo.setMailEntity(mailEntity);
                    mailDetailInfo.setAttachments(arrayList2);
                    mailDetailInfo.setContracts(arrayList3);
                    arrayList.add(mailDetailInfo);
                }
                // The transaction is marked successful only after every row is mapped. An
                // exception earlier skips this call and the transaction ends unsuccessfully.
                this.__db.setTransactionSuccessful();
                return arrayList;
            } finally {
                // The cursor and query are released before the outer finally ends the transaction.
                cursorQuery.close();
                roomSQLiteQueryAcquire.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final int updateAccountSignOpen(String str, boolean z) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.mailMoveAdapter.acquire();
        // The flag binds at position 1 as 1 or 0, and the string binds at position 2.
        supportSQLiteStatementAcquire.bindLong(1, z ? 1L : 0L);
        if (str == null) {
            supportSQLiteStatementAcquire.bindNull(2);
        } else {
            supportSQLiteStatementAcquire.bindString(2, str);
        }
        // The single update runs in its own transaction. It is rolled back if executeUpdateDelete
        // throws.
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = supportSQLiteStatementAcquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.mailMoveAdapter.release(supportSQLiteStatementAcquire);
        }
    }
}
