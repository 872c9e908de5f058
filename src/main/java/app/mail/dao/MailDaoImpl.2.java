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
import com.game.mail.models.account.UpdateMailAccountEntityContinuation;
import com.game.mail.room.entity.AttachmentEntity;
import com.game.mail.room.entity.ContractView;
import com.game.mail.room.entity.MailDetailInfo;
import com.game.mail.room.entity.MailEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

// Room-backed implementation of MailDao.
public final class MailDaoImpl implements MailDao {
    /**
     * Shared statements are reused across calls; each must be acquired before binding and released
     * after use.
     */
    public final RoomDatabase database;
    public final UpdateMailFlagsStatement updateMailFlagsStatement;
    public final DeleteMailsStatement deleteMailsStatement;
    public final UpdateMessageNumStatement updateMessageNumStatement;
    public final UpdateAttachmentPathStatement updateAttachmentPathStatement;

    @Override
    public final Object queryMailDetails(List<Long> mailIds, List<String> folderNames,
            List<Integer> validDelayOperations, String account,
            Continuation<? super List<MailDetailInfo>> continuation) {
        StringBuilder builder = StringUtil.newStringBuilder();
        // DISTINCT is needed because the left joins yield one row per matching attachment and
        // contact; without it a mail with two attachments would appear twice. The aliases m and M
        // name the same table, since SQLite identifiers are case-insensitive.
        builder.append("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=");
        builder.append("?");
        builder.append(" and m.folderName in (");
        int folderCount = folderNames.size();
        // An empty list yields "in ()", which SQLite treats as false, so the query returns no
        // rows.
        StringUtil.appendPlaceholders(builder, folderCount);
        builder.append(") and m.mailId in (");
        int mailIdCount = mailIds.size();
        StringUtil.appendPlaceholders(builder, mailIdCount);
        builder.append(") and m.delayedOperation in (");
        int operationCount = validDelayOperations.size();
        StringUtil.appendPlaceholders(builder, operationCount);
        // Argument count must equal the placeholders in order: account, folders, mail ids,
        // operations. For example, 2 folders, 3 ids and 1 operation give 7 arguments: account at
        // 1, folders at 2-3, ids at 4-6, operation at 7.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(") order by M.receivedDate DESC").toString(),
                folderCount + 1 + mailIdCount + operationCount);
        if (account == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, account);
        }
        int folderIndex = 2;
        for (String folderName : folderNames) {
            if (folderName == null) {
                query.bindNull(folderIndex);
            } else {
                query.bindString(folderIndex, folderName);
            }
            folderIndex++;
        }
        // Mail ids start right after the account (1) and the folders, so at folderCount + 2.
        int mailIdStart = folderCount + 2;
        Iterator<Long> iterator = mailIds.iterator();
        int mailIdIndex = mailIdStart;
        while (iterator.hasNext()) {
            Long mailId = iterator.next();
            if (mailId == null) {
                query.bindNull(mailIdIndex);
            } else {
                query.bindLong(mailIdIndex, mailId);
            }
            mailIdIndex++;
        }
        // Operations follow the last mail id; with 2 folders and 3 ids they start at 7.
        int operationIndex = mailIdStart + mailIdCount;
        for (Integer operation : validDelayOperations) {
            if (operation == null) {
                query.bindNull(operationIndex);
            } else {
                query.bindLong(operationIndex, operation.intValue());
            }
            operationIndex++;
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        Callable<List<MailDetailInfo>> callable = new Callable<List<MailDetailInfo>>() {
            @Override
            public final List<MailDetailInfo> call() {
                RoomDatabase db = MailDaoImpl.this.database;
                // The main query and the related loads run in one transaction so the attachments
                // and contacts match the same set of mails.
                db.beginTransaction();
                try {
                    // The cursor is read twice, so it is not closed until both passes are done.
                    Cursor cursor = DBUtil.query(db, query, true, null);
                    try {
                        int mailIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mailId");
                        int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                        int subjectColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
                        int sentDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sentDate");
                        int receivedDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "receivedDate");
                        int needReplyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "needReply");
                        int readedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isReaded");
                        int favoriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                        int containsAttachmentsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "containsAttachments");
                        int messageIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "messageID");
                        int messageNumColumn = CursorUtil.getColumnIndexOrThrow(cursor, "messageNum");
                        int accountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account");
                        int folderNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
                        int fullColumn = CursorUtil.getColumnIndexOrThrow(cursor, "full");
                        int contentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                        int abstractStrColumn = CursorUtil.getColumnIndexOrThrow(cursor, "abstractStr");
                        int jsonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "json");
                        int delayedOperationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "delayedOperation");
                        int mailKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mailKey");
                        int replyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isReply");
                        int replyAllColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isReplyAll");
                        LongSparseArray<ArrayList<AttachmentEntity>> attachmentsByMail = new LongSparseArray<>();
                        LongSparseArray<ArrayList<ContractView>> contractsByMail = new LongSparseArray<>();
                        // First pass: collect mail ids so related attachments and contacts load in bulk.
                        while (cursor.moveToNext()) {
                            long attachmentKey = cursor.getLong(mailIdColumn);
                            if (attachmentsByMail.get(attachmentKey) == null) {
                                attachmentsByMail.put(attachmentKey, new ArrayList<>());
                            }
                            long contractKey = cursor.getLong(mailIdColumn);
                            if (contractsByMail.get(contractKey) == null) {
                                contractsByMail.put(contractKey, new ArrayList<>());
                            }
                        }
                        // Rewinds to before the first row so the second pass sees every mail
                        // again.
                        cursor.moveToPosition(-1);
                        // Both maps already hold a key for every mail id in the result; they are
                        // passed on to be filled with the related rows.
                        loadAttachments(attachmentsByMail);
                        loadContracts(contractsByMail);
                        // Capacity is the row count, one MailDetailInfo per distinct mail.
                        List<MailDetailInfo> result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            MailEntity entity = new MailEntity();
                            entity.setMailId(cursor.getLong(mailIdColumn));
                            entity.setUid(cursor.getLong(uidColumn));
                            entity.setSubject(cursor.isNull(subjectColumn) ? null : cursor.getString(subjectColumn));
                            entity.setSentDate(cursor.getLong(sentDateColumn));
                            entity.setReceivedDate(cursor.getLong(receivedDateColumn));
                            entity.setNeedReply(cursor.getInt(needReplyColumn) != 0);
                            entity.setReaded(cursor.getInt(readedColumn) != 0);
                            entity.setFavorite(cursor.getInt(favoriteColumn) != 0);
                            entity.setContainsAttachments(cursor.getInt(containsAttachmentsColumn) != 0);
                            entity.setMessageID(cursor.isNull(messageIdColumn) ? null : cursor.getString(messageIdColumn));
                            entity.setMessageNum(cursor.getInt(messageNumColumn));
                            entity.setAccount(cursor.isNull(accountColumn) ? null : cursor.getString(accountColumn));
                            entity.setFolderName(cursor.isNull(folderNameColumn) ? null : cursor.getString(folderNameColumn));
                            entity.setFull(cursor.getInt(fullColumn) != 0);
                            entity.setContent(cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn));
                            entity.setAbstractStr(cursor.isNull(abstractStrColumn) ? null : cursor.getString(abstractStrColumn));
                            entity.setJson(cursor.isNull(jsonColumn) ? null : cursor.getString(jsonColumn));
                            entity.setDelayedOperation(cursor.getInt(delayedOperationColumn));
                            entity.setMailKey(cursor.isNull(mailKeyColumn) ? null : cursor.getString(mailKeyColumn));
                            entity.setReply(cursor.getInt(replyColumn) != 0);
                            entity.setReplyAll(cursor.getInt(replyAllColumn) != 0);
                            // The empty-list fallback keeps attachments and contracts non-null for
                            // every MailDetailInfo.
                            ArrayList<AttachmentEntity> attachments = attachmentsByMail.get(cursor.getLong(mailIdColumn));
                            if (attachments == null) {
                                attachments = new ArrayList<>();
                            }
                            ArrayList<ContractView> contracts = contractsByMail.get(cursor.getLong(mailIdColumn));
                            if (contracts == null) {
                                contracts = new ArrayList<>();
                            }
                            MailDetailInfo info = new MailDetailInfo();
                            info.setMailEntity(entity);
                            info.setAttachments(attachments);
                            info.setContracts(contracts);
                            result.add(info);
                        }
                        db.setTransactionSuccessful();
                        return result;
                    } finally {
                        cursor.close();
                        // Releasing returns the query to Room's pool; it must not be bound or run
                        // again after this.
                        query.release();
                    }
                } finally {
                    db.endTransaction();
                }
            }
        };
        // Runs the callable off the caller's thread inside a transaction; the signal lets a
        // cancelled coroutine stop the query.
        return CoroutinesRoom.execute(this.database, true, signal, callable, continuation);
    }

    @Override
    public final int updateMailFlags(int mailId, String account, String folderName, boolean readed, boolean flagged) {
        RoomDatabase db = database;
        // This is a blocking method; Room refuses it while a suspending transaction is open on
        // this thread.
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = updateMailFlagsStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // Binding order must match the placeholders of the shared update statement: mailId, read
        // flag, flagged flag, account, folder.
        statement.bindLong(1, mailId);
        // Booleans are stored as 1 or 0, which is how the read path turns them back into booleans
        // with != 0.
        statement.bindLong(2, (long) (readed ? 1 : 0));
        statement.bindLong(3, (long) (flagged ? 1 : 0));
        // Unlike folderName, account is bound with no null check, so a null account is not handled
        // here the way a null folderName is.
        statement.bindString(4, account);
        if (folderName == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, folderName);
        }
        db.beginTransaction();
        int updatedRows;
        try {
            updatedRows = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The statement goes back to the shared pool even when the update throws, so later
            // calls can acquire it again.
            sharedStatement.release(statement);
        }
        // Returns the number of rows changed; 0 means no mail matched the id, account and folder.
        return updatedRows;
    }

    @Override
    public final ArrayList<AttachmentEntity> getAttachmentsByMailIdsAndExtensions(List<String> extensions,
            List<String> folderNames, ArrayList<Long> mailIds) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("select * from AttachmentEntity where mailId in (");
        int mailIdCount = mailIds.size();
        StringUtil.appendPlaceholders(builder, mailIdCount);
        builder.append(") and extensionName in (");
        int extensionCount = extensions.size();
        StringUtil.appendPlaceholders(builder, extensionCount);
        builder.append(") and folderName in (");
        int folderCount = folderNames.size();
        StringUtil.appendPlaceholders(builder, folderCount);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(") order by receivedDate DESC").toString(),
                mailIdCount + 0 + extensionCount + folderCount);
        int mailIdIndex = 1;
        for (Long mailId : mailIds) {
            if (mailId == null) {
                query.bindNull(mailIdIndex);
            } else {
                query.bindLong(mailIdIndex, mailId);
            }
            mailIdIndex++;
        }
        // Extensions start right after the last mail id.
        int extensionStart = mailIdCount + 1;
        Iterator<String> iterator = extensions.iterator();
        int extensionIndex = extensionStart;
        while (iterator.hasNext()) {
            String extension = iterator.next();
            if (extension == null) {
                query.bindNull(extensionIndex);
            } else {
                query.bindString(extensionIndex, extension);
            }
            extensionIndex++;
        }
        // Folders start after the last extension.
        int folderIndex = extensionStart + extensionCount;
        for (String folderName : folderNames) {
            if (folderName == null) {
                query.bindNull(folderIndex);
            } else {
                query.bindString(folderIndex, folderName);
            }
            folderIndex++;
        }
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        // Runs synchronously with no transaction, so the cursor is read once and closed before
        // returning.
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList<AttachmentEntity> result;
        try {
            int attachmentIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentId");
            int mailIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mailId");
            int fileNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int originalNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "originalName");
            int mailSubjectColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mailSubject");
            int filePathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
            int folderNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
            int fromAddressColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fromAddress");
            int sentDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sentDate");
            int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int receivedDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "receivedDate");
            int accountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            int messageIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "messageID");
            int partTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "partType");
            int extensionNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "extensionName");
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AttachmentEntity entity = new AttachmentEntity();
                entity.setAttachmentId(cursor.getLong(attachmentIdColumn));
                entity.setMailId(cursor.getLong(mailIdColumn));
                entity.setFileName(cursor.isNull(fileNameColumn) ? null : cursor.getString(fileNameColumn));
                entity.setOriginalName(cursor.isNull(originalNameColumn) ? null : cursor.getString(originalNameColumn));
                entity.setMailSubject(cursor.isNull(mailSubjectColumn) ? null : cursor.getString(mailSubjectColumn));
                entity.setFilePath(cursor.isNull(filePathColumn) ? null : cursor.getString(filePathColumn));
                entity.setFolderName(cursor.isNull(folderNameColumn) ? null : cursor.getString(folderNameColumn));
                entity.setFromAddress(cursor.isNull(fromAddressColumn) ? null : cursor.getString(fromAddressColumn));
                entity.setSentDate(cursor.getLong(sentDateColumn));
                entity.setSize(cursor.getLong(sizeColumn));
                entity.setReceivedDate(cursor.getLong(receivedDateColumn));
                entity.setAccount(cursor.isNull(accountColumn) ? null : cursor.getString(accountColumn));
                entity.setMessageID(cursor.isNull(messageIdColumn) ? null : cursor.getString(messageIdColumn));
                entity.setPartType(cursor.isNull(partTypeColumn) ? null : cursor.getString(partTypeColumn));
                entity.setExtensionName(cursor.isNull(extensionNameColumn) ? null : cursor.getString(extensionNameColumn));
                result.add(entity);
            }
        } finally {
            cursor.close();
            // The query is released in finally so it goes back to the pool even when reading a
            // column throws.
            query.release();
        }
        return result;
    }

    @Override
    public final Object updateMessageId(long mailId, String messageId, Continuation continuation) {
        UpdateMessageIdCallable callable = new UpdateMessageIdCallable(this, messageId, mailId);
        // Runs in a transaction without a cancellation signal, so cancelling the coroutine does
        // not stop the update once it has started.
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object searchMailsByKeyword(String keyword, String account, List<String> folderNames,
            Continuation continuation) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=");
        builder.append("?");
        // Only mails whose delayedOperation is 0 are searched.
        builder.append(" and m.delayedOperation=0 and M.folderName in (");
        int folderCount = folderNames.size();
        StringUtil.appendPlaceholders(builder, folderCount);
        // The keyword is wrapped in % for a substring match; % or _ inside it act as LIKE
        // wildcards. A null keyword makes the pattern NULL, so no row matches.
        String sql = builder.append(") and M.abstractStr like '%'||").append("?")
                .append("||'%' order by M.receivedDate DESC").toString();
        int folderIndex = 2;
        // keywordIndex is both the last index and the total argument count: account at 1, folders
        // next, keyword last. With 3 folders the folders take 2-4 and the keyword takes 5, so 5
        // arguments are acquired.
        int keywordIndex = folderCount + 2;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, keywordIndex);
        if (account == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, account);
        }
        for (String folderName : folderNames) {
            if (folderName == null) {
                query.bindNull(folderIndex);
            } else {
                query.bindString(folderIndex, folderName);
            }
            folderIndex++;
        }
        if (keyword == null) {
            query.bindNull(keywordIndex);
        } else {
            query.bindString(keywordIndex, keyword);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        SearchMailsCallable callable = new SearchMailsCallable(this, query);
        // The callable takes ownership of the bound query, so it must not be released here.
        return CoroutinesRoom.execute(database, true, signal, callable, continuation);
    }

    @Override
    public final Object updateUnreadCount(int count, String account, UpdateMailAccountEntityContinuation continuation) {
        UpdateUnreadCountCallable callable = new UpdateUnreadCountCallable(this, count, account);
        // Same as updateMessageId: transactional and without a cancellation signal.
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }
}
