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
import com.game.mail.room.entity.AttachmentEntity;
import com.game.mail.room.entity.ContractEntity;
import com.game.mail.room.entity.ContractView;
import com.game.mail.room.entity.MailDetailInfo;
import com.game.mail.room.entity.MailEntity;
import com.game.mail.room.entity.StepEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation. Blocking methods assert they are not inside a suspending transaction.
 * Suspending methods run their work through CoroutinesRoom.execute with a Callable.
 */
public final class MailDaoImpl implements MailDao {
    public final RoomDatabase database;
    public final StepEntityInsertionAdapter stepEntityInsertionAdapter;
    public final MailEntityAdapter mailEntityAdapter;
    public final KeyUpdateStatement keyUpdateStatement;
    public final KeyedIdUpdateStatement keyedIdUpdateStatement;
    public final FlagUpdateStatement flagUpdateStatement;

    @Override
    public final Object getContractById(long contractId, String account,
            Continuation<? super ContractEntity> continuation) {
        // account binds at position 1 and contractId at 2, matching the placeholder order in the
        // SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ContractEntity where account =? and contractId=? ",
                2);
        if (account == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, account);
        }
        query.bindLong(2, contractId);
        // Lets coroutine cancellation interrupt the running query.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        Callable<ContractEntity> callable = new Callable<ContractEntity>() {
            @Override
            public final ContractEntity call() {
                // The query is acquired outside the callable but released in its finally block, so
                // the callable must run exactly once.
                Cursor cursor = DBUtil.query(MailDaoImpl.this.database, query, false, null);
                ContractEntity entity;
                try {
                    int contractIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contractId");
                    int nickNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickName");
                    int mailAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mailAddress");
                    int accountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account");
                    int lastMailDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastMailDate");
                    int avatarImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarImage");
                    int avatarColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarColor");
                    int isTopIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isTop");
                    int isStarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isStar");
                    int imIsNotificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imIsNotification");
                    int showInImIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showInIm");
                    int newestUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "newestUid");
                    int contractKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contractKey");
                    // Only the first row is read. With no matching row the result is null.
                    if (cursor.moveToFirst()) {
                        entity = new ContractEntity();
                        entity.setContractId(cursor.getLong(contractIdIndex));
                        entity.setNickName(cursor.isNull(nickNameIndex) ? null
                                : cursor.getString(nickNameIndex));
                        entity.setMailAddress(cursor.isNull(mailAddressIndex) ? null
                                : cursor.getString(mailAddressIndex));
                        entity.setAccount(cursor.isNull(accountIndex) ? null
                                : cursor.getString(accountIndex));
                        entity.setLastMailDate(cursor.getLong(lastMailDateIndex));
                        entity.setAvatarImage(cursor.isNull(avatarImageIndex) ? null
                                : cursor.getString(avatarImageIndex));
                        entity.setAvatarColor(cursor.getInt(avatarColorIndex));
                        entity.setTop(cursor.getInt(isTopIndex) != 0);
                        entity.setStar(cursor.getInt(isStarIndex) != 0);
                        entity.setImIsNotification(cursor.getInt(imIsNotificationIndex) != 0);
                        entity.setShowInIm(cursor.getInt(showInImIndex) != 0);
                        entity.setNewestUid(cursor.getLong(newestUidIndex));
                        entity.setContractKey(cursor.isNull(contractKeyIndex) ? null
                                : cursor.getString(contractKeyIndex));
                    } else {
                        entity = null;
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return entity;
            }
        };
        // false runs the read outside a transaction. The signal ties the query to the caller's
        // cancellation.
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    /**
     * Parameter layout is one placeholder per uid, then folderName at size + 1, then account last
     * at size + 2. With three uids the folder binds at 4 and the account at 5.
     */
    @Override
    public final ArrayList<Long> getMailIdsByUids(String folderName, String account, List<Long> uids) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("select mailId from MailEntity where uid in (");
        int size = uids.size();
        StringUtil.appendPlaceholders(builder, size);
        String sql = builder.append(") and folderName=").append("?").append(" and account=").append("?")
                .append(" order by receivedDate DESC").toString();
        // Two extra arguments follow the uid placeholders: folderName and account.
        int argCount = size + 2;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, argCount);
        int index = 1;
        for (Long uid : uids) {
            // A null uid binds NULL, which never matches in an SQL IN list, so it adds no rows.
            if (uid == null) {
                query.bindNull(index);
            } else {
                query.bindLong(index, uid);
            }
            index++;
        }
        int folderIndex = size + 1;
        if (folderName == null) {
            query.bindNull(folderIndex);
        } else {
            query.bindString(folderIndex, folderName);
        }
        if (account == null) {
            query.bindNull(argCount);
        } else {
            query.bindString(argCount, account);
        }
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList<Long> result;
        try {
            // The row count is used only as the initial list capacity.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL mailId column yields a null element rather than being skipped.
                result.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public final Object updateByOperation(String key, int operation, String folderName, String account,
            Continuation continuation) {
        // The callable takes operation, key, account and folderName in that order, which differs
        // from this method's parameter order.
        UpdateByOperationCallable callable = new UpdateByOperationCallable(this, operation, key, account, folderName);
        // true runs the callable inside a transaction.
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * All steps are inserted in one transaction, so a failure on any row rolls back the whole
     * batch. The returned ids follow the order of the input list.
     */
    @Override
    public final List<Long> insertSteps(List<StepEntity> steps) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        List<Long> ids;
        try {
            ids = stepEntityInsertionAdapter.insertAndReturnIdsList(steps);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return ids;
    }

    /**
     * Returns every uid in the folder for the account, in whatever order SQLite yields them. NULL
     * uids come back as null elements.
     */
    @Override
    public final ArrayList<Long> getMailUidsInFolder(String folderName, String account) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select uid from MailEntity where folderName=? and account=?",
                2);
        if (folderName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, folderName);
        }
        if (account == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, account);
        }
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList<Long> result;
        try {
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    /**
     * Binding positions follow the statement's placeholders, not the parameter order: first goes
     * to 1, id to 2, second to 3 and third to 4.
     */
    @Override
    public final int updateByIdAndKeys(long id, String second, String first, String third) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = keyedIdUpdateStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        if (first == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, first);
        }
        statement.bindLong(2, id);
        if (second == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, second);
        }
        if (third == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, third);
        }
        // The update runs in its own transaction. The returned count is the number of rows
        // changed.
        db.beginTransaction();
        int updated;
        try {
            updated = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Releasing in finally returns the shared statement even when the update throws.
            // Otherwise later callers could not reuse it.
            sharedStatement.release(statement);
        }
        return updated;
    }

    /**
     * Binds the key at position 1 and returns the number of rows the shared statement changed.
     */
    @Override
    public final Object updateByKey(String key, Continuation<? super Integer> continuation) {
        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public final Integer call() {
                MailDaoImpl dao = MailDaoImpl.this;
                SharedSQLiteStatement sharedStatement = dao.keyUpdateStatement;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, key);
                }
                RoomDatabase db = dao.database;
                db.beginTransaction();
                Integer updated;
                try {
                    updated = statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    sharedStatement.release(statement);
                }
                return updated;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Removes every cross row whose mailId is in the list and returns how many were deleted, all
     * in one transaction.
     */
    @Override
    public final Object deleteMailContractCrossesByMailIds(List<Long> mailIds,
            Continuation<? super Integer> continuation) {
        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public final Integer call() {
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("delete from MailContractCrossEntity where mailId in (");
                StringUtil.appendPlaceholders(builder, mailIds.size());
                String sql = builder.append(")").toString();
                MailDaoImpl dao = MailDaoImpl.this;
                // Compiled fresh on every call because the placeholder count depends on the list
                // size, so this statement is not a shared one and is not released.
                SupportSQLiteStatement statement = dao.database.compileStatement(sql);
                int index = 1;
                for (Long mailId : mailIds) {
                    if (mailId == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindLong(index, mailId);
                    }
                    index++;
                }
                RoomDatabase db = dao.database;
                db.beginTransaction();
                Integer deleted;
                try {
                    deleted = statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return deleted;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Parameter layout is key at 1, flag at 2 and id at 3. The count of changed rows is returned.
     */
    @Override
    public final Object updateFlag(String key, long id, boolean flag, Continuation<? super Integer> continuation) {
        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public final Integer call() {
                MailDaoImpl dao = MailDaoImpl.this;
                SharedSQLiteStatement sharedStatement = dao.flagUpdateStatement;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, key);
                }
                // SQLite has no boolean type, so the flag is stored as 1 or 0.
                statement.bindLong(2, (long) (flag ? 1 : 0));
                statement.bindLong(3, id);
                RoomDatabase db = dao.database;
                db.beginTransaction();
                Integer updated;
                try {
                    updated = statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    sharedStatement.release(statement);
                }
                return updated;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final ArrayList<MailDetailInfo> getMailDetailsByAttachmentFlag(String account, boolean containsAttachments,
            List<String> folderNames) {
        StringBuilder builder = StringUtil.newStringBuilder();
        // DISTINCT is needed because each left join repeats a mail row once per matching
        // attachment or contract row. Without it the result would hold duplicate MailDetailInfo
        // entries.
        builder.append("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.containsAttachments=");
        builder.append("?");
        builder.append(" and m.folderName in (");
        int size = folderNames.size();
        StringUtil.appendPlaceholders(builder, size);
        String sql = builder.append(") and m.account=").append("?")
                .append(" and m.delayedOperation=0 order by M.receivedDate DESC").toString();
        int index = 2;
        // Parameter layout is containsAttachments at 1, one folder per placeholder from 2, and
        // account last at size + 2. With two folders they bind at 2 and 3 and account at 4, so
        // argCount is 4.
        int argCount = size + 2;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, argCount);
        // The boolean filter binds as 1 or 0 to match how the column is read back with != 0.
        query.bindLong(1, (long) (containsAttachments ? 1 : 0));
        for (String folderName : folderNames) {
            if (folderName == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, folderName);
            }
            index++;
        }
        if (account == null) {
            query.bindNull(argCount);
        } else {
            query.bindString(argCount, account);
        }
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        // The mail query and both relation loads run in one transaction, so the attachment and
        // contract rows come from the same database state as the mail rows.
        db.beginTransaction();
        try {
            // The cursor is closed and the query released in the inner finally, before the
            // transaction ends in the outer one.
            Cursor cursor = DBUtil.query(db, query, true, null);
            try {
                int mailIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mailId");
                int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                int subjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
                int sentDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentDate");
                int receivedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receivedDate");
                int needReplyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needReply");
                int isReadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isReaded");
                int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                int containsAttachmentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "containsAttachments");
                int messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageID");
                int messageNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageNum");
                int accountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account");
                int folderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
                int fullIndex = CursorUtil.getColumnIndexOrThrow(cursor, "full");
                int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                int abstractStrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abstractStr");
                int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
                int delayedOperationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "delayedOperation");
                int mailKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mailKey");
                int isReplyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isReply");
                int isReplyAllIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isReplyAll");
                LongSparseArray<ArrayList<AttachmentEntity>> attachmentsByMail = new LongSparseArray<>();
                LongSparseArray<ArrayList<ContractView>> contractsByMail = new LongSparseArray<>();
                // First pass: collect the mail ids so the related rows can be loaded in bulk
                while (cursor.moveToNext()) {
                    // Both maps are keyed by the same mailId column. A mail that appears on
                    // several rows gets only one list per map.
                    long attachmentKey = cursor.getLong(mailIdIndex);
                    if (attachmentsByMail.get(attachmentKey) == null) {
                        attachmentsByMail.put(attachmentKey, new ArrayList<>());
                    }
                    long contractKey = cursor.getLong(mailIdIndex);
                    if (contractsByMail.get(contractKey) == null) {
                        contractsByMail.put(contractKey, new ArrayList<>());
                    }
                }
                // Rewind to before the first row so the second loop starts again at row 0. The
                // first loop left the cursor past the last row.
                cursor.moveToPosition(-1);
                // These run only after the first pass, so every mail id in the result already has
                // a key in both maps before related rows are loaded.
                fetchAttachments(attachmentsByMail);
                fetchContracts(contractsByMail);
                ArrayList<MailDetailInfo> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    MailEntity entity = new MailEntity();
                    entity.setMailId(cursor.getLong(mailIdIndex));
                    entity.setUid(cursor.getLong(uidIndex));
                    entity.setSubject(cursor.isNull(subjectIndex) ? null
                            : cursor.getString(subjectIndex));
                    entity.setSentDate(cursor.getLong(sentDateIndex));
                    entity.setReceivedDate(cursor.getLong(receivedDateIndex));
                    entity.setNeedReply(cursor.getInt(needReplyIndex) != 0);
                    entity.setReaded(cursor.getInt(isReadedIndex) != 0);
                    entity.setFavorite(cursor.getInt(isFavoriteIndex) != 0);
                    entity.setContainsAttachments(cursor.getInt(containsAttachmentsIndex) != 0);
                    entity.setMessageID(cursor.isNull(messageIdIndex) ? null
                            : cursor.getString(messageIdIndex));
                    entity.setMessageNum(cursor.getInt(messageNumIndex));
                    entity.setAccount(cursor.isNull(accountIndex) ? null
                            : cursor.getString(accountIndex));
                    entity.setFolderName(cursor.isNull(folderNameIndex) ? null
                            : cursor.getString(folderNameIndex));
                    entity.setFull(cursor.getInt(fullIndex) != 0);
                    entity.setContent(cursor.isNull(contentIndex) ? null
                            : cursor.getString(contentIndex));
                    entity.setAbstractStr(cursor.isNull(abstractStrIndex) ? null
                            : cursor.getString(abstractStrIndex));
                    entity.setJson(cursor.isNull(jsonIndex) ? null
                            : cursor.getString(jsonIndex));
                    entity.setDelayedOperation(cursor.getInt(delayedOperationIndex));
                    entity.setMailKey(cursor.isNull(mailKeyIndex) ? null
                            : cursor.getString(mailKeyIndex));
                    entity.setReply(cursor.getInt(isReplyIndex) != 0);
                    entity.setReplyAll(cursor.getInt(isReplyAllIndex) != 0);
                    // A missing entry falls back to an empty list, so MailDetailInfo never carries
                    // null attachments or contracts.
                    ArrayList<AttachmentEntity> attachments = attachmentsByMail.get(cursor.getLong(mailIdIndex));
                    if (attachments == null) {
                        attachments = new ArrayList<>();
                    }
                    ArrayList<ContractView> contracts = contractsByMail.get(cursor.getLong(mailIdIndex));
                    if (contracts == null) {
                        contracts = new ArrayList<>();
                    }
                    MailDetailInfo info = new MailDetailInfo();
                    info.setMailEntity(entity);
                    info.setAttachments(attachments);
                    info.setContracts(contracts);
                    result.add(info);
                }
                // Marked successful only after every row is built. Any exception before this ends
                // the transaction without committing.
                db.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The adapter call runs inside a transaction, and its row count is returned unchanged.
     */
    @Override
    public final int handleMail(MailEntity entity) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        int handled;
        try {
            handled = mailEntityAdapter.handle(entity) + 0;
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return handled;
    }
}
