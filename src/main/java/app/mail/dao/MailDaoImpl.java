package app.mail.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.game.mail.room.MailDatabase;
import com.game.mail.room.entity.AccountEntity;
import com.game.mail.room.entity.AccountView;
import com.game.mail.room.entity.AttachmentEntity;
import com.game.mail.room.entity.ContractEntity;
import com.game.mail.room.entity.ContractView;
import com.game.mail.room.entity.GoogleOrderEntity;
import com.game.mail.room.entity.MailAccountEntity;
import com.game.mail.room.entity.MailContractCrossEntity;
import com.game.mail.room.entity.MailDetailInfo;
import com.game.mail.room.entity.MailEntity;
import com.game.mail.room.entity.SearchHistoryEntity;
import com.game.mail.room.entity.StepEntity;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Room DAO implementation. The constructor wires up the Room statements and adapters;
// the methods query and update accounts, contracts and mails.
public final class MailDaoImpl implements MailDao {
    public final RoomDatabase database;

    public final MailEntityInserter accountInsertAdapter;

    public final AttachmentEntityInserter accountUpdateAdapter;

    public final ContractInsertAdapter contractDao;

    public final AccountEntityInserter accountInsertionAdapter;

    public final SearchHistoryInserter mailInsertAdapter;

    public final MailAccountEntityInsertAdapter accountInsertionAdapter2;

    public final MailContractCrossInsertAdapter contractCrossInserter;

    public final GoogleOrderInsertAdapter attachmentInsertionAdapter;

    public final StepInsertAdapter contractDeleteAdapter;

    public final MailEntityUpdateAdapter accountDeleteAdapter;

    public final MailJsonUpdateStatement accountQueryAdapter;

    public final MailContentUpdateStatement accountSettingsAdapter;

    public final MailMessageUpdateStatement contractQueryAdapter;

    public final MailReadStatusUpdateStatement contractInsertionAdapter;

    public final MailByAccountDeleteStatement attachmentInsertionAdapter2;

    public final AttachmentPathUpdateStatement contractAdapter;

    public final DeleteAttachmentsByAccountStatement attachmentAdapter;

    public final UpdateContractNicknameStatement deleteAttachmentStatement;

    public final UpdateContractNickNameAndDateStatement mailDraftAdapter;

    public final UpdateContractNickNameOnlyStatement deleteStepStatement;

    public final DeleteContractByAccountStatement clearSecretStatement;

    public final UpdateContractAvatarStatement deleteAccountStatement;

    public final UpdateContractStarStatement mailCountAdapter;

    public final UpdateContractTopStatement deleteMailStatement;

    public final UpdateContractNotificationStatement deleteAttachmentStatement2;

    public final UpdateContractImSettingsStatement mailLabelAdapter;

    public final AccountReceiveMailUpdateStatement mailMoveAdapter;

    public final AccountAvatarStatement mailRestoreAdapter;

    public final UpdateAccountNicknameStatement mailArchiveAdapter;

    public final UpdateAccountSignStatement deleteStatement;

    public final AccountSignOpenUpdateStatement mailReceiveAdapter;

    public final AccountNotificationUpdateStatement clearStatement;

    public final AccountDeleteStatement deleteStatement2;

    public final MailAccountDeleteStatement deleteByIdStatement;

    public final MailAccountMobileUpdateStatement insertStatement;

    public final MailAccountWelcomeUpdateStatement mailUnreadAdapter;

    public final UpdateSafeSwitchStatement removeStatement;

    public final UpdateLongSwitchStatement contractInserter;

    public final SearchHistoryKeywordDeleteStatement searchHistoryKeywordDeleteStatement;

    /**
     * Every statement and adapter is built against the same database, so they all share its
     * connection and transaction state. Shared statements are compiled lazily and reused: each
     * method acquires one, binds it, and releases it.
     */
    public MailDaoImpl(final MailDatabase database) {
        this.database = database;
        this.accountInsertAdapter = new MailEntityInserter(database);
        this.accountUpdateAdapter = new AttachmentEntityInserter(database);
        this.contractDao = new ContractInsertAdapter(database);
        this.accountInsertionAdapter = new AccountEntityInserter(database);
        this.mailInsertAdapter = new SearchHistoryInserter(database);
        this.accountInsertionAdapter2 = new MailAccountEntityInsertAdapter(database);
        this.contractCrossInserter = new MailContractCrossInsertAdapter(database);
        this.attachmentInsertionAdapter = new GoogleOrderInsertAdapter(database);
        this.contractDeleteAdapter = new StepInsertAdapter(database);
        new MailEntityDeletionAdapter(database);
        this.accountDeleteAdapter = new MailEntityUpdateAdapter(database);
        new AccountUpdateAdapter(database);
        this.accountQueryAdapter = new MailJsonUpdateStatement(database);
        this.accountSettingsAdapter = new MailContentUpdateStatement(database);
        this.contractQueryAdapter = new MailMessageUpdateStatement(database);
        this.contractInsertionAdapter = new MailReadStatusUpdateStatement(database);
        this.attachmentInsertionAdapter2 = new MailByAccountDeleteStatement(database);
        this.contractAdapter = new AttachmentPathUpdateStatement(database);
        this.attachmentAdapter = new DeleteAttachmentsByAccountStatement(database);
        new UpdateContractLastMailDateStatement(database);
        this.deleteAttachmentStatement = new UpdateContractNicknameStatement(database);
        this.mailDraftAdapter = new UpdateContractNickNameAndDateStatement(database);
        this.deleteStepStatement = new UpdateContractNickNameOnlyStatement(database);
        this.clearSecretStatement = new DeleteContractByAccountStatement(database);
        this.deleteAccountStatement = new UpdateContractAvatarStatement(database);
        this.mailCountAdapter = new UpdateContractStarStatement(database);
        this.deleteMailStatement = new UpdateContractTopStatement(database);
        this.deleteAttachmentStatement2 = new UpdateContractNotificationStatement(database);
        this.mailLabelAdapter = new UpdateContractImSettingsStatement(database);
        this.mailMoveAdapter = new AccountReceiveMailUpdateStatement(database);
        this.mailRestoreAdapter = new AccountAvatarStatement(database);
        this.mailArchiveAdapter = new UpdateAccountNicknameStatement(database);
        this.deleteStatement = new UpdateAccountSignStatement(database);
        this.mailReceiveAdapter = new AccountSignOpenUpdateStatement(database);
        this.clearStatement = new AccountNotificationUpdateStatement(database);
        this.deleteStatement2 = new AccountDeleteStatement(database);
        this.searchHistoryKeywordDeleteStatement = new SearchHistoryKeywordDeleteStatement(database);
        new SearchHistoryKeywordIdDeleteStatement(database);
        this.deleteByIdStatement = new MailAccountDeleteStatement(database);
        this.insertStatement = new MailAccountMobileUpdateStatement(database);
        this.mailUnreadAdapter = new MailAccountWelcomeUpdateStatement(database);
        this.removeStatement = new UpdateSafeSwitchStatement(database);
        this.contractInserter = new UpdateLongSwitchStatement(database);
    }

    @Override
    public final int countMailsInFolder(final String folder, final String account) {
        // count() always yields one row, so this returns 0 when nothing matches.
        final RoomSQLiteQuery queryStatement = RoomSQLiteQuery.acquire("select count(mailId) from MailEntity where folderName=? and account=?", 2);
        // A null folder or account binds NULL. "folderName=NULL" is never true in SQL, so a null
        // argument always counts 0.
        if (folder == null) {
            queryStatement.bindNull(1);
        } else {
            queryStatement.bindString(1, folder);
        }
        if (account == null) {
            queryStatement.bindNull(2);
        } else {
            queryStatement.bindString(2, account);
        }
        // This is a blocking call. Room throws here if it is called on a thread that holds a
        // suspending transaction, because it would block that transaction.
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, queryStatement, false, null);
        try {
            int result = 0;
            // The guard keeps the default of 0 if the cursor is empty.
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            return result;
        } finally {
            cursor.close();
            queryStatement.release();
        }
    }

    @Override
    public final AccountEntity getAccountByGameUid(final long uid) {
        // Only the first row is mapped. If several accounts share a gameUID, the rest are ignored.
        final RoomSQLiteQuery queryStatement = RoomSQLiteQuery.acquire("select * from AccountEntity where gameUID=?", 1);
        queryStatement.bindLong(1, uid);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, queryStatement, false, null);
        try {
            // Column indexes are resolved once by name. A missing column throws here, before any
            // row is read.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "loginDate");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "showImageInMail");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "avatarImage");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "avatarColor");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "isOpenNotification");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "isReceiveMail");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "sign");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "signOpen");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "protocolType");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "host");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "port");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "isSSL");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "smtpHost");
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "smtpPort");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "smtpIsSSL");
            final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "parentAccount");
            final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "gameUID");
            final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "changeSign");
            // Stays null when no account has this gameUID.
            AccountEntity accountEntity = null;
            if (cursor.moveToFirst()) {
                final AccountEntity entity = new AccountEntity();
                entity.setAccountId(cursor.getLong(columnIndexOrThrow));
                // Text columns that are SQL NULL map to null, not to an empty string.
                entity.setAccount(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                entity.setPassword(cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
                entity.setNickname(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                entity.setLoginDate(cursor.getLong(columnIndexOrThrow5));
                // Boolean columns are stored as integers, and any nonzero value reads as true.
                entity.setShowImageInMail(cursor.getInt(columnIndexOrThrow6) != 0);
                entity.setAvatarImage(cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7));
                entity.setAvatarColor(cursor.getInt(columnIndexOrThrow8));
                entity.setOpenNotification(cursor.getInt(columnIndexOrThrow9) != 0);
                entity.setReceiveMail(cursor.getInt(columnIndexOrThrow10) != 0);
                entity.setSign(cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11));
                entity.setSignOpen(cursor.getInt(columnIndexOrThrow12) != 0);
                entity.setProtocolType(cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13));
                entity.setHost(cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14));
                entity.setPort(cursor.getInt(columnIndexOrThrow15));
                entity.setSSL(cursor.getInt(columnIndexOrThrow16) != 0);
                entity.setSmtpHost(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17));
                entity.setSmtpPort(cursor.getInt(columnIndexOrThrow18));
                entity.setSmtpIsSSL(cursor.getInt(columnIndexOrThrow19) != 0);
                entity.setParentAccount(cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20));
                entity.setGameUID(cursor.getLong(columnIndexOrThrow21));
                entity.setChangeSign(cursor.getInt(columnIndexOrThrow22) != 0);
                accountEntity = entity;
            }
            return accountEntity;
        } finally {
            cursor.close();
            queryStatement.release();
        }
    }

    @Override
    public final Object getContractsByAccount(final String account, final Continuation<? super List<ContractEntity>> continuation) {
        // The query is bound on the caller's thread. It runs and is released inside the callable
        // on Room's executor.
        final RoomSQLiteQuery queryStatement = RoomSQLiteQuery.acquire("select * from ContractEntity where account=?", 1);
        // A null account binds NULL, which matches no row, so the result is an empty list.
        if (account == null) {
            queryStatement.bindNull(1);
        } else {
            queryStatement.bindString(1, account);
        }
        // Read-only, so this runs outside a transaction. The cancellation signal lets coroutine
        // cancellation abort the running query.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<List<ContractEntity>>() {
            @Override
            public List<ContractEntity> call() {
                final Cursor cursor = DBUtil.query(MailDaoImpl.this.database, queryStatement, false, null);
                try {
                    final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "contractId");
                    final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "nickName");
                    final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "mailAddress");
                    final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "account");
                    final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "lastMailDate");
                    final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "avatarImage");
                    final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "avatarColor");
                    final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "isTop");
                    final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "isStar");
                    final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "imIsNotification");
                    final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "showInIm");
                    final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "newestUid");
                    final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "contractKey");
                    // The list is presized to the row count. An empty result returns an empty
                    // list, never null.
                    final ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final ContractEntity entity = new ContractEntity();
                        entity.setContractId(cursor.getLong(columnIndexOrThrow));
                        entity.setNickName(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                        entity.setMailAddress(cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
                        entity.setAccount(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                        entity.setLastMailDate(cursor.getLong(columnIndexOrThrow5));
                        entity.setAvatarImage(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                        entity.setAvatarColor(cursor.getInt(columnIndexOrThrow7));
                        entity.setTop(cursor.getInt(columnIndexOrThrow8) != 0);
                        entity.setStar(cursor.getInt(columnIndexOrThrow9) != 0);
                        entity.setImIsNotification(cursor.getInt(columnIndexOrThrow10) != 0);
                        entity.setShowInIm(cursor.getInt(columnIndexOrThrow11) != 0);
                        entity.setNewestUid(cursor.getLong(columnIndexOrThrow12));
                        entity.setContractKey(cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13));
                        arrayList.add(entity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // The query is released only after the cursor is closed, and in finally, so it
                    // is returned to Room's pool even when mapping throws.
                    queryStatement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateSafeSwitch(final int safeSwitch, final long account, final Continuation<? super Integer> continuation) {
        // "true" makes Room run this inside its transaction context, so the suspending caller
        // waits for the write to complete.
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // The shared statement is reused across calls, so it must be acquired per call and
                // released in finally.
                final SupportSQLiteStatement acquire = MailDaoImpl.this.removeStatement.acquire();
                // Bind order must match the compiled statement: 1 is the switch value, 2 is the
                // account id.
                acquire.bindLong(1, safeSwitch);
                acquire.bindLong(2, account);
                // The transaction is opened after binding. Every return path goes through
                // endTransaction.
                MailDaoImpl.this.database.beginTransaction();
                try {
                    final Integer value = acquire.executeUpdateDelete();
                    // The transaction is marked successful only after the update returns. A throw
                    // skips this, and endTransaction rolls back.
                    MailDaoImpl.this.database.setTransactionSuccessful();
                    return value;
                } finally {
                    MailDaoImpl.this.database.endTransaction();
                    // The statement is released after endTransaction, so it goes back to the pool
                    // whether the update succeeded or not.
                    MailDaoImpl.this.removeStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Builds the statement per call because the number of placeholders depends on the list size.
     * Bind order is fixed: index 1 is the read flag, indexes 2..size+1 are the mail ids, and
     * size+2 is the account. For example, three ids give "where mailId in (?,?,?) and account=?",
     * with the account bound at index 5.
     */
    @Override
    public final int updateMailsReadStatus(final String account, final boolean isReaded, final List<Long> mailIds) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("update MailEntity set isReaded=");
        stringBuilder.append("?");
        stringBuilder.append(" where mailId in (");
        // The size is read once and used both for the placeholder count and the account index, so
        // the list must not change while binding.
        final int size = mailIds.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        stringBuilder.append(") and account=");
        stringBuilder.append("?");
        final SupportSQLiteStatement compileStatement = this.database.compileStatement(stringBuilder.toString());
        // The flag is stored as an integer: 1 for read, 0 for unread.
        int n = 0;
        if (isReaded) {
            n = 1;
        }
        compileStatement.bindLong(1, n);
        int n2 = 2;
        // A null id binds NULL, which never equals any mailId, so that entry matches no row.
        for (final Long n3 : mailIds) {
            if (n3 == null) {
                compileStatement.bindNull(n2);
            } else {
                compileStatement.bindLong(n2, n3);
            }
            ++n2;
        }
        // This must equal the number of id placeholders plus 2, or the account lands on the wrong
        // index.
        final int n4 = size + 2;
        if (account == null) {
            compileStatement.bindNull(n4);
        } else {
            compileStatement.bindString(n4, account);
        }
        // The update runs in its own transaction. If executeUpdateDelete throws, endTransaction
        // runs without the success mark and the change is rolled back. Returns the number of rows
        // changed.
        this.database.beginTransaction();
        try {
            final int executeUpdateDelete = compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Object getTopContractIds(final Continuation<? super List<Long>> continuation) {
        // Lists contract ids ordered by how many MailContractCrossEntity rows each has, most
        // first. Ids with equal counts come in no set order. A NULL contractId forms its own group
        // with a count of 0, so it sorts last.
        final RoomSQLiteQuery queryStatement = RoomSQLiteQuery.acquire("select contractId from MailContractCrossEntity group by contractId order by count(contractId) DESC", 0);
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                final Cursor cursor = DBUtil.query(MailDaoImpl.this.database, queryStatement, false, null);
                try {
                    // An empty table gives an empty list, never null.
                    final ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Long value;
                        // A NULL id is kept as a null element, not skipped, so the list can hold
                        // null.
                        if (cursor.isNull(0)) {
                            value = null;
                        } else {
                            value = cursor.getLong(0);
                        }
                        arrayList.add(value);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    queryStatement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final int deleteMailAccount(final long id) {
        // This is a blocking call, the same as countMailsInFolder. It is not for use inside a
        // suspending transaction.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.deleteByIdStatement.acquire();
        acquire.bindLong(1, id);
        // Returns the number of rows deleted, which is 0 when no account has this id.
        this.database.beginTransaction();
        try {
            final int executeUpdateDelete = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(acquire);
        }
    }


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
        SharedSQLiteStatement sharedStatement = contractQueryAdapter;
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
            List<String> folderNames, List<Long> mailIds) {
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
    public final Object updateAccountNickname(long mailId, String messageId, Continuation continuation) {
        UpdateContractTopByAccountCallable callable = new UpdateContractTopByAccountCallable(this, messageId, mailId);
        // Runs in a transaction without a cancellation signal, so cancelling the coroutine does
        // not stop the update once it has started.
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object searchMailsByKeyword(String keyword, String account, List<String> folderNames,
            Continuation<? super List<MailDetailInfo>> continuation) {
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
        QueryMailDetailsCallable callable = new QueryMailDetailsCallable(this, query);
        // The callable takes ownership of the bound query, so it must not be released here.
        return CoroutinesRoom.execute(database, true, signal, callable, continuation);
    }

    @Override
    public final Object updateAccountAvatar(int count, String account, Continuation<? super Integer> continuation) {
        UpdateContractAvatarColorCallable callable = new UpdateContractAvatarColorCallable(this, count, account);
        // Same as updateAccountNickname: transactional and without a cancellation signal.
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }


  @Override
  public final Object updateMailJson(final long mailId, final String account,
      final Continuation<? super Integer> continuation) {
    // Runs the update as a suspending call on Room's executor. The returned object is the
    // coroutine result, the number of rows changed.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = accountQueryAdapter.acquire();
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
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          // The shared statement is released only after the transaction ends, and also on failure,
          // so later calls can acquire it again.
          accountQueryAdapter.release(_stmt);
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
    database.assertNotSuspendingTransaction();
    // The transaction keeps the mail query and the attachment and contract loads on one consistent
    // snapshot.
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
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
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final int deleteGoogleOrders(final List<String> purchaseTokens) {
    // This is a blocking method, so it must not be called from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from GoogleOrderEntity where purchaseToken in (");
    final int _inputSize = purchaseTokens.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call because the placeholder count follows the list size. An empty list
    // deletes nothing.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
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
    database.beginTransaction();
    try {
      // Returns the number of rows deleted.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final List<Long> insertMailContractCrosses(final MailContractCrossEntity... mail) {
    this.database.assertNotSuspendingTransaction();
    // All entities are inserted in one transaction, so either all of them commit or none do. The
    // result holds one row id per entity, in input order.
    this.database.beginTransaction();
    try {
      List<Long> _result = this.contractCrossInserter.insertAndReturnIdsList(mail);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }


    // Reads one AccountView row by game UID, filling its account and mail account entities
    // from the query cursor; the mail account is null when all of its columns are null.
    @Override
    public final AccountView getAccountViewByGameUid(long gameUID) {
        // The column set comes from AccountView via select *. Added view columns are ignored, but
        // every name looked up below must still exist.
        final String _sql = "select * from AccountView where gameUID=?";
        // The statement comes from Room's pool and is sized for one bound argument. It must be
        // released exactly once, in the finally block, and must not be used after release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite bind indexes start at 1, not 0.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, gameUID);
        // Room rejects this blocking read when it is called from inside a coroutine-based
        // transaction, because that transaction's connection is not on this thread.
        database.assertNotSuspendingTransaction();
        // The query is passed without copying the cursor and with no cancellation signal, so the
        // read cannot be cancelled and the cursor must be closed here.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Every column index is resolved before the cursor moves. So if the view lacks any
            // named column, this throws IllegalArgumentException even when no row matches.
            // Renaming or dropping a view column breaks this method at once.
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
            final int _cursorIndexOfLoginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "loginDate");
            final int _cursorIndexOfShowImageInMail = CursorUtil.getColumnIndexOrThrow(_cursor, "showImageInMail");
            final int _cursorIndexOfAvatarImage = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarImage");
            final int _cursorIndexOfAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarColor");
            final int _cursorIndexOfIsOpenNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNotification");
            final int _cursorIndexOfIsReceiveMail = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveMail");
            final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
            final int _cursorIndexOfSignOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "signOpen");
            final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolType");
            final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
            final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
            final int _cursorIndexOfIsSSL = CursorUtil.getColumnIndexOrThrow(_cursor, "isSSL");
            final int _cursorIndexOfSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
            final int _cursorIndexOfSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
            final int _cursorIndexOfSmtpIsSSL = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpIsSSL");
            final int _cursorIndexOfParentAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "parentAccount");
            final int _cursorIndexOfGameUID = CursorUtil.getColumnIndexOrThrow(_cursor, "gameUID");
            final int _cursorIndexOfChangeSign = CursorUtil.getColumnIndexOrThrow(_cursor, "changeSign");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfAccountNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNickName");
            final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
            final int _cursorIndexOfRnConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "rnConfirmed");
            final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColor");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfWeChat = CursorUtil.getColumnIndexOrThrow(_cursor, "weChat");
            final int _cursorIndexOfQq = CursorUtil.getColumnIndexOrThrow(_cursor, "qq");
            final int _cursorIndexOfVipId = CursorUtil.getColumnIndexOrThrow(_cursor, "vipId");
            final int _cursorIndexOfUpdatePwdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatePwdAt");
            final int _cursorIndexOfVipExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "vipExpireAt");
            final int _cursorIndexOfAccountCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "accountCreatedAt");
            final int _cursorIndexOfMailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mailAddress");
            final int _cursorIndexOfMainMailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mainMailAddress");
            final int _cursorIndexOfMailType = CursorUtil.getColumnIndexOrThrow(_cursor, "mailType");
            final int _cursorIndexOfRandomAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "randomAddress");
            final int _cursorIndexOfMailCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mailCreatedAt");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "secret");
            final int _cursorIndexOfIsReadWelcomeMail = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadWelcomeMail");
            final int _cursorIndexOfSafeSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "safeSwitch");
            final int _cursorIndexOfLongSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "longSwitch");
            final int _cursorIndexOfLongRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "longRecord");
            final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
            final AccountView _result;
            // Only the first row is read. If several rows share this gameUID, the rest are
            // silently ignored, and which one comes first is up to SQLite because the query has no
            // ORDER BY.
            if (_cursor.moveToFirst()) {
                // Unlike the mail account, the account entity is always built when a row exists,
                // even if every one of its columns is NULL.
                final AccountEntity _tmpAccount;
                final long _tmpAccountId;
                // accountId, loginDate, gameUID and the other primitive columns are read without a
                // null check. On Android a NULL column read through getLong or getInt yields 0, so
                // NULL and 0 cannot be told apart here.
                _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                final String _tmpAccount_1;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount_1 = null;
                } else {
                    _tmpAccount_1 = _cursor.getString(_cursorIndexOfAccount);
                }
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                final String _tmpNickname;
                if (_cursor.isNull(_cursorIndexOfNickname)) {
                    _tmpNickname = null;
                } else {
                    _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                }
                final long _tmpLoginDate;
                _tmpLoginDate = _cursor.getLong(_cursorIndexOfLoginDate);
                final boolean _tmpShowImageInMail;
                final int _tmp;
                // Booleans are stored as integers. Any non-zero value reads as true, so 1 and 5
                // are both true and only 0 is false.
                _tmp = _cursor.getInt(_cursorIndexOfShowImageInMail);
                _tmpShowImageInMail = _tmp != 0;
                final String _tmpAvatarImage;
                if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
                    _tmpAvatarImage = null;
                } else {
                    _tmpAvatarImage = _cursor.getString(_cursorIndexOfAvatarImage);
                }
                final int _tmpAvatarColor;
                _tmpAvatarColor = _cursor.getInt(_cursorIndexOfAvatarColor);
                final boolean _tmpIsOpenNotification;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenNotification);
                _tmpIsOpenNotification = _tmp_1 != 0;
                final boolean _tmpIsReceiveMail;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsReceiveMail);
                _tmpIsReceiveMail = _tmp_2 != 0;
                final String _tmpSign;
                if (_cursor.isNull(_cursorIndexOfSign)) {
                    _tmpSign = null;
                } else {
                    _tmpSign = _cursor.getString(_cursorIndexOfSign);
                }
                final boolean _tmpSignOpen;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSignOpen);
                _tmpSignOpen = _tmp_3 != 0;
                final String _tmpProtocolType;
                if (_cursor.isNull(_cursorIndexOfProtocolType)) {
                    _tmpProtocolType = null;
                } else {
                    _tmpProtocolType = _cursor.getString(_cursorIndexOfProtocolType);
                }
                final String _tmpHost;
                if (_cursor.isNull(_cursorIndexOfHost)) {
                    _tmpHost = null;
                } else {
                    _tmpHost = _cursor.getString(_cursorIndexOfHost);
                }
                final int _tmpPort;
                // A NULL port reads as 0, the same as an explicit 0 value.
                _tmpPort = _cursor.getInt(_cursorIndexOfPort);
                final boolean _tmpIsSSL;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsSSL);
                _tmpIsSSL = _tmp_4 != 0;
                final String _tmpSmtpHost;
                if (_cursor.isNull(_cursorIndexOfSmtpHost)) {
                    _tmpSmtpHost = null;
                } else {
                    _tmpSmtpHost = _cursor.getString(_cursorIndexOfSmtpHost);
                }
                final int _tmpSmtpPort;
                _tmpSmtpPort = _cursor.getInt(_cursorIndexOfSmtpPort);
                final boolean _tmpSmtpIsSSL;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfSmtpIsSSL);
                _tmpSmtpIsSSL = _tmp_5 != 0;
                final String _tmpParentAccount;
                if (_cursor.isNull(_cursorIndexOfParentAccount)) {
                    _tmpParentAccount = null;
                } else {
                    _tmpParentAccount = _cursor.getString(_cursorIndexOfParentAccount);
                }
                final long _tmpGameUID;
                // This reads the gameUID stored in the row, not the method argument. The two match
                // here because the query filters on equality.
                _tmpGameUID = _cursor.getLong(_cursorIndexOfGameUID);
                final boolean _tmpChangeSign;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfChangeSign);
                _tmpChangeSign = _tmp_6 != 0;
                // The entity is filled only after all of its columns have been read. Setters are
                // called in the same order as the reads, with no dependency between them.
                _tmpAccount = new AccountEntity();
                _tmpAccount.setAccountId(_tmpAccountId);
                _tmpAccount.setAccount(_tmpAccount_1);
                _tmpAccount.setPassword(_tmpPassword);
                _tmpAccount.setNickname(_tmpNickname);
                _tmpAccount.setLoginDate(_tmpLoginDate);
                _tmpAccount.setShowImageInMail(_tmpShowImageInMail);
                _tmpAccount.setAvatarImage(_tmpAvatarImage);
                _tmpAccount.setAvatarColor(_tmpAvatarColor);
                _tmpAccount.setOpenNotification(_tmpIsOpenNotification);
                _tmpAccount.setReceiveMail(_tmpIsReceiveMail);
                _tmpAccount.setSign(_tmpSign);
                _tmpAccount.setSignOpen(_tmpSignOpen);
                _tmpAccount.setProtocolType(_tmpProtocolType);
                _tmpAccount.setHost(_tmpHost);
                _tmpAccount.setPort(_tmpPort);
                _tmpAccount.setSSL(_tmpIsSSL);
                _tmpAccount.setSmtpHost(_tmpSmtpHost);
                _tmpAccount.setSmtpPort(_tmpSmtpPort);
                _tmpAccount.setSmtpIsSSL(_tmpSmtpIsSSL);
                _tmpAccount.setParentAccount(_tmpParentAccount);
                _tmpAccount.setGameUID(_tmpGameUID);
                _tmpAccount.setChangeSign(_tmpChangeSign);
                final MailAccountEntity _tmpMailAccount;
                // A MailAccountEntity is created as soon as any one of its 26 columns is non-null.
                // Within it, a NULL primitive column then reads as 0 or false, not null. Only the
                // all-NULL case yields a null mail account.
                if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfAccountNickName) && _cursor.isNull(_cursorIndexOfRealName) && _cursor.isNull(_cursorIndexOfRnConfirmed) && _cursor.isNull(_cursorIndexOfSex) && _cursor.isNull(_cursorIndexOfIconColor) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfWeChat) && _cursor.isNull(_cursorIndexOfQq) && _cursor.isNull(_cursorIndexOfVipId) && _cursor.isNull(_cursorIndexOfUpdatePwdAt) && _cursor.isNull(_cursorIndexOfVipExpireAt) && _cursor.isNull(_cursorIndexOfAccountCreatedAt) && _cursor.isNull(_cursorIndexOfMailAddress) && _cursor.isNull(_cursorIndexOfMainMailAddress) && _cursor.isNull(_cursorIndexOfMailType) && _cursor.isNull(_cursorIndexOfRandomAddress) && _cursor.isNull(_cursorIndexOfMailCreatedAt) && _cursor.isNull(_cursorIndexOfToken) && _cursor.isNull(_cursorIndexOfSecret) && _cursor.isNull(_cursorIndexOfIsReadWelcomeMail) && _cursor.isNull(_cursorIndexOfSafeSwitch) && _cursor.isNull(_cursorIndexOfLongSwitch) && _cursor.isNull(_cursorIndexOfLongRecord)) {
                    _tmpMailAccount = null;
                } else {
                    _tmpMailAccount = new MailAccountEntity();
                    // From here on each mail column is set as soon as it is read, unlike the
                    // account entity, which is filled after all reads.
                    final long _tmpUid;
                    // uid is read with no null check of its own. A row where uid is NULL but
                    // another mail column is set gets uid 0.
                    _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                    _tmpMailAccount.setUid(_tmpUid);
                    final String _tmpCountryCode;
                    if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                        _tmpCountryCode = null;
                    } else {
                        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                    }
                    _tmpMailAccount.setCountryCode(_tmpCountryCode);
                    final String _tmpMobile;
                    if (_cursor.isNull(_cursorIndexOfMobile)) {
                        _tmpMobile = null;
                    } else {
                        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                    }
                    _tmpMailAccount.setMobile(_tmpMobile);
                    final String _tmpAccountNickName;
                    if (_cursor.isNull(_cursorIndexOfAccountNickName)) {
                        _tmpAccountNickName = null;
                    } else {
                        _tmpAccountNickName = _cursor.getString(_cursorIndexOfAccountNickName);
                    }
                    _tmpMailAccount.setAccountNickName(_tmpAccountNickName);
                    final String _tmpRealName;
                    if (_cursor.isNull(_cursorIndexOfRealName)) {
                        _tmpRealName = null;
                    } else {
                        _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
                    }
                    _tmpMailAccount.setRealName(_tmpRealName);
                    // rnConfirmed, sex, vipId, mailType and the switches are plain ints. A NULL in
                    // any of them becomes 0 once this branch is taken.
                    final int _tmpRnConfirmed;
                    _tmpRnConfirmed = _cursor.getInt(_cursorIndexOfRnConfirmed);
                    _tmpMailAccount.setRnConfirmed(_tmpRnConfirmed);
                    final int _tmpSex;
                    _tmpSex = _cursor.getInt(_cursorIndexOfSex);
                    _tmpMailAccount.setSex(_tmpSex);
                    final String _tmpIconColor;
                    if (_cursor.isNull(_cursorIndexOfIconColor)) {
                        _tmpIconColor = null;
                    } else {
                        _tmpIconColor = _cursor.getString(_cursorIndexOfIconColor);
                    }
                    _tmpMailAccount.setIconColor(_tmpIconColor);
                    final String _tmpIcon;
                    if (_cursor.isNull(_cursorIndexOfIcon)) {
                        _tmpIcon = null;
                    } else {
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                    }
                    _tmpMailAccount.setIcon(_tmpIcon);
                    final String _tmpWeChat;
                    if (_cursor.isNull(_cursorIndexOfWeChat)) {
                        _tmpWeChat = null;
                    } else {
                        _tmpWeChat = _cursor.getString(_cursorIndexOfWeChat);
                    }
                    _tmpMailAccount.setWeChat(_tmpWeChat);
                    final String _tmpQq;
                    if (_cursor.isNull(_cursorIndexOfQq)) {
                        _tmpQq = null;
                    } else {
                        _tmpQq = _cursor.getString(_cursorIndexOfQq);
                    }
                    _tmpMailAccount.setQq(_tmpQq);
                    final int _tmpVipId;
                    _tmpVipId = _cursor.getInt(_cursorIndexOfVipId);
                    _tmpMailAccount.setVipId(_tmpVipId);
                    // Timestamps are stored as longs and copied unchanged. A NULL timestamp reads
                    // as 0.
                    final long _tmpUpdatePwdAt;
                    _tmpUpdatePwdAt = _cursor.getLong(_cursorIndexOfUpdatePwdAt);
                    _tmpMailAccount.setUpdatePwdAt(_tmpUpdatePwdAt);
                    final long _tmpVipExpireAt;
                    _tmpVipExpireAt = _cursor.getLong(_cursorIndexOfVipExpireAt);
                    _tmpMailAccount.setVipExpireAt(_tmpVipExpireAt);
                    final long _tmpAccountCreatedAt;
                    _tmpAccountCreatedAt = _cursor.getLong(_cursorIndexOfAccountCreatedAt);
                    _tmpMailAccount.setAccountCreatedAt(_tmpAccountCreatedAt);
                    final String _tmpMailAddress;
                    if (_cursor.isNull(_cursorIndexOfMailAddress)) {
                        _tmpMailAddress = null;
                    } else {
                        _tmpMailAddress = _cursor.getString(_cursorIndexOfMailAddress);
                    }
                    _tmpMailAccount.setMailAddress(_tmpMailAddress);
                    final String _tmpMainMailAddress;
                    if (_cursor.isNull(_cursorIndexOfMainMailAddress)) {
                        _tmpMainMailAddress = null;
                    } else {
                        _tmpMainMailAddress = _cursor.getString(_cursorIndexOfMainMailAddress);
                    }
                    _tmpMailAccount.setMainMailAddress(_tmpMainMailAddress);
                    final int _tmpMailType;
                    _tmpMailType = _cursor.getInt(_cursorIndexOfMailType);
                    _tmpMailAccount.setMailType(_tmpMailType);
                    final String _tmpRandomAddress;
                    if (_cursor.isNull(_cursorIndexOfRandomAddress)) {
                        _tmpRandomAddress = null;
                    } else {
                        _tmpRandomAddress = _cursor.getString(_cursorIndexOfRandomAddress);
                    }
                    _tmpMailAccount.setRandomAddress(_tmpRandomAddress);
                    final long _tmpMailCreatedAt;
                    _tmpMailCreatedAt = _cursor.getLong(_cursorIndexOfMailCreatedAt);
                    _tmpMailAccount.setMailCreatedAt(_tmpMailCreatedAt);
                    final String _tmpToken;
                    if (_cursor.isNull(_cursorIndexOfToken)) {
                        _tmpToken = null;
                    } else {
                        _tmpToken = _cursor.getString(_cursorIndexOfToken);
                    }
                    _tmpMailAccount.setToken(_tmpToken);
                    final String _tmpSecret;
                    if (_cursor.isNull(_cursorIndexOfSecret)) {
                        _tmpSecret = null;
                    } else {
                        _tmpSecret = _cursor.getString(_cursorIndexOfSecret);
                    }
                    _tmpMailAccount.setSecret(_tmpSecret);
                    // isReadWelcomeMail follows the same integer-to-boolean rule as the account
                    // flags: non-zero is true.
                    final boolean _tmpIsReadWelcomeMail;
                    final int _tmp_7;
                    _tmp_7 = _cursor.getInt(_cursorIndexOfIsReadWelcomeMail);
                    _tmpIsReadWelcomeMail = _tmp_7 != 0;
                    _tmpMailAccount.setReadWelcomeMail(_tmpIsReadWelcomeMail);
                    final int _tmpSafeSwitch;
                    _tmpSafeSwitch = _cursor.getInt(_cursorIndexOfSafeSwitch);
                    _tmpMailAccount.setSafeSwitch(_tmpSafeSwitch);
                    final int _tmpLongSwitch;
                    _tmpLongSwitch = _cursor.getInt(_cursorIndexOfLongSwitch);
                    _tmpMailAccount.setLongSwitch(_tmpLongSwitch);
                    final int _tmpLongRecord;
                    _tmpLongRecord = _cursor.getInt(_cursorIndexOfLongRecord);
                    _tmpMailAccount.setLongRecord(_tmpLongRecord);
                }
                // unReadCount is read outside both entity blocks. It is always set on the result,
                // even when the mail account is null.
                final int _tmpUnReadCount;
                _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
                // The result combines the view's count with the two entities. The mail account
                // reference may be null, as decided above.
                _result = new AccountView();
                _result.setUnReadCount(_tmpUnReadCount);
                _result.setAccountEntity(_tmpAccount);
                _result.setMailAccountEntity(_tmpMailAccount);
            } else {
                // No matching row gives null, so callers must handle a missing account.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is returned to the pool only after the cursor over it is closed.
            _statement.release();
        }
    }


  @Override
  public final Object getAccountViewsReceivingMail(final boolean state,
      final Continuation<? super List<AccountView>> $completion) {
    // SQLite has no boolean type, so the flag is compared as an integer: true matches rows storing
    // 1 and false matches rows storing 0.
    final String _sql = "select * from AccountView where isReceiveMail = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = state ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The signal lets cancelling the calling coroutine abort the running query. The false argument
    // passed to execute means no transaction is opened for this read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<AccountView>>() {
      @Override
      public List<AccountView> call() throws Exception {
        // From here on the cursor and the pooled statement are owned by this callable. Both are
        // freed in the finally block even if mapping throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop, not once per row. If the
          // view lacks any of these columns, this throws before any row is read.
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfLoginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "loginDate");
          final int _cursorIndexOfShowImageInMail = CursorUtil.getColumnIndexOrThrow(_cursor, "showImageInMail");
          final int _cursorIndexOfAvatarImage = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarImage");
          final int _cursorIndexOfAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarColor");
          final int _cursorIndexOfOpenNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNotification");
          final int _cursorIndexOfReceiveMail = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveMail");
          final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
          final int _cursorIndexOfSignOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "signOpen");
          final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolType");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfSSL = CursorUtil.getColumnIndexOrThrow(_cursor, "isSSL");
          final int _cursorIndexOfSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
          final int _cursorIndexOfSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
          final int _cursorIndexOfSmtpIsSSL = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpIsSSL");
          final int _cursorIndexOfParentAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "parentAccount");
          final int _cursorIndexOfGameUID = CursorUtil.getColumnIndexOrThrow(_cursor, "gameUID");
          final int _cursorIndexOfChangeSign = CursorUtil.getColumnIndexOrThrow(_cursor, "changeSign");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfAccountNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNickName");
          final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
          final int _cursorIndexOfRnConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "rnConfirmed");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColor");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfWeChat = CursorUtil.getColumnIndexOrThrow(_cursor, "weChat");
          final int _cursorIndexOfQq = CursorUtil.getColumnIndexOrThrow(_cursor, "qq");
          final int _cursorIndexOfVipId = CursorUtil.getColumnIndexOrThrow(_cursor, "vipId");
          final int _cursorIndexOfUpdatePwdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatePwdAt");
          final int _cursorIndexOfVipExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "vipExpireAt");
          final int _cursorIndexOfAccountCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "accountCreatedAt");
          final int _cursorIndexOfMailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mailAddress");
          final int _cursorIndexOfMainMailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mainMailAddress");
          final int _cursorIndexOfMailType = CursorUtil.getColumnIndexOrThrow(_cursor, "mailType");
          final int _cursorIndexOfRandomAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "randomAddress");
          final int _cursorIndexOfMailCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mailCreatedAt");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "secret");
          final int _cursorIndexOfIsReadWelcomeMail = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadWelcomeMail");
          final int _cursorIndexOfSafeSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "safeSwitch");
          final int _cursorIndexOfLongSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "longSwitch");
          final int _cursorIndexOfLongRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "longRecord");
          final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
          // The list is presized to the row count. An empty result gives an empty list, never
          // null.
          final List<AccountView> _result = new ArrayList<AccountView>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AccountView _item;
            final AccountEntity _tmpAccountEntity;
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            final String _tmpAccount;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount = null;
            } else {
              _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final long _tmpLoginDate;
            _tmpLoginDate = _cursor.getLong(_cursorIndexOfLoginDate);
            final boolean _tmpShowImageInMail;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowImageInMail);
            // Integer flags map to true for any non-zero value, not only for 1.
            _tmpShowImageInMail = _tmp_1 != 0;
            final String _tmpAvatarImage;
            if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
              _tmpAvatarImage = null;
            } else {
              _tmpAvatarImage = _cursor.getString(_cursorIndexOfAvatarImage);
            }
            final int _tmpAvatarColor;
            _tmpAvatarColor = _cursor.getInt(_cursorIndexOfAvatarColor);
            final boolean _tmpIsOpenNotification;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOpenNotification);
            _tmpIsOpenNotification = _tmp_2 != 0;
            final boolean _tmpIsReceiveMail;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfReceiveMail);
            _tmpIsReceiveMail = _tmp_3 != 0;
            final String _tmpSign;
            if (_cursor.isNull(_cursorIndexOfSign)) {
              _tmpSign = null;
            } else {
              _tmpSign = _cursor.getString(_cursorIndexOfSign);
            }
            final boolean _tmpSignOpen;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSignOpen);
            _tmpSignOpen = _tmp_4 != 0;
            final String _tmpProtocolType;
            if (_cursor.isNull(_cursorIndexOfProtocolType)) {
              _tmpProtocolType = null;
            } else {
              _tmpProtocolType = _cursor.getString(_cursorIndexOfProtocolType);
            }
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final int _tmpPort;
            _tmpPort = _cursor.getInt(_cursorIndexOfPort);
            final boolean _tmpIsSSL;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSSL);
            _tmpIsSSL = _tmp_5 != 0;
            final String _tmpSmtpHost;
            if (_cursor.isNull(_cursorIndexOfSmtpHost)) {
              _tmpSmtpHost = null;
            } else {
              _tmpSmtpHost = _cursor.getString(_cursorIndexOfSmtpHost);
            }
            final int _tmpSmtpPort;
            _tmpSmtpPort = _cursor.getInt(_cursorIndexOfSmtpPort);
            final boolean _tmpSmtpIsSSL;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSmtpIsSSL);
            _tmpSmtpIsSSL = _tmp_6 != 0;
            final String _tmpParentAccount;
            if (_cursor.isNull(_cursorIndexOfParentAccount)) {
              _tmpParentAccount = null;
            } else {
              _tmpParentAccount = _cursor.getString(_cursorIndexOfParentAccount);
            }
            final long _tmpGameUID;
            _tmpGameUID = _cursor.getLong(_cursorIndexOfGameUID);
            final boolean _tmpChangeSign;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfChangeSign);
            _tmpChangeSign = _tmp_7 != 0;
            // AccountEntity is always built, even when every one of its columns is NULL. In that
            // case the primitive fields are read by getLong or getInt on NULL columns.
            _tmpAccountEntity = new AccountEntity();
            _tmpAccountEntity.setAccountId(_tmpAccountId);
            _tmpAccountEntity.setAccount(_tmpAccount);
            _tmpAccountEntity.setPassword(_tmpPassword);
            _tmpAccountEntity.setNickname(_tmpNickname);
            _tmpAccountEntity.setLoginDate(_tmpLoginDate);
            _tmpAccountEntity.setShowImageInMail(_tmpShowImageInMail);
            _tmpAccountEntity.setAvatarImage(_tmpAvatarImage);
            _tmpAccountEntity.setAvatarColor(_tmpAvatarColor);
            _tmpAccountEntity.setOpenNotification(_tmpIsOpenNotification);
            _tmpAccountEntity.setReceiveMail(_tmpIsReceiveMail);
            _tmpAccountEntity.setSign(_tmpSign);
            _tmpAccountEntity.setSignOpen(_tmpSignOpen);
            _tmpAccountEntity.setProtocolType(_tmpProtocolType);
            _tmpAccountEntity.setHost(_tmpHost);
            _tmpAccountEntity.setPort(_tmpPort);
            _tmpAccountEntity.setSSL(_tmpIsSSL);
            _tmpAccountEntity.setSmtpHost(_tmpSmtpHost);
            _tmpAccountEntity.setSmtpPort(_tmpSmtpPort);
            _tmpAccountEntity.setSmtpIsSSL(_tmpSmtpIsSSL);
            _tmpAccountEntity.setParentAccount(_tmpParentAccount);
            _tmpAccountEntity.setGameUID(_tmpGameUID);
            _tmpAccountEntity.setChangeSign(_tmpChangeSign);
            final MailAccountEntity _tmpMailAccountEntity;
            // The mail account part is set to null only when all of its columns are NULL, as
            // happens when the view has no matching mail account row. If even one of these columns
            // holds a value, a full MailAccountEntity is built, and its remaining primitive fields
            // come from NULL columns.
            if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfAccountNickName) && _cursor.isNull(_cursorIndexOfRealName) && _cursor.isNull(_cursorIndexOfRnConfirmed) && _cursor.isNull(_cursorIndexOfSex) && _cursor.isNull(_cursorIndexOfIconColor) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfWeChat) && _cursor.isNull(_cursorIndexOfQq) && _cursor.isNull(_cursorIndexOfVipId) && _cursor.isNull(_cursorIndexOfUpdatePwdAt) && _cursor.isNull(_cursorIndexOfVipExpireAt) && _cursor.isNull(_cursorIndexOfAccountCreatedAt) && _cursor.isNull(_cursorIndexOfMailAddress) && _cursor.isNull(_cursorIndexOfMainMailAddress) && _cursor.isNull(_cursorIndexOfMailType) && _cursor.isNull(_cursorIndexOfRandomAddress) && _cursor.isNull(_cursorIndexOfMailCreatedAt) && _cursor.isNull(_cursorIndexOfToken) && _cursor.isNull(_cursorIndexOfSecret) && _cursor.isNull(_cursorIndexOfIsReadWelcomeMail) && _cursor.isNull(_cursorIndexOfSafeSwitch) && _cursor.isNull(_cursorIndexOfLongSwitch) && _cursor.isNull(_cursorIndexOfLongRecord)) {
              _tmpMailAccountEntity = null;
            } else {
              _tmpMailAccountEntity = new MailAccountEntity();
              final long _tmpUid;
              // uid is read without a null check. It is only guarded by the all-NULL test above.
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
              _tmpMailAccountEntity.setUid(_tmpUid);
              final String _tmpCountryCode;
              if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                _tmpCountryCode = null;
              } else {
                _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
              }
              _tmpMailAccountEntity.setCountryCode(_tmpCountryCode);
              final String _tmpMobile;
              if (_cursor.isNull(_cursorIndexOfMobile)) {
                _tmpMobile = null;
              } else {
                _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
              }
              _tmpMailAccountEntity.setMobile(_tmpMobile);
              final String _tmpAccountNickName;
              if (_cursor.isNull(_cursorIndexOfAccountNickName)) {
                _tmpAccountNickName = null;
              } else {
                _tmpAccountNickName = _cursor.getString(_cursorIndexOfAccountNickName);
              }
              _tmpMailAccountEntity.setAccountNickName(_tmpAccountNickName);
              final String _tmpRealName;
              if (_cursor.isNull(_cursorIndexOfRealName)) {
                _tmpRealName = null;
              } else {
                _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
              }
              _tmpMailAccountEntity.setRealName(_tmpRealName);
              final int _tmpRnConfirmed;
              _tmpRnConfirmed = _cursor.getInt(_cursorIndexOfRnConfirmed);
              _tmpMailAccountEntity.setRnConfirmed(_tmpRnConfirmed);
              final int _tmpSex;
              _tmpSex = _cursor.getInt(_cursorIndexOfSex);
              _tmpMailAccountEntity.setSex(_tmpSex);
              final String _tmpIconColor;
              if (_cursor.isNull(_cursorIndexOfIconColor)) {
                _tmpIconColor = null;
              } else {
                _tmpIconColor = _cursor.getString(_cursorIndexOfIconColor);
              }
              _tmpMailAccountEntity.setIconColor(_tmpIconColor);
              final String _tmpIcon;
              if (_cursor.isNull(_cursorIndexOfIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
              }
              _tmpMailAccountEntity.setIcon(_tmpIcon);
              final String _tmpWeChat;
              if (_cursor.isNull(_cursorIndexOfWeChat)) {
                _tmpWeChat = null;
              } else {
                _tmpWeChat = _cursor.getString(_cursorIndexOfWeChat);
              }
              _tmpMailAccountEntity.setWeChat(_tmpWeChat);
              final String _tmpQq;
              if (_cursor.isNull(_cursorIndexOfQq)) {
                _tmpQq = null;
              } else {
                _tmpQq = _cursor.getString(_cursorIndexOfQq);
              }
              _tmpMailAccountEntity.setQq(_tmpQq);
              final int _tmpVipId;
              _tmpVipId = _cursor.getInt(_cursorIndexOfVipId);
              _tmpMailAccountEntity.setVipId(_tmpVipId);
              final long _tmpUpdatePwdAt;
              _tmpUpdatePwdAt = _cursor.getLong(_cursorIndexOfUpdatePwdAt);
              _tmpMailAccountEntity.setUpdatePwdAt(_tmpUpdatePwdAt);
              final long _tmpVipExpireAt;
              _tmpVipExpireAt = _cursor.getLong(_cursorIndexOfVipExpireAt);
              _tmpMailAccountEntity.setVipExpireAt(_tmpVipExpireAt);
              final long _tmpAccountCreatedAt;
              _tmpAccountCreatedAt = _cursor.getLong(_cursorIndexOfAccountCreatedAt);
              _tmpMailAccountEntity.setAccountCreatedAt(_tmpAccountCreatedAt);
              final String _tmpMailAddress;
              if (_cursor.isNull(_cursorIndexOfMailAddress)) {
                _tmpMailAddress = null;
              } else {
                _tmpMailAddress = _cursor.getString(_cursorIndexOfMailAddress);
              }
              _tmpMailAccountEntity.setMailAddress(_tmpMailAddress);
              final String _tmpMainMailAddress;
              if (_cursor.isNull(_cursorIndexOfMainMailAddress)) {
                _tmpMainMailAddress = null;
              } else {
                _tmpMainMailAddress = _cursor.getString(_cursorIndexOfMainMailAddress);
              }
              _tmpMailAccountEntity.setMainMailAddress(_tmpMainMailAddress);
              final int _tmpMailType;
              _tmpMailType = _cursor.getInt(_cursorIndexOfMailType);
              _tmpMailAccountEntity.setMailType(_tmpMailType);
              final String _tmpRandomAddress;
              if (_cursor.isNull(_cursorIndexOfRandomAddress)) {
                _tmpRandomAddress = null;
              } else {
                _tmpRandomAddress = _cursor.getString(_cursorIndexOfRandomAddress);
              }
              _tmpMailAccountEntity.setRandomAddress(_tmpRandomAddress);
              final long _tmpMailCreatedAt;
              _tmpMailCreatedAt = _cursor.getLong(_cursorIndexOfMailCreatedAt);
              _tmpMailAccountEntity.setMailCreatedAt(_tmpMailCreatedAt);
              final String _tmpToken;
              if (_cursor.isNull(_cursorIndexOfToken)) {
                _tmpToken = null;
              } else {
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
              }
              _tmpMailAccountEntity.setToken(_tmpToken);
              final String _tmpSecret;
              if (_cursor.isNull(_cursorIndexOfSecret)) {
                _tmpSecret = null;
              } else {
                _tmpSecret = _cursor.getString(_cursorIndexOfSecret);
              }
              _tmpMailAccountEntity.setSecret(_tmpSecret);
              final boolean _tmpIsReadWelcomeMail;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsReadWelcomeMail);
              _tmpIsReadWelcomeMail = _tmp_8 != 0;
              _tmpMailAccountEntity.setReadWelcomeMail(_tmpIsReadWelcomeMail);
              final int _tmpSafeSwitch;
              _tmpSafeSwitch = _cursor.getInt(_cursorIndexOfSafeSwitch);
              _tmpMailAccountEntity.setSafeSwitch(_tmpSafeSwitch);
              final int _tmpLongSwitch;
              _tmpLongSwitch = _cursor.getInt(_cursorIndexOfLongSwitch);
              _tmpMailAccountEntity.setLongSwitch(_tmpLongSwitch);
              final int _tmpLongRecord;
              _tmpLongRecord = _cursor.getInt(_cursorIndexOfLongRecord);
              _tmpMailAccountEntity.setLongRecord(_tmpLongRecord);
            }
            // unReadCount belongs to the view itself, not to either nested entity, so it is set
            // directly on the item.
            _item = new AccountView();
            final int _tmpUnReadCount;
            _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
            _item.setUnReadCount(_tmpUnReadCount);
            _item.setAccountEntity(_tmpAccountEntity);
            _item.setMailAccountEntity(_tmpMailAccountEntity);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // release() returns the query object to Room's pool, so _statement must not be touched
          // after this line.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public final long getMinMailUid(final String folderName, final String account) {
    // Comparing with "=" means a null folderName or account is bound as NULL, and "x = NULL"
    // matches no rows in SQL.
    final String _sql = "select min(uid) from MailEntity where folderName=? and account=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bind positions must follow the order of the placeholders in _sql: folderName is 1 and
    // account is 2.
    if (folderName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderName);
    }
    _argIndex = 2;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    // This call blocks the thread. Room rejects it while a suspending transaction is active,
    // because that transaction owns a different connection.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      // An aggregate without GROUP BY always returns exactly one row, so the else branch is not
      // reached on an empty match. With no matching mails, min() yields NULL, and the result is
      // whatever getLong gives for a NULL column.
      if (_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final Object deleteSearchHistory(final String keyword, final String account,
      final Continuation<? super Integer> $completion) {
    // The true argument makes Room run this on its transaction executor, which matches the
    // explicit transaction opened below.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The adapter hands out a reusable compiled statement. It must be handed back with
        // release(), which the finally block does.
        final SupportSQLiteStatement _stmt = searchHistoryKeywordDeleteStatement.acquire();
        int _argIndex = 1;
        // keyword and account go to positions 1 and 2. These must line up with the placeholder
        // order in the statement's SQL.
        if (keyword == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, keyword);
        }
        _argIndex = 2;
        if (account == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, account);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is never reached, so
        // endTransaction rolls the change back.
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          searchHistoryKeywordDeleteStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public final Object getAllGoogleOrders(final Continuation<? super List<GoogleOrderEntity>> $completion) {
    // Columns are aliased and then read by position: purchaseToken is 0 and productId is 1.
    // Reordering this select list without updating the reads would swap the two fields.
    final String _sql = "select `GoogleOrderEntity`.`purchaseToken` AS `purchaseToken`, `GoogleOrderEntity`.`productId` AS `productId` from GoogleOrderEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<GoogleOrderEntity>>() {
      @Override
      public List<GoogleOrderEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<GoogleOrderEntity> _result = new ArrayList<GoogleOrderEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GoogleOrderEntity _item;
            _item = new GoogleOrderEntity();
            final String _tmpPurchaseToken;
            // Both columns may be NULL, and each is passed through to its setter as null.
            if (_cursor.isNull(0)) {
              _tmpPurchaseToken = null;
            } else {
              _tmpPurchaseToken = _cursor.getString(0);
            }
            _item.setPurchaseToken(_tmpPurchaseToken);
            final String _tmpProductId;
            if (_cursor.isNull(1)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(1);
            }
            _item.setProductId(_tmpProductId);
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
  public final long getContractIdForMail(final long mailId) {
    // The query has no ORDER BY, so if a mail has several type 1 links, the row taken is whichever
    // SQLite returns first.
    final String _sql = "select contractId from MailContractCrossEntity where mailId=? and type=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mailId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      // An empty result falls back to 0. Callers therefore cannot tell "no link" apart from a
      // stored contractId of 0.
      if (_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // This loads the local drafts of one account, newest sentDate first, each with its attachments
  // and contracts. A null account binds NULL, matches no row and returns an empty list.
  @Override
  public final Object getDraftMailDetails(final String account,
      final Continuation<? super List<MailDetailInfo>> continuation) {
    // The left joins repeat a mail once per matching attachment or contract row, and DISTINCT M.*
    // folds these back to one row per mail. Only mail columns are read from the result, because
    // the related rows are loaded separately. SQLite matches identifiers without regard to case,
    // so the aliases m and M name the same table.
    final String _sql = "select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=? and m.folderName= 'FOLDER_LOCAL_DRAFT' order by M.sentDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true argument runs the work inside a transaction. The cancellation signal lets a
    // cancelled coroutine stop the running query.
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<MailDetailInfo>>() {
      @Override
      public List<MailDetailInfo> call() throws Exception {
        // Reading the mails and both related tables inside one transaction means all three see the
        // same data, even if another connection writes in between.
        database.beginTransaction();
        try {
          // The true flag lets the library copy a large result into memory, so the cursor can be
          // walked twice and rewound before the second pass.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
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
            final LongSparseArray<ArrayList<AttachmentEntity>> _collectionAttachmentList = new LongSparseArray<ArrayList<AttachmentEntity>>();
            final LongSparseArray<ArrayList<ContractView>> _collectionContracts = new LongSparseArray<ArrayList<ContractView>>();
            // Collect the mail ids first so related attachments and contracts load in one batch each
            while (_cursor.moveToNext()) {
              // Every mail id gets an empty list here, even if it has no related rows. Because the
              // maps are keyed by mail id, a repeated id shares one list.
              final long _tmpKey = _cursor.getLong(_cursorIndexOfMailId);
              ArrayList<AttachmentEntity> _tmpAttachmentsCollection = _collectionAttachmentList.get(_tmpKey);
              if (_tmpAttachmentsCollection == null) {
                _tmpAttachmentsCollection = new ArrayList<AttachmentEntity>();
                _collectionAttachmentList.put(_tmpKey, _tmpAttachmentsCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMailId);
              ArrayList<ContractView> _tmpContractsCollection = _collectionContracts.get(_tmpKey_1);
              if (_tmpContractsCollection == null) {
                _tmpContractsCollection = new ArrayList<ContractView>();
                _collectionContracts.put(_tmpKey_1, _tmpContractsCollection);
              }
            }
            // This rewinds to before the first row so the mapping loop below starts at row zero.
            // Without it, the second loop would see no rows.
            _cursor.moveToPosition(-1);
            // These calls fill the empty lists already in the maps, so they must run before the
            // second pass reads the maps.
            loadAttachments(_collectionAttachmentList);
            loadContracts(_collectionContracts);
            // The list is sized to the row count, which DISTINCT has already reduced to one row
            // per mail.
            final List<MailDetailInfo> _result = new ArrayList<MailDetailInfo>(_cursor.getCount());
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
              // Flags are stored as integers, and any non-zero value counts as true. For example,
              // 2 reads as true.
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
              ArrayList<AttachmentEntity> _tmpKey_2;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfMailId);
              _tmpKey_2 = _collectionAttachmentList.get(_tmpKey_3);
              // Every id was given a list in the first pass, so this fallback only guards the
              // lookup. Callers always get a list, never null.
              if (_tmpKey_2 == null) {
                _tmpKey_2 = new ArrayList<AttachmentEntity>();
              }
              ArrayList<ContractView> _tmpContractsCollection_1;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfMailId);
              _tmpContractsCollection_1 = _collectionContracts.get(_tmpKey_4);
              if (_tmpContractsCollection_1 == null) {
                _tmpContractsCollection_1 = new ArrayList<ContractView>();
              }
              _item = new MailDetailInfo();
              _item.setMailEntity(_tmpMailEntity);
              _item.setAttachments(_tmpKey_2);
              _item.setContracts(_tmpContractsCollection_1);
              _result.add(_item);
            }
            // The transaction is marked successful only after every row has been mapped. An
            // exception skips this line and ends the transaction without success.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the statement is released back to the shared pool, and
            // both happen before the transaction ends.
            _cursor.close();
            _statement.release();
          }
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public final ArrayList getAllMailAccounts() {
    // The explicit aliases fix the column order, so the reads below use positions 0 to 25. Any
    // change to this select list must be matched by those indices.
    final String _sql = "select `MailAccountEntity`.`uid` AS `uid`, `MailAccountEntity`.`countryCode` AS `countryCode`, `MailAccountEntity`.`mobile` AS `mobile`, `MailAccountEntity`.`accountNickName` AS `accountNickName`, `MailAccountEntity`.`realName` AS `realName`, `MailAccountEntity`.`rnConfirmed` AS `rnConfirmed`, `MailAccountEntity`.`sex` AS `sex`, `MailAccountEntity`.`iconColor` AS `iconColor`, `MailAccountEntity`.`icon` AS `icon`, `MailAccountEntity`.`weChat` AS `weChat`, `MailAccountEntity`.`qq` AS `qq`, `MailAccountEntity`.`vipId` AS `vipId`, `MailAccountEntity`.`updatePwdAt` AS `updatePwdAt`, `MailAccountEntity`.`vipExpireAt` AS `vipExpireAt`, `MailAccountEntity`.`accountCreatedAt` AS `accountCreatedAt`, `MailAccountEntity`.`mailAddress` AS `mailAddress`, `MailAccountEntity`.`mainMailAddress` AS `mainMailAddress`, `MailAccountEntity`.`mailType` AS `mailType`, `MailAccountEntity`.`randomAddress` AS `randomAddress`, `MailAccountEntity`.`mailCreatedAt` AS `mailCreatedAt`, `MailAccountEntity`.`token` AS `token`, `MailAccountEntity`.`secret` AS `secret`, `MailAccountEntity`.`isReadWelcomeMail` AS `isReadWelcomeMail`, `MailAccountEntity`.`safeSwitch` AS `safeSwitch`, `MailAccountEntity`.`longSwitch` AS `longSwitch`, `MailAccountEntity`.`longRecord` AS `longRecord` from MailAccountEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This throws if a suspending transaction is open, because this blocking read could not take
    // part in it.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final ArrayList<MailAccountEntity> _result = new ArrayList<MailAccountEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MailAccountEntity _item;
        _item = new MailAccountEntity();
        _item.setUid(_cursor.getLong(0));
        _item.setCountryCode(_cursor.isNull(1) ? null : _cursor.getString(1));
        _item.setMobile(_cursor.isNull(2) ? null : _cursor.getString(2));
        _item.setAccountNickName(_cursor.isNull(3) ? null : _cursor.getString(3));
        _item.setRealName(_cursor.isNull(4) ? null : _cursor.getString(4));
        // rnConfirmed is kept as an int, unlike isReadWelcomeMail, which is turned into a boolean.
        _item.setRnConfirmed(_cursor.getInt(5));
        _item.setSex(_cursor.getInt(6));
        _item.setIconColor(_cursor.isNull(7) ? null : _cursor.getString(7));
        _item.setIcon(_cursor.isNull(8) ? null : _cursor.getString(8));
        _item.setWeChat(_cursor.isNull(9) ? null : _cursor.getString(9));
        _item.setQq(_cursor.isNull(10) ? null : _cursor.getString(10));
        _item.setVipId(_cursor.getInt(11));
        _item.setUpdatePwdAt(_cursor.getLong(12));
        _item.setVipExpireAt(_cursor.getLong(13));
        _item.setAccountCreatedAt(_cursor.getLong(14));
        _item.setMailAddress(_cursor.isNull(15) ? null : _cursor.getString(15));
        _item.setMainMailAddress(_cursor.isNull(16) ? null : _cursor.getString(16));
        _item.setMailType(_cursor.getInt(17));
        _item.setRandomAddress(_cursor.isNull(18) ? null : _cursor.getString(18));
        _item.setMailCreatedAt(_cursor.getLong(19));
        _item.setToken(_cursor.isNull(20) ? null : _cursor.getString(20));
        _item.setSecret(_cursor.isNull(21) ? null : _cursor.getString(21));
        final boolean _tmpIsReadWelcomeMail;
        final int _tmp;
        _tmp = _cursor.getInt(22);
        _tmpIsReadWelcomeMail = _tmp != 0;
        _item.setReadWelcomeMail(_tmpIsReadWelcomeMail);
        _item.setSafeSwitch(_cursor.getInt(23));
        _item.setLongSwitch(_cursor.getInt(24));
        _item.setLongRecord(_cursor.getInt(25));
        _result.add(_item);
      }
      // An empty table yields an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final Object updateContractFlags(final long id, final boolean firstFlag,
      final boolean secondFlag, final boolean thirdFlag, final boolean fourthFlag,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is reused across calls. Its placeholders are the four flags at
        // positions 1 to 4, then the mail id at 5, and the flags are stored as 1 or 0.
        final SupportSQLiteStatement _stmt = mailLabelAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, firstFlag ? 1 : 0);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, secondFlag ? 1 : 0);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, thirdFlag ? 1 : 0);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, fourthFlag ? 1 : 0);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
          // This is the number of rows changed, which is 0 when no mail has this id.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          // The statement goes back to its owner only after the transaction ends, so another call
          // can reuse it.
          mailLabelAdapter.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public final List<Long> insertAttachments(final List<AttachmentEntity> entities) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If any insert throws, success is never marked and the whole batch is rolled back. The
      // returned ids follow the order of the input list.
      final List<Long> _result = accountUpdateAdapter.insertAndReturnIdsList(entities);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final ArrayList getMailContractCrossesByMailIds(final List mailIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from MailContractCrossEntity where mailId in (");
    final int _inputSize = mailIds.size();
    // Each id takes one bound variable. An empty list gives "in ()", which SQLite accepts and
    // which matches nothing. A list longer than SQLite's bound-variable limit makes the query
    // fail.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null element is bound as NULL, which an IN test never matches.
    for (Long _item : (List<Long>) mailIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfCrossId = CursorUtil.getColumnIndexOrThrow(_cursor, "crossId");
      final int _cursorIndexOfMailId = CursorUtil.getColumnIndexOrThrow(_cursor, "mailId");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final ArrayList<MailContractCrossEntity> _result = new ArrayList<MailContractCrossEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MailContractCrossEntity _item_1;
        _item_1 = new MailContractCrossEntity();
        _item_1.setCrossId(_cursor.getLong(_cursorIndexOfCrossId));
        _item_1.setMailId(_cursor.getLong(_cursorIndexOfMailId));
        _item_1.setContractId(_cursor.getLong(_cursorIndexOfContractId));
        _item_1.setType(_cursor.getInt(_cursorIndexOfType));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final int moveMailsToFolder(final String folderName, final String account,
      final List mailIds) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update MailEntity set folderName=");
    _stringBuilder.append("?");
    _stringBuilder.append(" where mailId in (");
    final int _inputSize = mailIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and account=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // This statement is compiled on every call because the number of placeholders depends on the
    // list size, so it cannot be a shared prepared statement.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    if (folderName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, folderName);
    }
    _argIndex = 2;
    // The ids fill positions 2 through 1+n, directly after the folder name at position 1.
    for (Long _item : (List<Long>) mailIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The account follows the ids. With three ids, they take positions 2, 3 and 4, and the account
    // takes 5.
    _argIndex = 2 + _inputSize;
    // A null account binds NULL, and account=NULL is never true in SQL, so no row is updated and
    // the result is 0.
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final int countUnreadMails(final String folderName, final String account,
      final boolean isReaded) {
    // Only mails whose delayedOperation is 0 are counted. A null folderName or account binds NULL,
    // which equals nothing, so the count is 0.
    final String _sql = "select count(mailId) from MailEntity where isReaded=? and folderName=? and account=? and delayedOperation=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Read state is stored as an integer, so true is matched as 1 and false as 0.
    _statement.bindLong(_argIndex, isReaded ? 1 : 0);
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
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // A count query always returns one row, so the 0 is only a guard.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final ArrayList searchMailIdsByRecipient(final String keyword, final String account) {
    // The keyword is bound twice because both LIKE tests need it. '%'||?||'%' matches the keyword
    // anywhere in the text, and any % or _ inside the keyword also acts as a wildcard. An empty
    // keyword matches every non-null value. A null keyword makes the pattern NULL, so nothing
    // matches. Only contracts of type 2 or 3 count.
    final String _sql = "select DISTINCT mailId from ContractView  where (nickName like '%'||?||'%' or mailAddress like '%'||?||'%')and account =? and (type  = 3 or type= 2 ) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final ArrayList<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // A null mailId in the view is kept as a null element rather than skipped.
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
    public final Object updateContractAvatar(String key, int operation, String folderName, String account,
            Continuation continuation) {
        // The callable takes operation, key, account and folderName in that order, which differs
        // from this method's parameter order.
        UpdateContractNickNameAndDateCallable callable = new UpdateContractNickNameAndDateCallable(this, operation, key, account, folderName);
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
            ids = contractDeleteAdapter.insertAndReturnIdsList(steps);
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
    public final int updateContractNicknameAndMailDate(long id, String second, String first, String third) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = deleteAttachmentStatement;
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
    public final Object deleteMailsByAccount(String key, Continuation<? super Integer> continuation) {
        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public final Integer call() {
                MailDaoImpl dao = MailDaoImpl.this;
                SharedSQLiteStatement sharedStatement = dao.attachmentInsertionAdapter2;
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
    public final Object updateAccountSign(String key, long id, boolean flag, Continuation<? super Integer> continuation) {
        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public final Integer call() {
                MailDaoImpl dao = MailDaoImpl.this;
                SharedSQLiteStatement sharedStatement = dao.deleteStatement;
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
    public final ArrayList<MailDetailInfo> queryMailsWithAttachments(String account, boolean containsAttachments,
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
                loadAttachments(attachmentsByMail);
                loadContracts(contractsByMail);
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
    public final int updateMail(MailEntity entity) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        int handled;
        try {
            handled = accountDeleteAdapter.handle(entity) + 0;
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return handled;
    }


  @Override
  public AccountView getAccountViewByAccount(String account) {
    final String _sql = "select * from AccountView where account=?";
    // The statement comes from a shared pool sized for one argument. It has to be released once
    // the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null account binds NULL, and "account = NULL" is never true in SQL, so this returns null.
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    // This is a blocking query, so Room throws if it is called on a thread inside a suspending
    // transaction.
    database.assertNotSuspendingTransaction();
    // Passing false skips copying the cursor, and passing null means there is no cancellation
    // signal. The cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfLoginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "loginDate");
      final int _cursorIndexOfShowImageInMail = CursorUtil.getColumnIndexOrThrow(_cursor, "showImageInMail");
      final int _cursorIndexOfAvatarImage = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarImage");
      final int _cursorIndexOfAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarColor");
      final int _cursorIndexOfOpenNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNotification");
      final int _cursorIndexOfReceiveMail = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveMail");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfSignOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "signOpen");
      final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolType");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfSSL = CursorUtil.getColumnIndexOrThrow(_cursor, "isSSL");
      final int _cursorIndexOfSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
      final int _cursorIndexOfSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
      final int _cursorIndexOfSmtpIsSSL = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpIsSSL");
      final int _cursorIndexOfParentAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "parentAccount");
      final int _cursorIndexOfGameUID = CursorUtil.getColumnIndexOrThrow(_cursor, "gameUID");
      final int _cursorIndexOfChangeSign = CursorUtil.getColumnIndexOrThrow(_cursor, "changeSign");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfAccountNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNickName");
      final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
      final int _cursorIndexOfRnConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "rnConfirmed");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColor");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfWeChat = CursorUtil.getColumnIndexOrThrow(_cursor, "weChat");
      final int _cursorIndexOfQq = CursorUtil.getColumnIndexOrThrow(_cursor, "qq");
      final int _cursorIndexOfVipId = CursorUtil.getColumnIndexOrThrow(_cursor, "vipId");
      final int _cursorIndexOfUpdatePwdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatePwdAt");
      final int _cursorIndexOfVipExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "vipExpireAt");
      final int _cursorIndexOfAccountCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "accountCreatedAt");
      final int _cursorIndexOfMailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mailAddress");
      final int _cursorIndexOfMainMailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mainMailAddress");
      final int _cursorIndexOfMailType = CursorUtil.getColumnIndexOrThrow(_cursor, "mailType");
      final int _cursorIndexOfRandomAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "randomAddress");
      final int _cursorIndexOfMailCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mailCreatedAt");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "secret");
      final int _cursorIndexOfReadWelcomeMail = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadWelcomeMail");
      final int _cursorIndexOfSafeSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "safeSwitch");
      final int _cursorIndexOfLongSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "longSwitch");
      final int _cursorIndexOfLongRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "longRecord");
      final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
      final AccountView _result;
      // Only the first row is mapped and any further rows are ignored. With no row at all, the
      // method returns null.
      if (_cursor.moveToFirst()) {
        final AccountEntity _tmpAccountEntity;
        _tmpAccountEntity = new AccountEntity();
        _tmpAccountEntity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccountEntity.setAccount(null);
        } else {
          _tmpAccountEntity.setAccount(_cursor.getString(_cursorIndexOfAccount));
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpAccountEntity.setPassword(null);
        } else {
          _tmpAccountEntity.setPassword(_cursor.getString(_cursorIndexOfPassword));
        }
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpAccountEntity.setNickname(null);
        } else {
          _tmpAccountEntity.setNickname(_cursor.getString(_cursorIndexOfNickname));
        }
        _tmpAccountEntity.setLoginDate(_cursor.getLong(_cursorIndexOfLoginDate));
        final boolean _tmpShowImageInMail;
        // A NULL value reads as 0 and so maps to false. Any non-zero value is true.
        _tmpShowImageInMail = _cursor.getInt(_cursorIndexOfShowImageInMail) != 0;
        _tmpAccountEntity.setShowImageInMail(_tmpShowImageInMail);
        if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
          _tmpAccountEntity.setAvatarImage(null);
        } else {
          _tmpAccountEntity.setAvatarImage(_cursor.getString(_cursorIndexOfAvatarImage));
        }
        _tmpAccountEntity.setAvatarColor(_cursor.getInt(_cursorIndexOfAvatarColor));
        final boolean _tmpIsOpenNotification;
        _tmpIsOpenNotification = _cursor.getInt(_cursorIndexOfOpenNotification) != 0;
        _tmpAccountEntity.setOpenNotification(_tmpIsOpenNotification);
        final boolean _tmpIsReceiveMail;
        _tmpIsReceiveMail = _cursor.getInt(_cursorIndexOfReceiveMail) != 0;
        _tmpAccountEntity.setReceiveMail(_tmpIsReceiveMail);
        if (_cursor.isNull(_cursorIndexOfSign)) {
          _tmpAccountEntity.setSign(null);
        } else {
          _tmpAccountEntity.setSign(_cursor.getString(_cursorIndexOfSign));
        }
        final boolean _tmpSignOpen;
        _tmpSignOpen = _cursor.getInt(_cursorIndexOfSignOpen) != 0;
        _tmpAccountEntity.setSignOpen(_tmpSignOpen);
        if (_cursor.isNull(_cursorIndexOfProtocolType)) {
          _tmpAccountEntity.setProtocolType(null);
        } else {
          _tmpAccountEntity.setProtocolType(_cursor.getString(_cursorIndexOfProtocolType));
        }
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpAccountEntity.setHost(null);
        } else {
          _tmpAccountEntity.setHost(_cursor.getString(_cursorIndexOfHost));
        }
        _tmpAccountEntity.setPort(_cursor.getInt(_cursorIndexOfPort));
        final boolean _tmpIsSSL;
        _tmpIsSSL = _cursor.getInt(_cursorIndexOfSSL) != 0;
        _tmpAccountEntity.setSSL(_tmpIsSSL);
        if (_cursor.isNull(_cursorIndexOfSmtpHost)) {
          _tmpAccountEntity.setSmtpHost(null);
        } else {
          _tmpAccountEntity.setSmtpHost(_cursor.getString(_cursorIndexOfSmtpHost));
        }
        _tmpAccountEntity.setSmtpPort(_cursor.getInt(_cursorIndexOfSmtpPort));
        final boolean _tmpSmtpIsSSL;
        _tmpSmtpIsSSL = _cursor.getInt(_cursorIndexOfSmtpIsSSL) != 0;
        _tmpAccountEntity.setSmtpIsSSL(_tmpSmtpIsSSL);
        if (_cursor.isNull(_cursorIndexOfParentAccount)) {
          _tmpAccountEntity.setParentAccount(null);
        } else {
          _tmpAccountEntity.setParentAccount(_cursor.getString(_cursorIndexOfParentAccount));
        }
        _tmpAccountEntity.setGameUID(_cursor.getLong(_cursorIndexOfGameUID));
        final boolean _tmpChangeSign;
        _tmpChangeSign = _cursor.getInt(_cursorIndexOfChangeSign) != 0;
        _tmpAccountEntity.setChangeSign(_tmpChangeSign);
        final MailAccountEntity _tmpMailAccountEntity;
        // The mail-account part is built only when at least one of its columns is non-NULL. A row
        // where every one of these columns is NULL yields a null MailAccountEntity rather than an
        // object full of zeros. unReadCount is not part of this check.
        if (!(_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfAccountNickName) && _cursor.isNull(_cursorIndexOfRealName) && _cursor.isNull(_cursorIndexOfRnConfirmed) && _cursor.isNull(_cursorIndexOfSex) && _cursor.isNull(_cursorIndexOfIconColor) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfWeChat) && _cursor.isNull(_cursorIndexOfQq) && _cursor.isNull(_cursorIndexOfVipId) && _cursor.isNull(_cursorIndexOfUpdatePwdAt) && _cursor.isNull(_cursorIndexOfVipExpireAt) && _cursor.isNull(_cursorIndexOfAccountCreatedAt) && _cursor.isNull(_cursorIndexOfMailAddress) && _cursor.isNull(_cursorIndexOfMainMailAddress) && _cursor.isNull(_cursorIndexOfMailType) && _cursor.isNull(_cursorIndexOfRandomAddress) && _cursor.isNull(_cursorIndexOfMailCreatedAt) && _cursor.isNull(_cursorIndexOfToken) && _cursor.isNull(_cursorIndexOfSecret) && _cursor.isNull(_cursorIndexOfReadWelcomeMail) && _cursor.isNull(_cursorIndexOfSafeSwitch) && _cursor.isNull(_cursorIndexOfLongSwitch) && _cursor.isNull(_cursorIndexOfLongRecord))) {
          _tmpMailAccountEntity = new MailAccountEntity();
          // Android cursors read NULL as 0 through getLong and getInt. A uid or other numeric
          // column that is NULL while some other column is set therefore becomes 0.
          _tmpMailAccountEntity.setUid(_cursor.getLong(_cursorIndexOfUid));
          if (_cursor.isNull(_cursorIndexOfCountryCode)) {
            _tmpMailAccountEntity.setCountryCode(null);
          } else {
            _tmpMailAccountEntity.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
          }
          if (_cursor.isNull(_cursorIndexOfMobile)) {
            _tmpMailAccountEntity.setMobile(null);
          } else {
            _tmpMailAccountEntity.setMobile(_cursor.getString(_cursorIndexOfMobile));
          }
          if (_cursor.isNull(_cursorIndexOfAccountNickName)) {
            _tmpMailAccountEntity.setAccountNickName(null);
          } else {
            _tmpMailAccountEntity.setAccountNickName(_cursor.getString(_cursorIndexOfAccountNickName));
          }
          if (_cursor.isNull(_cursorIndexOfRealName)) {
            _tmpMailAccountEntity.setRealName(null);
          } else {
            _tmpMailAccountEntity.setRealName(_cursor.getString(_cursorIndexOfRealName));
          }
          _tmpMailAccountEntity.setRnConfirmed(_cursor.getInt(_cursorIndexOfRnConfirmed));
          _tmpMailAccountEntity.setSex(_cursor.getInt(_cursorIndexOfSex));
          if (_cursor.isNull(_cursorIndexOfIconColor)) {
            _tmpMailAccountEntity.setIconColor(null);
          } else {
            _tmpMailAccountEntity.setIconColor(_cursor.getString(_cursorIndexOfIconColor));
          }
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpMailAccountEntity.setIcon(null);
          } else {
            _tmpMailAccountEntity.setIcon(_cursor.getString(_cursorIndexOfIcon));
          }
          if (_cursor.isNull(_cursorIndexOfWeChat)) {
            _tmpMailAccountEntity.setWeChat(null);
          } else {
            _tmpMailAccountEntity.setWeChat(_cursor.getString(_cursorIndexOfWeChat));
          }
          if (_cursor.isNull(_cursorIndexOfQq)) {
            _tmpMailAccountEntity.setQq(null);
          } else {
            _tmpMailAccountEntity.setQq(_cursor.getString(_cursorIndexOfQq));
          }
          _tmpMailAccountEntity.setVipId(_cursor.getInt(_cursorIndexOfVipId));
          _tmpMailAccountEntity.setUpdatePwdAt(_cursor.getLong(_cursorIndexOfUpdatePwdAt));
          _tmpMailAccountEntity.setVipExpireAt(_cursor.getLong(_cursorIndexOfVipExpireAt));
          _tmpMailAccountEntity.setAccountCreatedAt(_cursor.getLong(_cursorIndexOfAccountCreatedAt));
          if (_cursor.isNull(_cursorIndexOfMailAddress)) {
            _tmpMailAccountEntity.setMailAddress(null);
          } else {
            _tmpMailAccountEntity.setMailAddress(_cursor.getString(_cursorIndexOfMailAddress));
          }
          if (_cursor.isNull(_cursorIndexOfMainMailAddress)) {
            _tmpMailAccountEntity.setMainMailAddress(null);
          } else {
            _tmpMailAccountEntity.setMainMailAddress(_cursor.getString(_cursorIndexOfMainMailAddress));
          }
          _tmpMailAccountEntity.setMailType(_cursor.getInt(_cursorIndexOfMailType));
          if (_cursor.isNull(_cursorIndexOfRandomAddress)) {
            _tmpMailAccountEntity.setRandomAddress(null);
          } else {
            _tmpMailAccountEntity.setRandomAddress(_cursor.getString(_cursorIndexOfRandomAddress));
          }
          _tmpMailAccountEntity.setMailCreatedAt(_cursor.getLong(_cursorIndexOfMailCreatedAt));
          if (_cursor.isNull(_cursorIndexOfToken)) {
            _tmpMailAccountEntity.setToken(null);
          } else {
            _tmpMailAccountEntity.setToken(_cursor.getString(_cursorIndexOfToken));
          }
          if (_cursor.isNull(_cursorIndexOfSecret)) {
            _tmpMailAccountEntity.setSecret(null);
          } else {
            _tmpMailAccountEntity.setSecret(_cursor.getString(_cursorIndexOfSecret));
          }
          final boolean _tmpIsReadWelcomeMail;
          _tmpIsReadWelcomeMail = _cursor.getInt(_cursorIndexOfReadWelcomeMail) != 0;
          _tmpMailAccountEntity.setReadWelcomeMail(_tmpIsReadWelcomeMail);
          _tmpMailAccountEntity.setSafeSwitch(_cursor.getInt(_cursorIndexOfSafeSwitch));
          _tmpMailAccountEntity.setLongSwitch(_cursor.getInt(_cursorIndexOfLongSwitch));
          _tmpMailAccountEntity.setLongRecord(_cursor.getInt(_cursorIndexOfLongRecord));
        } else {
          _tmpMailAccountEntity = null;
        }
        _result = new AccountView();
        // The unread count is set whether or not the mail-account part is null.
        _result.setUnReadCount(_cursor.getInt(_cursorIndexOfUnReadCount));
        _result.setAccountEntity(_tmpAccountEntity);
        _result.setMailAccountEntity(_tmpMailAccountEntity);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing here runs even when mapping throws. The pooled statement must not be
      // touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int updateMailContent(String account, String msgId, boolean isRead, String subject,
      long internalDate, String mailInfo) {
    database.assertNotSuspendingTransaction();
    // This statement is shared through the adapter. It has to be released in the finally block so
    // that later calls can reuse it.
    final SupportSQLiteStatement _stmt = accountSettingsAdapter.acquire();
    // Indices 1 to 6 follow the order of the ? placeholders in the adapter's SQL. Reordering the
    // bindings changes which column gets which value.
    int _argIndex = 1;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 2;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    _argIndex = 3;
    // Booleans are stored as 1 or 0.
    final int _tmp = isRead ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    if (subject == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subject);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, internalDate);
    _argIndex = 6;
    if (mailInfo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mailInfo);
    }
    // The update runs in a transaction. If executeUpdateDelete throws, the transaction is never
    // marked successful, so endTransaction rolls it back.
    database.beginTransaction();
    try {
      // This returns the number of rows the statement changed, which is 0 when nothing matched.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction ends before the statement is released, so the statement is not handed back
      // while still in use.
      database.endTransaction();
      accountSettingsAdapter.release(_stmt);
    }
  }

  @Override
  public int moveAttachmentsToFolder(
      String folderName, String account, List<Long> mailIds) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update AttachmentEntity set folderName=");
    _stringBuilder.append("?");
    _stringBuilder.append(" where mailId in (");
    final int _inputSize = mailIds.size();
    // The placeholder count must equal the list size, or binding runs past or short of the SQL. An
    // empty list gives an empty IN list, which SQLite treats as matching nothing, so 0 rows
    // change.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and account=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the list size, so the statement is compiled on each call instead of
    // coming from a shared adapter.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    if (folderName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, folderName);
    }
    _argIndex = 2;
    // The cast is unchecked, and an element that is not a Long throws ClassCastException here. A
    // null element binds NULL, and NULL never equals any mailId.
    for (Long _item : mailIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The account placeholder comes after folderName at 1 and the ids at 2 through 1+n, so its
    // index is 2+n. For example, with 3 ids the ids bind to 2, 3 and 4, and account binds to 5.
    _argIndex = 2 + _inputSize;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    // The transaction is marked successful only after the update returns. An exception leaves it
    // unmarked, so endTransaction rolls it back.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The Object return and the Continuation parameter make this the suspending form of the query.
   * The result is delivered through the continuation, not this return value.
   */
  @Override
  public Object getContractsShownInIm(String account, boolean showInIm,
      Continuation<? super List<ContractEntity>> continuation) {
    final String _sql = "select * from ContractEntity where account=? and showInIm=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // showInIm is compared as 1 or 0, matching how booleans are stored.
    final int _tmp = showInIm ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The signal is handed to CoroutinesRoom.execute so that cancelling the coroutine can also
    // cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    final ContractListQuery _callable = new ContractListQuery(this, _statement);
    // Passing false runs the query outside a transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, _callable, continuation);
  }


  @Override
  public Object getAllAccountViews(Continuation<? super List<AccountView>> arg0) {
    final String _sql = "select `accountId`, `account`, `password`, `nickname`, `loginDate`, `showImageInMail`, `avatarImage`, `avatarColor`, `isOpenNotification`, `isReceiveMail`, `sign`, `signOpen`, `protocolType`, `host`, `port`, `isSSL`, `smtpHost`, `smtpPort`, `smtpIsSSL`, `parentAccount`, `gameUID`, `changeSign`, `uid`, `countryCode`, `mobile`, `accountNickName`, `realName`, `rnConfirmed`, `sex`, `iconColor`, `icon`, `weChat`, `qq`, `vipId`, `updatePwdAt`, `vipExpireAt`, `accountCreatedAt`, `mailAddress`, `mainMailAddress`, `mailType`, `randomAddress`, `mailCreatedAt`, `token`, `secret`, `isReadWelcomeMail`, `safeSwitch`, `longSwitch`, `longRecord`, `unReadCount` from AccountView";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the query through Room's coroutine executor without opening a transaction. The
    // cancellation signal lets a cancelled coroutine abort the running query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<AccountView>>() {
      @Override
      public List<AccountView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // These indices are fixed positions in the explicit SELECT list above, so column 0 is
          // accountId and column 48 is unReadCount. Reordering, adding or removing a column in the
          // SQL shifts every index after it.
          final int _cursorIndexOfAccountId = 0;
          final int _cursorIndexOfAccount = 1;
          final int _cursorIndexOfPassword = 2;
          final int _cursorIndexOfNickname = 3;
          final int _cursorIndexOfLoginDate = 4;
          final int _cursorIndexOfShowImageInMail = 5;
          final int _cursorIndexOfAvatarImage = 6;
          final int _cursorIndexOfAvatarColor = 7;
          final int _cursorIndexOfIsOpenNotification = 8;
          final int _cursorIndexOfIsReceiveMail = 9;
          final int _cursorIndexOfSign = 10;
          final int _cursorIndexOfSignOpen = 11;
          final int _cursorIndexOfProtocolType = 12;
          final int _cursorIndexOfHost = 13;
          final int _cursorIndexOfPort = 14;
          final int _cursorIndexOfIsSSL = 15;
          final int _cursorIndexOfSmtpHost = 16;
          final int _cursorIndexOfSmtpPort = 17;
          final int _cursorIndexOfSmtpIsSSL = 18;
          final int _cursorIndexOfParentAccount = 19;
          final int _cursorIndexOfGameUID = 20;
          final int _cursorIndexOfChangeSign = 21;
          final int _cursorIndexOfUid = 22;
          final int _cursorIndexOfCountryCode = 23;
          final int _cursorIndexOfMobile = 24;
          final int _cursorIndexOfAccountNickName = 25;
          final int _cursorIndexOfRealName = 26;
          final int _cursorIndexOfRnConfirmed = 27;
          final int _cursorIndexOfSex = 28;
          final int _cursorIndexOfIconColor = 29;
          final int _cursorIndexOfIcon = 30;
          final int _cursorIndexOfWeChat = 31;
          final int _cursorIndexOfQq = 32;
          final int _cursorIndexOfVipId = 33;
          final int _cursorIndexOfUpdatePwdAt = 34;
          final int _cursorIndexOfVipExpireAt = 35;
          final int _cursorIndexOfAccountCreatedAt = 36;
          final int _cursorIndexOfMailAddress = 37;
          final int _cursorIndexOfMainMailAddress = 38;
          final int _cursorIndexOfMailType = 39;
          final int _cursorIndexOfRandomAddress = 40;
          final int _cursorIndexOfMailCreatedAt = 41;
          final int _cursorIndexOfToken = 42;
          final int _cursorIndexOfSecret = 43;
          final int _cursorIndexOfIsReadWelcomeMail = 44;
          final int _cursorIndexOfSafeSwitch = 45;
          final int _cursorIndexOfLongSwitch = 46;
          final int _cursorIndexOfLongRecord = 47;
          final int _cursorIndexOfUnReadCount = 48;
          // Initial capacity matches the row count, so the list does not resize while filling.
          final List<AccountView> _result = new ArrayList<AccountView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountView _item;
            final AccountEntity _tmpAccountEntity;
            final MailAccountEntity _tmpMailAccountEntity;
            _tmpAccountEntity = new AccountEntity();
            _tmpAccountEntity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
            final String _tmpAccount;
            // Nullable text columns are checked first so that SQL NULL becomes a Java null instead
            // of whatever getString would return.
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount = null;
            } else {
              _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            }
            _tmpAccountEntity.setAccount(_tmpAccount);
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            _tmpAccountEntity.setPassword(_tmpPassword);
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            _tmpAccountEntity.setNickname(_tmpNickname);
            _tmpAccountEntity.setLoginDate(_cursor.getLong(_cursorIndexOfLoginDate));
            final boolean _tmpShowImageInMail;
            // Booleans are stored as integers, and any non-zero value reads as true.
            _tmpShowImageInMail = _cursor.getInt(_cursorIndexOfShowImageInMail) != 0;
            _tmpAccountEntity.setShowImageInMail(_tmpShowImageInMail);
            final String _tmpAvatarImage;
            if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
              _tmpAvatarImage = null;
            } else {
              _tmpAvatarImage = _cursor.getString(_cursorIndexOfAvatarImage);
            }
            _tmpAccountEntity.setAvatarImage(_tmpAvatarImage);
            _tmpAccountEntity.setAvatarColor(_cursor.getInt(_cursorIndexOfAvatarColor));
            final boolean _tmpIsOpenNotification;
            _tmpIsOpenNotification = _cursor.getInt(_cursorIndexOfIsOpenNotification) != 0;
            _tmpAccountEntity.setOpenNotification(_tmpIsOpenNotification);
            final boolean _tmpIsReceiveMail;
            _tmpIsReceiveMail = _cursor.getInt(_cursorIndexOfIsReceiveMail) != 0;
            _tmpAccountEntity.setReceiveMail(_tmpIsReceiveMail);
            final String _tmpSign;
            if (_cursor.isNull(_cursorIndexOfSign)) {
              _tmpSign = null;
            } else {
              _tmpSign = _cursor.getString(_cursorIndexOfSign);
            }
            _tmpAccountEntity.setSign(_tmpSign);
            final boolean _tmpSignOpen;
            _tmpSignOpen = _cursor.getInt(_cursorIndexOfSignOpen) != 0;
            _tmpAccountEntity.setSignOpen(_tmpSignOpen);
            final String _tmpProtocolType;
            if (_cursor.isNull(_cursorIndexOfProtocolType)) {
              _tmpProtocolType = null;
            } else {
              _tmpProtocolType = _cursor.getString(_cursorIndexOfProtocolType);
            }
            _tmpAccountEntity.setProtocolType(_tmpProtocolType);
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            _tmpAccountEntity.setHost(_tmpHost);
            _tmpAccountEntity.setPort(_cursor.getInt(_cursorIndexOfPort));
            final boolean _tmpIsSSL;
            _tmpIsSSL = _cursor.getInt(_cursorIndexOfIsSSL) != 0;
            _tmpAccountEntity.setSSL(_tmpIsSSL);
            final String _tmpSmtpHost;
            if (_cursor.isNull(_cursorIndexOfSmtpHost)) {
              _tmpSmtpHost = null;
            } else {
              _tmpSmtpHost = _cursor.getString(_cursorIndexOfSmtpHost);
            }
            _tmpAccountEntity.setSmtpHost(_tmpSmtpHost);
            _tmpAccountEntity.setSmtpPort(_cursor.getInt(_cursorIndexOfSmtpPort));
            final boolean _tmpSmtpIsSSL;
            _tmpSmtpIsSSL = _cursor.getInt(_cursorIndexOfSmtpIsSSL) != 0;
            _tmpAccountEntity.setSmtpIsSSL(_tmpSmtpIsSSL);
            final String _tmpParentAccount;
            if (_cursor.isNull(_cursorIndexOfParentAccount)) {
              _tmpParentAccount = null;
            } else {
              _tmpParentAccount = _cursor.getString(_cursorIndexOfParentAccount);
            }
            _tmpAccountEntity.setParentAccount(_tmpParentAccount);
            _tmpAccountEntity.setGameUID(_cursor.getLong(_cursorIndexOfGameUID));
            final boolean _tmpChangeSign;
            _tmpChangeSign = _cursor.getInt(_cursorIndexOfChangeSign) != 0;
            _tmpAccountEntity.setChangeSign(_tmpChangeSign);
            // MailAccountEntity is built only when at least one of its columns from uid through
            // longRecord is non-null; if all of them are NULL the view row is treated as having no
            // mail account and the field stays null. unReadCount is not part of this check.
            if (! (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfAccountNickName) && _cursor.isNull(_cursorIndexOfRealName) && _cursor.isNull(_cursorIndexOfRnConfirmed) && _cursor.isNull(_cursorIndexOfSex) && _cursor.isNull(_cursorIndexOfIconColor) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfWeChat) && _cursor.isNull(_cursorIndexOfQq) && _cursor.isNull(_cursorIndexOfVipId) && _cursor.isNull(_cursorIndexOfUpdatePwdAt) && _cursor.isNull(_cursorIndexOfVipExpireAt) && _cursor.isNull(_cursorIndexOfAccountCreatedAt) && _cursor.isNull(_cursorIndexOfMailAddress) && _cursor.isNull(_cursorIndexOfMainMailAddress) && _cursor.isNull(_cursorIndexOfMailType) && _cursor.isNull(_cursorIndexOfRandomAddress) && _cursor.isNull(_cursorIndexOfMailCreatedAt) && _cursor.isNull(_cursorIndexOfToken) && _cursor.isNull(_cursorIndexOfSecret) && _cursor.isNull(_cursorIndexOfIsReadWelcomeMail) && _cursor.isNull(_cursorIndexOfSafeSwitch) && _cursor.isNull(_cursorIndexOfLongSwitch) && _cursor.isNull(_cursorIndexOfLongRecord))) {
              _tmpMailAccountEntity = new MailAccountEntity();
              _tmpMailAccountEntity.setUid(_cursor.getLong(_cursorIndexOfUid));
              final String _tmpCountryCode;
              if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                _tmpCountryCode = null;
              } else {
                _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
              }
              _tmpMailAccountEntity.setCountryCode(_tmpCountryCode);
              final String _tmpMobile;
              if (_cursor.isNull(_cursorIndexOfMobile)) {
                _tmpMobile = null;
              } else {
                _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
              }
              _tmpMailAccountEntity.setMobile(_tmpMobile);
              final String _tmpAccountNickName;
              if (_cursor.isNull(_cursorIndexOfAccountNickName)) {
                _tmpAccountNickName = null;
              } else {
                _tmpAccountNickName = _cursor.getString(_cursorIndexOfAccountNickName);
              }
              _tmpMailAccountEntity.setAccountNickName(_tmpAccountNickName);
              final String _tmpRealName;
              if (_cursor.isNull(_cursorIndexOfRealName)) {
                _tmpRealName = null;
              } else {
                _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
              }
              _tmpMailAccountEntity.setRealName(_tmpRealName);
              _tmpMailAccountEntity.setRnConfirmed(_cursor.getInt(_cursorIndexOfRnConfirmed));
              _tmpMailAccountEntity.setSex(_cursor.getInt(_cursorIndexOfSex));
              final String _tmpIconColor;
              if (_cursor.isNull(_cursorIndexOfIconColor)) {
                _tmpIconColor = null;
              } else {
                _tmpIconColor = _cursor.getString(_cursorIndexOfIconColor);
              }
              _tmpMailAccountEntity.setIconColor(_tmpIconColor);
              final String _tmpIcon;
              if (_cursor.isNull(_cursorIndexOfIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
              }
              _tmpMailAccountEntity.setIcon(_tmpIcon);
              final String _tmpWeChat;
              if (_cursor.isNull(_cursorIndexOfWeChat)) {
                _tmpWeChat = null;
              } else {
                _tmpWeChat = _cursor.getString(_cursorIndexOfWeChat);
              }
              _tmpMailAccountEntity.setWeChat(_tmpWeChat);
              final String _tmpQq;
              if (_cursor.isNull(_cursorIndexOfQq)) {
                _tmpQq = null;
              } else {
                _tmpQq = _cursor.getString(_cursorIndexOfQq);
              }
              _tmpMailAccountEntity.setQq(_tmpQq);
              _tmpMailAccountEntity.setVipId(_cursor.getInt(_cursorIndexOfVipId));
              _tmpMailAccountEntity.setUpdatePwdAt(_cursor.getLong(_cursorIndexOfUpdatePwdAt));
              _tmpMailAccountEntity.setVipExpireAt(_cursor.getLong(_cursorIndexOfVipExpireAt));
              _tmpMailAccountEntity.setAccountCreatedAt(_cursor.getLong(_cursorIndexOfAccountCreatedAt));
              final String _tmpMailAddress;
              if (_cursor.isNull(_cursorIndexOfMailAddress)) {
                _tmpMailAddress = null;
              } else {
                _tmpMailAddress = _cursor.getString(_cursorIndexOfMailAddress);
              }
              _tmpMailAccountEntity.setMailAddress(_tmpMailAddress);
              final String _tmpMainMailAddress;
              if (_cursor.isNull(_cursorIndexOfMainMailAddress)) {
                _tmpMainMailAddress = null;
              } else {
                _tmpMainMailAddress = _cursor.getString(_cursorIndexOfMainMailAddress);
              }
              _tmpMailAccountEntity.setMainMailAddress(_tmpMainMailAddress);
              _tmpMailAccountEntity.setMailType(_cursor.getInt(_cursorIndexOfMailType));
              final String _tmpRandomAddress;
              if (_cursor.isNull(_cursorIndexOfRandomAddress)) {
                _tmpRandomAddress = null;
              } else {
                _tmpRandomAddress = _cursor.getString(_cursorIndexOfRandomAddress);
              }
              _tmpMailAccountEntity.setRandomAddress(_tmpRandomAddress);
              _tmpMailAccountEntity.setMailCreatedAt(_cursor.getLong(_cursorIndexOfMailCreatedAt));
              final String _tmpToken;
              if (_cursor.isNull(_cursorIndexOfToken)) {
                _tmpToken = null;
              } else {
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
              }
              _tmpMailAccountEntity.setToken(_tmpToken);
              final String _tmpSecret;
              if (_cursor.isNull(_cursorIndexOfSecret)) {
                _tmpSecret = null;
              } else {
                _tmpSecret = _cursor.getString(_cursorIndexOfSecret);
              }
              _tmpMailAccountEntity.setSecret(_tmpSecret);
              final boolean _tmpIsReadWelcomeMail;
              _tmpIsReadWelcomeMail = _cursor.getInt(_cursorIndexOfIsReadWelcomeMail) != 0;
              _tmpMailAccountEntity.setReadWelcomeMail(_tmpIsReadWelcomeMail);
              _tmpMailAccountEntity.setSafeSwitch(_cursor.getInt(_cursorIndexOfSafeSwitch));
              _tmpMailAccountEntity.setLongSwitch(_cursor.getInt(_cursorIndexOfLongSwitch));
              _tmpMailAccountEntity.setLongRecord(_cursor.getInt(_cursorIndexOfLongRecord));
            } else {
              _tmpMailAccountEntity = null;
            }
            _item = new AccountView();
            _item.setUnReadCount(_cursor.getInt(_cursorIndexOfUnReadCount));
            _item.setAccountEntity(_tmpAccountEntity);
            _item.setMailAccountEntity(_tmpMailAccountEntity);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on every path, including exceptions
          // while mapping. The statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public ArrayList<Long> searchMailIdsBySender(String searchValue, String account) {
    // searchValue fills both LIKE placeholders, so it is bound twice. A NULL searchValue makes
    // '%'||NULL||'%' NULL and a NULL account never equals anything, so either returns an empty
    // list. Any % or _ inside searchValue still acts as a LIKE wildcard.
    final String _sql = "select DISTINCT mailId from ContractView  where( nickName like '%'||?||'%' or mailAddress like '%'||?||'%' )and account =? and type = 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (searchValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchValue);
    }
    _argIndex = 2;
    if (searchValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchValue);
    }
    _argIndex = 3;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    // This is a blocking call. Room checks here that the current thread is not inside a
    // coroutine-based transaction, since blocking inside one could deadlock.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final ArrayList<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL mailId is kept as a null element rather than skipped, so callers must handle null
        // entries.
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

  @Override
  public Object deleteMailContractCrosses(final List<Long> mailIds, final List<Long> contractIds,
      Continuation<? super Integer> arg2) {
    // The callable runs inside Room's transaction context, and the explicit begin and end below
    // nest within it.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SQL is built per call because the IN lists vary in length. An empty list yields "in
        // ()", which SQLite accepts and which matches no row. mailIds and contractIds together
        // must stay within SQLite's host-parameter limit, or compiling the statement fails.
        _stringBuilder.append("delete from MailContractCrossEntity where mailId in (");
        final int _inputSize = mailIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") or contractId in (");
        final int _inputSize_1 = contractIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh each call, since the placeholder count changes with the list sizes.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : mailIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Contract placeholders follow all mail placeholders. For example, 3 mailIds fill
        // positions 1 to 3, so contractIds start at position 4.
        _argIndex = 1 + _inputSize;
        for (Long _item_1 : contractIds) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item_1);
          }
          _argIndex++;
        }
        // endTransaction rolls the delete back unless setTransactionSuccessful was reached. An
        // exception from executeUpdateDelete therefore leaves no partial change.
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, arg2);
  }

  @Override
  public Object insertSearchHistory(final SearchHistoryEntity searchHistoryEntity,
      Continuation<? super Long> arg1) {
    // Runs on Room's coroutine executor in a transaction. The returned value is the id produced by
    // the insertion adapter for this entity.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          final Long _result = mailInsertAdapter.insertAndReturnId(searchHistoryEntity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public ArrayList<Long> getMailIdsForContract(final long contractId) {
    // Blocking query. distinct removes repeated mailIds when several cross rows link the same mail
    // to this contract.
    final String _sql = "select distinct mailId from MailContractCrossEntity where contractId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // contractId is a primitive long, so there is no null branch to handle.
    _statement.bindLong(_argIndex, contractId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final ArrayList<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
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

  @Override
  public List<Long> insertMails(final MailEntity... mails) {
    // Blocking insert. All mails go in one transaction, so if any insert throws, none are kept.
    // Returned ids follow the order of the varargs.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = accountInsertAdapter.insertAndReturnIdsList(mails);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public ContractEntity getContractByAddress(String mailAddress, String account) {
    // Uses select *, so column positions are looked up by name. getColumnIndexOrThrow fails fast
    // if a column is missing from ContractEntity.
    final String _sql = "select * from ContractEntity where mailAddress=? and account =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (mailAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mailAddress);
    }
    _argIndex = 2;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
      final ContractEntity _result;
      // Only the first row is read. With no ORDER BY, which row comes first is unspecified when
      // several contracts share the address and account. No match returns null.
      if(_cursor.moveToFirst()) {
        _result = new ContractEntity();
        _result.setContractId(_cursor.getLong(_cursorIndexOfContractId));
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _result.setNickName(_tmpNickName);
        final String _tmpMailAddress;
        if (_cursor.isNull(_cursorIndexOfMailAddress)) {
          _tmpMailAddress = null;
        } else {
          _tmpMailAddress = _cursor.getString(_cursorIndexOfMailAddress);
        }
        _result.setMailAddress(_tmpMailAddress);
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _result.setAccount(_tmpAccount);
        _result.setLastMailDate(_cursor.getLong(_cursorIndexOfLastMailDate));
        final String _tmpAvatarImage;
        if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
          _tmpAvatarImage = null;
        } else {
          _tmpAvatarImage = _cursor.getString(_cursorIndexOfAvatarImage);
        }
        _result.setAvatarImage(_tmpAvatarImage);
        _result.setAvatarColor(_cursor.getInt(_cursorIndexOfAvatarColor));
        final boolean _tmpIsTop;
        _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop) != 0;
        _result.setTop(_tmpIsTop);
        final boolean _tmpIsStar;
        _tmpIsStar = _cursor.getInt(_cursorIndexOfIsStar) != 0;
        _result.setStar(_tmpIsStar);
        final boolean _tmpImIsNotification;
        _tmpImIsNotification = _cursor.getInt(_cursorIndexOfImIsNotification) != 0;
        _result.setImIsNotification(_tmpImIsNotification);
        final boolean _tmpShowInIm;
        _tmpShowInIm = _cursor.getInt(_cursorIndexOfShowInIm) != 0;
        _result.setShowInIm(_tmpShowInIm);
        _result.setNewestUid(_cursor.getLong(_cursorIndexOfNewestUid));
        final String _tmpContractKey;
        if (_cursor.isNull(_cursorIndexOfContractKey)) {
          _tmpContractKey = null;
        } else {
          _tmpContractKey = _cursor.getString(_cursorIndexOfContractKey);
        }
        _result.setContractKey(_tmpContractKey);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int updateMailStatusByUid(final boolean isTrash, final boolean isRead, final int isFavorite,
      final long uid, final String account, final String mailAddress) {
    database.assertNotSuspendingTransaction();
    // The statement comes from a shared pool. Positions 1 to 6 must match the placeholder order in
    // that statement's SQL, and it must be returned through release, which the finally block below
    // does after the transaction ends.
    final SupportSQLiteStatement _stmt = contractInsertionAdapter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isTrash ? 1L : 0L);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, isRead ? 1L : 0L);
    _argIndex = 3;
    // isFavorite is an int and is bound unchanged, unlike the two booleans above, which are mapped
    // to 1 or 0.
    _stmt.bindLong(_argIndex, isFavorite);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 5;
    // A null account or mailAddress binds NULL, and an equality test against NULL never matches,
    // so such a call updates 0 rows.
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 6;
    if (mailAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mailAddress);
    }
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      contractInsertionAdapter.release(_stmt);
    }
  }

  @Override
  public Object updateWelcomeMailRead(final long contractId, final boolean showInIm,
      final Continuation<? super Integer> continuation) {
    // Runs SetContractShowInImCallable inside a write transaction. Note the callable receives
    // showInIm before contractId.
    return CoroutinesRoom.execute(database, true, new SetContractShowInImCallable(this, showInIm, contractId), continuation);
  }

  @Override
  public int updateMailFavorite(String account, boolean isFavorite, List mailId) {
    // The flag is stored as 1 or 0, the same encoding the read side decodes with != 0.
    int favoriteValue = (isFavorite)?(1):(0);
    this.database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update MailEntity set isFavorite=");
    _stringBuilder.append("?");
    _stringBuilder.append(" where mailId in(");
    int _inputSize = mailId.size();
    // An empty mailId list produces "in()", which matches nothing, so the method returns 0.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and account=");
    _stringBuilder.append("?");
    String _sql = _stringBuilder.toString();
    SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, favoriteValue);
    _argIndex = 2;
    Iterator iterator = mailId.iterator();

    while(iterator.hasNext()) {
      // The list is raw, so any element that is not a Long throws ClassCastException here before
      // the update runs.
      Long _item = (Long)iterator.next();
      if(_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, (long)_item.longValue());
      }

      ++_argIndex;
    }

    // Layout is isFavorite at 1, ids at 2..1+n, then account at 2+n. For example, 3 ids bind at 2,
    // 3 and 4, and account binds at 5.
    _argIndex = 2 + _inputSize;
    if(account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }

    this.database.beginTransaction();

    int updatedCount;
    try {
      int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      updatedCount = _result;
    } finally {
      // Runs whether or not the update succeeded. If setTransactionSuccessful was not reached, the
      // update is rolled back and the exception propagates instead of returning a count.
      this.database.endTransaction();
    }

    return updatedCount;
  }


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
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<MailDetailInfo>() {
            @Override
            @Nullable
            public MailDetailInfo call() throws Exception {
                // Runs the mail query and both relation queries in one transaction, so the
                // attachments and contracts are read from the same state of the database as the
                // mail row.
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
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
                        loadAttachments(_collectionAttachments);
                        loadContracts(_collectionContract);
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
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        // The statement goes back to Room's pool here and must not be touched
                        // after this.
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Appends to each list in _map the ContractView rows whose mailId equals that list's key. The
     * lists are filled in place and the keys are left unchanged. An empty map returns at once
     * without querying.
     */
    public void loadContracts(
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
                    loadContracts(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<ContractView>>(999);
                    _tmpIndex = 0;
                }
            }
            // Fetches the last partial chunk. When the size is an exact multiple of 999, _tmpIndex
            // is 0 here and nothing more is queried.
            if (_tmpIndex > 0) {
                loadContracts(_tmpInnerMap);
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
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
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
    public MailEntity getMailByUid(final long uid, @Nullable final String folderName,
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


    /**
     * Looks up the mail account whose mailAddress or mainMailAddress equals the given address. It
     * resolves to null when no row matches, and when several rows match, only the first one the
     * cursor returns is used.
     */
    @Override
    public final Object getMailAccountByAddress(final String mailAddress,
            final Continuation<? super MailAccountEntity> $completion) {
        // Both placeholders take the same value, so one address can match either column. Keep the
        // placeholder count here equal to the 2 passed to acquire below.
        final String _sql = "select * from MailAccountEntity where mailAddress=? or mainMailAddress=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null address binds SQL NULL. In SQL, "= NULL" is never true, so a null argument always
        // resolves to a null result rather than matching rows whose address is NULL.
        if (mailAddress == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, mailAddress);
        }
        // The second placeholder repeats the first binding. Indexes are 1-based, so 1 and 2 follow
        // the order of the '?' marks in the query text.
        if (mailAddress == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, mailAddress);
        }
        // The signal ties the query to the calling coroutine, so cancelling that coroutine can
        // stop the query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false runs the read outside a transaction. The callable runs on Room's query
        // executor rather than on the caller's thread.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<MailAccountEntity>() {
            @Override
            public MailAccountEntity call() throws Exception {
                // The cursor is closed in the finally block below. Nothing read from it may be
                // kept after call() returns.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Each index is looked up by column name and throws if the column is absent.
                    // Renaming or dropping a column in the table therefore fails here, when the
                    // query runs, and not when the app is built.
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
                    final int _cursorIndexOfAccountNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNickName");
                    final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
                    final int _cursorIndexOfRnConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "rnConfirmed");
                    final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
                    final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColor");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfWeChat = CursorUtil.getColumnIndexOrThrow(_cursor, "weChat");
                    final int _cursorIndexOfQq = CursorUtil.getColumnIndexOrThrow(_cursor, "qq");
                    final int _cursorIndexOfVipId = CursorUtil.getColumnIndexOrThrow(_cursor, "vipId");
                    final int _cursorIndexOfUpdatePwdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatePwdAt");
                    final int _cursorIndexOfVipExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "vipExpireAt");
                    final int _cursorIndexOfAccountCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "accountCreatedAt");
                    final int _cursorIndexOfMailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mailAddress");
                    final int _cursorIndexOfMainMailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mainMailAddress");
                    final int _cursorIndexOfMailType = CursorUtil.getColumnIndexOrThrow(_cursor, "mailType");
                    final int _cursorIndexOfRandomAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "randomAddress");
                    final int _cursorIndexOfMailCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mailCreatedAt");
                    final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    final int _cursorIndexOfSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "secret");
                    final int _cursorIndexOfIsReadWelcomeMail = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadWelcomeMail");
                    final int _cursorIndexOfSafeSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "safeSwitch");
                    final int _cursorIndexOfLongSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "longSwitch");
                    final int _cursorIndexOfLongRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "longRecord");
                    final MailAccountEntity _result;
                    // Only the first row is read. An empty result yields null instead of an
                    // entity.
                    if (_cursor.moveToFirst()) {
                        _result = new MailAccountEntity();
                        final long _tmpUid;
                        // Primitive columns are read without a null check, unlike the String
                        // columns below, which keep SQL NULL as Java null.
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        _result.setUid(_tmpUid);
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        _result.setCountryCode(_tmpCountryCode);
                        final String _tmpMobile;
                        if (_cursor.isNull(_cursorIndexOfMobile)) {
                            _tmpMobile = null;
                        } else {
                            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                        }
                        _result.setMobile(_tmpMobile);
                        final String _tmpAccountNickName;
                        if (_cursor.isNull(_cursorIndexOfAccountNickName)) {
                            _tmpAccountNickName = null;
                        } else {
                            _tmpAccountNickName = _cursor.getString(_cursorIndexOfAccountNickName);
                        }
                        _result.setAccountNickName(_tmpAccountNickName);
                        final String _tmpRealName;
                        if (_cursor.isNull(_cursorIndexOfRealName)) {
                            _tmpRealName = null;
                        } else {
                            _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
                        }
                        _result.setRealName(_tmpRealName);
                        final int _tmpRnConfirmed;
                        _tmpRnConfirmed = _cursor.getInt(_cursorIndexOfRnConfirmed);
                        _result.setRnConfirmed(_tmpRnConfirmed);
                        final int _tmpSex;
                        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
                        _result.setSex(_tmpSex);
                        final String _tmpIconColor;
                        if (_cursor.isNull(_cursorIndexOfIconColor)) {
                            _tmpIconColor = null;
                        } else {
                            _tmpIconColor = _cursor.getString(_cursorIndexOfIconColor);
                        }
                        _result.setIconColor(_tmpIconColor);
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        _result.setIcon(_tmpIcon);
                        final String _tmpWeChat;
                        if (_cursor.isNull(_cursorIndexOfWeChat)) {
                            _tmpWeChat = null;
                        } else {
                            _tmpWeChat = _cursor.getString(_cursorIndexOfWeChat);
                        }
                        _result.setWeChat(_tmpWeChat);
                        final String _tmpQq;
                        if (_cursor.isNull(_cursorIndexOfQq)) {
                            _tmpQq = null;
                        } else {
                            _tmpQq = _cursor.getString(_cursorIndexOfQq);
                        }
                        _result.setQq(_tmpQq);
                        final int _tmpVipId;
                        _tmpVipId = _cursor.getInt(_cursorIndexOfVipId);
                        _result.setVipId(_tmpVipId);
                        final long _tmpUpdatePwdAt;
                        _tmpUpdatePwdAt = _cursor.getLong(_cursorIndexOfUpdatePwdAt);
                        _result.setUpdatePwdAt(_tmpUpdatePwdAt);
                        final long _tmpVipExpireAt;
                        _tmpVipExpireAt = _cursor.getLong(_cursorIndexOfVipExpireAt);
                        _result.setVipExpireAt(_tmpVipExpireAt);
                        final long _tmpAccountCreatedAt;
                        _tmpAccountCreatedAt = _cursor.getLong(_cursorIndexOfAccountCreatedAt);
                        _result.setAccountCreatedAt(_tmpAccountCreatedAt);
                        final String _tmpMailAddress;
                        if (_cursor.isNull(_cursorIndexOfMailAddress)) {
                            _tmpMailAddress = null;
                        } else {
                            _tmpMailAddress = _cursor.getString(_cursorIndexOfMailAddress);
                        }
                        _result.setMailAddress(_tmpMailAddress);
                        final String _tmpMainMailAddress;
                        if (_cursor.isNull(_cursorIndexOfMainMailAddress)) {
                            _tmpMainMailAddress = null;
                        } else {
                            _tmpMainMailAddress = _cursor.getString(_cursorIndexOfMainMailAddress);
                        }
                        _result.setMainMailAddress(_tmpMainMailAddress);
                        final int _tmpMailType;
                        _tmpMailType = _cursor.getInt(_cursorIndexOfMailType);
                        _result.setMailType(_tmpMailType);
                        final String _tmpRandomAddress;
                        if (_cursor.isNull(_cursorIndexOfRandomAddress)) {
                            _tmpRandomAddress = null;
                        } else {
                            _tmpRandomAddress = _cursor.getString(_cursorIndexOfRandomAddress);
                        }
                        _result.setRandomAddress(_tmpRandomAddress);
                        final long _tmpMailCreatedAt;
                        _tmpMailCreatedAt = _cursor.getLong(_cursorIndexOfMailCreatedAt);
                        _result.setMailCreatedAt(_tmpMailCreatedAt);
                        final String _tmpToken;
                        if (_cursor.isNull(_cursorIndexOfToken)) {
                            _tmpToken = null;
                        } else {
                            _tmpToken = _cursor.getString(_cursorIndexOfToken);
                        }
                        _result.setToken(_tmpToken);
                        final String _tmpSecret;
                        if (_cursor.isNull(_cursorIndexOfSecret)) {
                            _tmpSecret = null;
                        } else {
                            _tmpSecret = _cursor.getString(_cursorIndexOfSecret);
                        }
                        _result.setSecret(_tmpSecret);
                        // Booleans are stored as integers: any non-zero value reads as true and 0
                        // reads as false.
                        final boolean _tmpIsReadWelcomeMail;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsReadWelcomeMail);
                        _tmpIsReadWelcomeMail = _tmp != 0;
                        _result.setReadWelcomeMail(_tmpIsReadWelcomeMail);
                        final int _tmpSafeSwitch;
                        _tmpSafeSwitch = _cursor.getInt(_cursorIndexOfSafeSwitch);
                        _result.setSafeSwitch(_tmpSafeSwitch);
                        final int _tmpLongSwitch;
                        _tmpLongSwitch = _cursor.getInt(_cursorIndexOfLongSwitch);
                        _result.setLongSwitch(_tmpLongSwitch);
                        final int _tmpLongRecord;
                        _tmpLongRecord = _cursor.getInt(_cursorIndexOfLongRecord);
                        _result.setLongRecord(_tmpLongRecord);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released. Releasing hands the
                    // RoomSQLiteQuery back to a shared pool, so _statement must not be used after
                    // this point, and it must be released only once.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Deletes every mail whose mailId is in ids, in one statement and one transaction, and returns
     * how many rows were removed. The call blocks the calling thread.
     */
    @Override
    public final int deleteMailsByIds(final List<Long> ids) {
        // This blocking call throws if it is made from inside a suspending Room transaction, where
        // it could wait on a connection that the transaction already holds.
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from MailEntity where mailId in (");
        // One '?' is written for each element. For example, 3 ids give "delete from MailEntity
        // where mailId in (?,?,?)". SQLite caps the number of bound parameters in one statement,
        // so a very long list can fail when the statement is compiled.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled from the exact placeholder count, so it is built afresh for
        // each call and not cached.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        // Binding indexes start at 1 and follow the list's iteration order, one per placeholder.
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null element binds NULL. Since "mailId = NULL" is never true, that element removes
            // nothing, but it still takes a placeholder slot.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding happens before the transaction opens, so only the delete itself runs inside it.
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows affected. Ids with no matching mail
            // do not count, so the result can be smaller than ids.size().
            final int _result = _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back. If executeUpdateDelete
            // throws, the mark is skipped and the finally block ends the transaction as a
            // rollback.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Loads the AccountView row for one accountId. It resolves to null if no row has that id.
     */
    @Override
    public final Object getAccountViewById(final long accountId,
            final Continuation<? super AccountView> $completion) {
        final String _sql = "select * from AccountView where accountId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // accountId is a primitive long, so there is no null case here, unlike the address lookup
        // above.
        _statement.bindLong(_argIndex, accountId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AccountView>() {
            @Override
            public AccountView call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The view's columns cover the account fields, the mail-account fields and an
                    // unread count. All of them must exist under these exact names, or the lookup
                    // throws.
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
                    final int _cursorIndexOfLoginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "loginDate");
                    final int _cursorIndexOfShowImageInMail = CursorUtil.getColumnIndexOrThrow(_cursor, "showImageInMail");
                    final int _cursorIndexOfAvatarImage = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarImage");
                    final int _cursorIndexOfAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarColor");
                    final int _cursorIndexOfOpenNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNotification");
                    final int _cursorIndexOfReceiveMail = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveMail");
                    final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
                    final int _cursorIndexOfSignOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "signOpen");
                    final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolType");
                    final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
                    final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
                    final int _cursorIndexOfIsSSL = CursorUtil.getColumnIndexOrThrow(_cursor, "isSSL");
                    final int _cursorIndexOfSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
                    final int _cursorIndexOfSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
                    final int _cursorIndexOfSmtpIsSSL = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpIsSSL");
                    final int _cursorIndexOfParentAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "parentAccount");
                    final int _cursorIndexOfGameUID = CursorUtil.getColumnIndexOrThrow(_cursor, "gameUID");
                    final int _cursorIndexOfChangeSign = CursorUtil.getColumnIndexOrThrow(_cursor, "changeSign");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
                    final int _cursorIndexOfAccountNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNickName");
                    final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
                    final int _cursorIndexOfRnConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "rnConfirmed");
                    final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
                    final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColor");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfWeChat = CursorUtil.getColumnIndexOrThrow(_cursor, "weChat");
                    final int _cursorIndexOfQq = CursorUtil.getColumnIndexOrThrow(_cursor, "qq");
                    final int _cursorIndexOfVipId = CursorUtil.getColumnIndexOrThrow(_cursor, "vipId");
                    final int _cursorIndexOfUpdatePwdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatePwdAt");
                    final int _cursorIndexOfVipExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "vipExpireAt");
                    final int _cursorIndexOfAccountCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "accountCreatedAt");
                    final int _cursorIndexOfMailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mailAddress");
                    final int _cursorIndexOfMainMailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mainMailAddress");
                    final int _cursorIndexOfMailType = CursorUtil.getColumnIndexOrThrow(_cursor, "mailType");
                    final int _cursorIndexOfRandomAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "randomAddress");
                    final int _cursorIndexOfMailCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mailCreatedAt");
                    final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    final int _cursorIndexOfSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "secret");
                    final int _cursorIndexOfIsReadWelcomeMail = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadWelcomeMail");
                    final int _cursorIndexOfSafeSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "safeSwitch");
                    final int _cursorIndexOfLongSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "longSwitch");
                    final int _cursorIndexOfLongRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "longRecord");
                    final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
                    final AccountView _result;
                    // Only the first row is used. A missing account gives a null view, not a view
                    // holding empty entities.
                    if (_cursor.moveToFirst()) {
                        // The account half is always built when a row exists. Its primitive fields
                        // are read as they are, and its String fields keep NULL as null.
                        final AccountEntity _tmpAccountEntity;
                        _tmpAccountEntity = new AccountEntity();
                        final long _tmpAccountId;
                        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                        _tmpAccountEntity.setAccountId(_tmpAccountId);
                        final String _tmpAccount;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmpAccount = null;
                        } else {
                            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        }
                        _tmpAccountEntity.setAccount(_tmpAccount);
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        _tmpAccountEntity.setPassword(_tmpPassword);
                        final String _tmpNickname;
                        if (_cursor.isNull(_cursorIndexOfNickname)) {
                            _tmpNickname = null;
                        } else {
                            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                        }
                        _tmpAccountEntity.setNickname(_tmpNickname);
                        final long _tmpLoginDate;
                        _tmpLoginDate = _cursor.getLong(_cursorIndexOfLoginDate);
                        _tmpAccountEntity.setLoginDate(_tmpLoginDate);
                        final boolean _tmpShowImageInMail;
                        // Each boolean column gets its own temporary because the names live in one
                        // scope. Every one of them uses the same non-zero-is-true rule.
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfShowImageInMail);
                        _tmpShowImageInMail = _tmp != 0;
                        _tmpAccountEntity.setShowImageInMail(_tmpShowImageInMail);
                        final String _tmpAvatarImage;
                        if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
                            _tmpAvatarImage = null;
                        } else {
                            _tmpAvatarImage = _cursor.getString(_cursorIndexOfAvatarImage);
                        }
                        _tmpAccountEntity.setAvatarImage(_tmpAvatarImage);
                        final int _tmpAvatarColor;
                        _tmpAvatarColor = _cursor.getInt(_cursorIndexOfAvatarColor);
                        _tmpAccountEntity.setAvatarColor(_tmpAvatarColor);
                        final boolean _tmpOpenNotification;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfOpenNotification);
                        _tmpOpenNotification = _tmp_1 != 0;
                        _tmpAccountEntity.setOpenNotification(_tmpOpenNotification);
                        final boolean _tmpReceiveMail;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfReceiveMail);
                        _tmpReceiveMail = _tmp_2 != 0;
                        _tmpAccountEntity.setReceiveMail(_tmpReceiveMail);
                        final String _tmpSign;
                        if (_cursor.isNull(_cursorIndexOfSign)) {
                            _tmpSign = null;
                        } else {
                            _tmpSign = _cursor.getString(_cursorIndexOfSign);
                        }
                        _tmpAccountEntity.setSign(_tmpSign);
                        final boolean _tmpSignOpen;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSignOpen);
                        _tmpSignOpen = _tmp_3 != 0;
                        _tmpAccountEntity.setSignOpen(_tmpSignOpen);
                        final String _tmpProtocolType;
                        if (_cursor.isNull(_cursorIndexOfProtocolType)) {
                            _tmpProtocolType = null;
                        } else {
                            _tmpProtocolType = _cursor.getString(_cursorIndexOfProtocolType);
                        }
                        _tmpAccountEntity.setProtocolType(_tmpProtocolType);
                        final String _tmpHost;
                        if (_cursor.isNull(_cursorIndexOfHost)) {
                            _tmpHost = null;
                        } else {
                            _tmpHost = _cursor.getString(_cursorIndexOfHost);
                        }
                        _tmpAccountEntity.setHost(_tmpHost);
                        final int _tmpPort;
                        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
                        _tmpAccountEntity.setPort(_tmpPort);
                        final boolean _tmpIsSSL;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSSL);
                        _tmpIsSSL = _tmp_4 != 0;
                        _tmpAccountEntity.setSSL(_tmpIsSSL);
                        final String _tmpSmtpHost;
                        if (_cursor.isNull(_cursorIndexOfSmtpHost)) {
                            _tmpSmtpHost = null;
                        } else {
                            _tmpSmtpHost = _cursor.getString(_cursorIndexOfSmtpHost);
                        }
                        _tmpAccountEntity.setSmtpHost(_tmpSmtpHost);
                        final int _tmpSmtpPort;
                        _tmpSmtpPort = _cursor.getInt(_cursorIndexOfSmtpPort);
                        _tmpAccountEntity.setSmtpPort(_tmpSmtpPort);
                        final boolean _tmpSmtpIsSSL;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfSmtpIsSSL);
                        _tmpSmtpIsSSL = _tmp_5 != 0;
                        _tmpAccountEntity.setSmtpIsSSL(_tmpSmtpIsSSL);
                        final String _tmpParentAccount;
                        if (_cursor.isNull(_cursorIndexOfParentAccount)) {
                            _tmpParentAccount = null;
                        } else {
                            _tmpParentAccount = _cursor.getString(_cursorIndexOfParentAccount);
                        }
                        _tmpAccountEntity.setParentAccount(_tmpParentAccount);
                        final long _tmpGameUID;
                        _tmpGameUID = _cursor.getLong(_cursorIndexOfGameUID);
                        _tmpAccountEntity.setGameUID(_tmpGameUID);
                        final boolean _tmpChangeSign;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfChangeSign);
                        _tmpChangeSign = _tmp_6 != 0;
                        _tmpAccountEntity.setChangeSign(_tmpChangeSign);
                        // The mail-account half is optional within the view and can be null even
                        // when the account exists.
                        final MailAccountEntity _tmpMailAccountEntity;
                        // It becomes null only when every one of its 26 columns is NULL. If a
                        // single column is non-null, for example just a mailAddress, a full
                        // MailAccountEntity is built and the other columns are read as usual.
                        // Adding a field to MailAccountEntity means adding its column to this
                        // check as well, or a row where only that field is set would be treated as
                        // absent.
                        if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfAccountNickName) && _cursor.isNull(_cursorIndexOfRealName) && _cursor.isNull(_cursorIndexOfRnConfirmed) && _cursor.isNull(_cursorIndexOfSex) && _cursor.isNull(_cursorIndexOfIconColor) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfWeChat) && _cursor.isNull(_cursorIndexOfQq) && _cursor.isNull(_cursorIndexOfVipId) && _cursor.isNull(_cursorIndexOfUpdatePwdAt) && _cursor.isNull(_cursorIndexOfVipExpireAt) && _cursor.isNull(_cursorIndexOfAccountCreatedAt) && _cursor.isNull(_cursorIndexOfMailAddress) && _cursor.isNull(_cursorIndexOfMainMailAddress) && _cursor.isNull(_cursorIndexOfMailType) && _cursor.isNull(_cursorIndexOfRandomAddress) && _cursor.isNull(_cursorIndexOfMailCreatedAt) && _cursor.isNull(_cursorIndexOfToken) && _cursor.isNull(_cursorIndexOfSecret) && _cursor.isNull(_cursorIndexOfIsReadWelcomeMail) && _cursor.isNull(_cursorIndexOfSafeSwitch) && _cursor.isNull(_cursorIndexOfLongSwitch) && _cursor.isNull(_cursorIndexOfLongRecord)) {
                            _tmpMailAccountEntity = null;
                        } else {
                            // From here on, each field is read the same way as in
                            // getMailAccountByAddress. The two blocks must stay in step whenever a
                            // column changes.
                            _tmpMailAccountEntity = new MailAccountEntity();
                            // uid is read with getLong even though it may be NULL when other
                            // columns are not. The check above only ensures that at least one
                            // column has a value.
                            final long _tmpUid;
                            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                            _tmpMailAccountEntity.setUid(_tmpUid);
                            final String _tmpCountryCode;
                            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                                _tmpCountryCode = null;
                            } else {
                                _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                            }
                            _tmpMailAccountEntity.setCountryCode(_tmpCountryCode);
                            final String _tmpMobile;
                            if (_cursor.isNull(_cursorIndexOfMobile)) {
                                _tmpMobile = null;
                            } else {
                                _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                            }
                            _tmpMailAccountEntity.setMobile(_tmpMobile);
                            final String _tmpAccountNickName;
                            if (_cursor.isNull(_cursorIndexOfAccountNickName)) {
                                _tmpAccountNickName = null;
                            } else {
                                _tmpAccountNickName = _cursor.getString(_cursorIndexOfAccountNickName);
                            }
                            _tmpMailAccountEntity.setAccountNickName(_tmpAccountNickName);
                            final String _tmpRealName;
                            if (_cursor.isNull(_cursorIndexOfRealName)) {
                                _tmpRealName = null;
                            } else {
                                _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
                            }
                            _tmpMailAccountEntity.setRealName(_tmpRealName);
                            final int _tmpRnConfirmed;
                            _tmpRnConfirmed = _cursor.getInt(_cursorIndexOfRnConfirmed);
                            _tmpMailAccountEntity.setRnConfirmed(_tmpRnConfirmed);
                            final int _tmpSex;
                            _tmpSex = _cursor.getInt(_cursorIndexOfSex);
                            _tmpMailAccountEntity.setSex(_tmpSex);
                            final String _tmpIconColor;
                            if (_cursor.isNull(_cursorIndexOfIconColor)) {
                                _tmpIconColor = null;
                            } else {
                                _tmpIconColor = _cursor.getString(_cursorIndexOfIconColor);
                            }
                            _tmpMailAccountEntity.setIconColor(_tmpIconColor);
                            final String _tmpIcon;
                            if (_cursor.isNull(_cursorIndexOfIcon)) {
                                _tmpIcon = null;
                            } else {
                                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                            }
                            _tmpMailAccountEntity.setIcon(_tmpIcon);
                            final String _tmpWeChat;
                            if (_cursor.isNull(_cursorIndexOfWeChat)) {
                                _tmpWeChat = null;
                            } else {
                                _tmpWeChat = _cursor.getString(_cursorIndexOfWeChat);
                            }
                            _tmpMailAccountEntity.setWeChat(_tmpWeChat);
                            final String _tmpQq;
                            if (_cursor.isNull(_cursorIndexOfQq)) {
                                _tmpQq = null;
                            } else {
                                _tmpQq = _cursor.getString(_cursorIndexOfQq);
                            }
                            _tmpMailAccountEntity.setQq(_tmpQq);
                            final int _tmpVipId;
                            _tmpVipId = _cursor.getInt(_cursorIndexOfVipId);
                            _tmpMailAccountEntity.setVipId(_tmpVipId);
                            final long _tmpUpdatePwdAt;
                            _tmpUpdatePwdAt = _cursor.getLong(_cursorIndexOfUpdatePwdAt);
                            _tmpMailAccountEntity.setUpdatePwdAt(_tmpUpdatePwdAt);
                            final long _tmpVipExpireAt;
                            _tmpVipExpireAt = _cursor.getLong(_cursorIndexOfVipExpireAt);
                            _tmpMailAccountEntity.setVipExpireAt(_tmpVipExpireAt);
                            final long _tmpAccountCreatedAt;
                            _tmpAccountCreatedAt = _cursor.getLong(_cursorIndexOfAccountCreatedAt);
                            _tmpMailAccountEntity.setAccountCreatedAt(_tmpAccountCreatedAt);
                            final String _tmpMailAddress;
                            if (_cursor.isNull(_cursorIndexOfMailAddress)) {
                                _tmpMailAddress = null;
                            } else {
                                _tmpMailAddress = _cursor.getString(_cursorIndexOfMailAddress);
                            }
                            _tmpMailAccountEntity.setMailAddress(_tmpMailAddress);
                            final String _tmpMainMailAddress;
                            if (_cursor.isNull(_cursorIndexOfMainMailAddress)) {
                                _tmpMainMailAddress = null;
                            } else {
                                _tmpMainMailAddress = _cursor.getString(_cursorIndexOfMainMailAddress);
                            }
                            _tmpMailAccountEntity.setMainMailAddress(_tmpMainMailAddress);
                            final int _tmpMailType;
                            _tmpMailType = _cursor.getInt(_cursorIndexOfMailType);
                            _tmpMailAccountEntity.setMailType(_tmpMailType);
                            final String _tmpRandomAddress;
                            if (_cursor.isNull(_cursorIndexOfRandomAddress)) {
                                _tmpRandomAddress = null;
                            } else {
                                _tmpRandomAddress = _cursor.getString(_cursorIndexOfRandomAddress);
                            }
                            _tmpMailAccountEntity.setRandomAddress(_tmpRandomAddress);
                            final long _tmpMailCreatedAt;
                            _tmpMailCreatedAt = _cursor.getLong(_cursorIndexOfMailCreatedAt);
                            _tmpMailAccountEntity.setMailCreatedAt(_tmpMailCreatedAt);
                            final String _tmpToken;
                            if (_cursor.isNull(_cursorIndexOfToken)) {
                                _tmpToken = null;
                            } else {
                                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                            }
                            _tmpMailAccountEntity.setToken(_tmpToken);
                            final String _tmpSecret;
                            if (_cursor.isNull(_cursorIndexOfSecret)) {
                                _tmpSecret = null;
                            } else {
                                _tmpSecret = _cursor.getString(_cursorIndexOfSecret);
                            }
                            _tmpMailAccountEntity.setSecret(_tmpSecret);
                            final boolean _tmpIsReadWelcomeMail;
                            final int _tmp_7;
                            _tmp_7 = _cursor.getInt(_cursorIndexOfIsReadWelcomeMail);
                            _tmpIsReadWelcomeMail = _tmp_7 != 0;
                            _tmpMailAccountEntity.setReadWelcomeMail(_tmpIsReadWelcomeMail);
                            final int _tmpSafeSwitch;
                            _tmpSafeSwitch = _cursor.getInt(_cursorIndexOfSafeSwitch);
                            _tmpMailAccountEntity.setSafeSwitch(_tmpSafeSwitch);
                            final int _tmpLongSwitch;
                            _tmpLongSwitch = _cursor.getInt(_cursorIndexOfLongSwitch);
                            _tmpMailAccountEntity.setLongSwitch(_tmpLongSwitch);
                            final int _tmpLongRecord;
                            _tmpLongRecord = _cursor.getInt(_cursorIndexOfLongRecord);
                            _tmpMailAccountEntity.setLongRecord(_tmpLongRecord);
                        }
                        // The unread count is read for every row, whether or not the mail-account
                        // half exists, so the view is never missing its count.
                        _result = new AccountView();
                        final int _tmpUnReadCount;
                        _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
                        _result.setUnReadCount(_tmpUnReadCount);
                        // Both halves are attached after the count. The mail-account half may be
                        // null, and callers have to handle that.
                        _result.setAccountEntity(_tmpAccountEntity);
                        _result.setMailAccountEntity(_tmpMailAccountEntity);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Sets the starred flag of the contact with contractId and returns through $completion. The
     * parameters come in the order contractId, $completion, starred, which is not the order the
     * callable takes them in.
     */
    @Override
    public final Object updateContractStarred(final long contractId, final boolean starred,
            final Continuation<? super Integer> $completion) {
        // The callable takes (dao, starred, contractId). Swapping the two values here would pass
        // the flag where the id is expected, or the reverse, and the compiler would not notice
        // because their types differ only in position.
        final SetContractFlagCallable _callable = new SetContractFlagCallable(this, starred, contractId);
        // Passing true runs the callable inside a transaction. No cancellation signal is passed,
        // so cancelling the coroutine does not interrupt the write once it has started.
        return CoroutinesRoom.execute(database, true, _callable, $completion);
    }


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
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
        return CoroutinesRoom.execute(database, false, _cancellationSignal, _callable, frame);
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
        database.assertNotSuspendingTransaction();
        // The main rows and the attachment and contract loads share one transaction, so they read
        // a consistent snapshot.
        database.beginTransaction();
        try {
            // true allows the query to return a copied cursor. This cursor is walked twice, with a
            // rewind in between.
            final Cursor _cursor = DBUtil.query(database, _statement, true, null);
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
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Runs after the inner finally, so the cursor is already closed and the statement
            // released when the transaction ends.
            database.endTransaction();
        }
    }

    @Override
    public final Object getMailAccountUids(final Continuation<? super List<Long>> frame) {
        // No arguments are bound, so the placeholder count is 0.
        final String _sql = "select uid from MailAccountEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        final Callable<List<Long>> _callable = new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
        return CoroutinesRoom.execute(database, false, _cancellationSignal, _callable, frame);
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
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
        return CoroutinesRoom.execute(database, false, _cancellationSignal, _callable, frame);
    }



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
    return database.getInvalidationTracker().createLiveData(new String[] {"AttachmentEntity","ContractView","MailEntity"}, true, new Callable<List<MailDetailInfo>>() {
      @Override
      public List<MailDetailInfo> call() {
        // The mail query and both relation fetches share one transaction, so the attachments and
        // contracts come from the same snapshot as the mails they are attached to.
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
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
            loadAttachments(_collectionAttachment);
            loadContracts(_collectionContracts);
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
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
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
  public ArrayList fetchAttachmentsByMailIdsAndExtensions(List<String> extensions, List<String> folders,
      List<Long> mailIds) {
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
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
  public Object updateContractTop(final long mailId, final boolean top,
      Continuation<? super Integer> continuation) {
    // This runs through CoroutinesRoom inside a transaction (the true flag) and suspends the
    // caller instead of blocking it. The result reaches the caller through the continuation.
    return CoroutinesRoom.execute(database, true, new SetContractFlagByIdCallable(this, top,  mailId
            ), continuation);
  }

  @Override
  public int deleteAccountById(final long accountId) {
    database.assertNotSuspendingTransaction();
    // The prepared statement is shared, so every acquire must be paired with a release. The
    // release sits in finally, so a failed delete still returns the statement.
    final SupportSQLiteStatement _stmt = deleteStatement2.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, accountId);
    database.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 when no account has this id.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteStatement2.release(_stmt);
    }
  }

  @Override
  public int updateContractDateAndNickname(final long mailId, final String contractName,
      final String contractPhone, final String contractEmail) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = mailDraftAdapter.acquire();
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
    database.beginTransaction();
    try {
      // Returns the number of rows updated. A null name, phone or email is bound as NULL, not
      // skipped.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      mailDraftAdapter.release(_stmt);
    }
  }

  @Override
  public Object insertMailAccount(final MailAccountEntity account,
      Continuation<? super Long> continuation) {
    // This suspends instead of blocking. Because the insert runs inside a transaction, an insert
    // that throws is rolled back. Returns the new row id.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          final Long _result = accountInsertionAdapter2.insertAndReturnId(account);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public long insertContract(final ContractEntity contract) {
    // Blocking variant: it must not be called from inside a suspending transaction. It returns the
    // inserted row id, and an exception ends the transaction without marking it successful.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = contractDao.insertAndReturnId(contract);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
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
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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


    @Override
    public final Object queryMailDetailsByDelayedOperation(String str, Continuation<? super List<MailDetailInfo>> continuation) {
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
        return CoroutinesRoom.execute(this.database, true, DBUtil.createCancellationSignal(), new QueryMailDetailsCallable(this, roomSQLiteQueryAcquire), continuation);
    }

    @Override
    public final Object updateContractNotification(long j, boolean z, Continuation<? super Integer> dVar) {
        // The callable receives the flag and id in the order (z, j), not in this method's
        // parameter order.
        return CoroutinesRoom.execute(this.database, true, new SetContractAvatarFlagCallable(this, z, j), dVar);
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
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                Cursor cursorQuery = DBUtil.query(MailDaoImpl.this.database, sqlQuery, false, null);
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
    public final MailEntity getLatestMailByIds(String str, List<Long> list, List<String> list2) {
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
        for (Long l : list) {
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
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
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
    public final Object getMailsByIdsSorted(String str, List<Long> list, Continuation<? super List<MailEntity>> dVar) {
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
        for (Long l : list) {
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
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new QueryMailsCallable(this, roomSQLiteQueryAcquire), dVar);
    }

    @Override
    public final Object updateAccountSignOpen(long j, boolean z, Continuation<? super Integer> dVar) {
        // The callable receives the flag and id in the order (z, j), not in this method's
        // parameter order.
        return CoroutinesRoom.execute(this.database, true, new SetContractNotificationCallable(this, z, j), dVar);
    }

    @Override
    public final int deleteAttachmentsByAccount(String str) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.attachmentAdapter.acquire();
        if (str == null) {
            supportSQLiteStatementAcquire.bindNull(1);
        } else {
            supportSQLiteStatementAcquire.bindString(1, str);
        }
        // The single statement runs in its own transaction. If executeUpdateDelete throws, the
        // transaction is never marked successful and endTransaction rolls it back.
        this.database.beginTransaction();
        try {
            // Returns the number of rows the statement changed, which can be 0.
            int iExecuteUpdateDelete = supportSQLiteStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            // The statement is returned to the adapter only after the transaction ends, so the
            // next acquire can reuse it.
            this.database.endTransaction();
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
        this.database.assertNotSuspendingTransaction();
        // The main query and the follow-up loads run in one transaction, so all of them read the
        // same database state.
        this.database.beginTransaction();
        try {
            Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, true, null);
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
                this.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                // The cursor and query are released before the outer finally ends the transaction.
                cursorQuery.close();
                roomSQLiteQueryAcquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int updateAccountReceiveMail(String str, boolean z) {
        this.database.assertNotSuspendingTransaction();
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
        this.database.beginTransaction();
        try {
            int iExecuteUpdateDelete = supportSQLiteStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.database.endTransaction();
            this.mailMoveAdapter.release(supportSQLiteStatementAcquire);
        }
    }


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



  @Override
  public Object getMailAccountByUid(long uid, Continuation<? super MailAccountEntity> $completion) {
    final String _sql = "select * from MailAccountEntity where uid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the query is not wrapped in a transaction. The cancellation signal lets a
    // cancelled coroutine abort the running SQLite query instead of waiting for it.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<MailAccountEntity>() {
      @Override
      public MailAccountEntity call() throws Exception {
        // The cursor is opened inside the callable so the query runs on Room's executor, not on
        // the thread that called this suspend function.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // With select *, the columns are looked up by name. A column missing from the table
          // throws here instead of silently reading the wrong field.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfAccountNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNickName");
          final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
          final int _cursorIndexOfRnConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "rnConfirmed");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColor");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfWeChat = CursorUtil.getColumnIndexOrThrow(_cursor, "weChat");
          final int _cursorIndexOfQq = CursorUtil.getColumnIndexOrThrow(_cursor, "qq");
          final int _cursorIndexOfVipId = CursorUtil.getColumnIndexOrThrow(_cursor, "vipId");
          final int _cursorIndexOfUpdatePwdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatePwdAt");
          final int _cursorIndexOfVipExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "vipExpireAt");
          final int _cursorIndexOfAccountCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "accountCreatedAt");
          final int _cursorIndexOfMailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mailAddress");
          final int _cursorIndexOfMainMailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mainMailAddress");
          final int _cursorIndexOfMailType = CursorUtil.getColumnIndexOrThrow(_cursor, "mailType");
          final int _cursorIndexOfRandomAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "randomAddress");
          final int _cursorIndexOfMailCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mailCreatedAt");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "secret");
          final int _cursorIndexOfIsReadWelcomeMail = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadWelcomeMail");
          final int _cursorIndexOfSafeSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "safeSwitch");
          final int _cursorIndexOfLongSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "longSwitch");
          final int _cursorIndexOfLongRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "longRecord");
          final MailAccountEntity _result;
          // Only the first row is used. When no account has this uid, the continuation receives
          // null.
          if(_cursor.moveToFirst()) {
            _result = new MailAccountEntity();
            _result.setUid(_cursor.getLong(_cursorIndexOfUid));
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _result.setCountryCode(null);
            } else {
              _result.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
            }
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _result.setMobile(null);
            } else {
              _result.setMobile(_cursor.getString(_cursorIndexOfMobile));
            }
            if (_cursor.isNull(_cursorIndexOfAccountNickName)) {
              _result.setAccountNickName(null);
            } else {
              _result.setAccountNickName(_cursor.getString(_cursorIndexOfAccountNickName));
            }
            if (_cursor.isNull(_cursorIndexOfRealName)) {
              _result.setRealName(null);
            } else {
              _result.setRealName(_cursor.getString(_cursorIndexOfRealName));
            }
            _result.setRnConfirmed(_cursor.getInt(_cursorIndexOfRnConfirmed));
            _result.setSex(_cursor.getInt(_cursorIndexOfSex));
            if (_cursor.isNull(_cursorIndexOfIconColor)) {
              _result.setIconColor(null);
            } else {
              _result.setIconColor(_cursor.getString(_cursorIndexOfIconColor));
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _result.setIcon(null);
            } else {
              _result.setIcon(_cursor.getString(_cursorIndexOfIcon));
            }
            if (_cursor.isNull(_cursorIndexOfWeChat)) {
              _result.setWeChat(null);
            } else {
              _result.setWeChat(_cursor.getString(_cursorIndexOfWeChat));
            }
            if (_cursor.isNull(_cursorIndexOfQq)) {
              _result.setQq(null);
            } else {
              _result.setQq(_cursor.getString(_cursorIndexOfQq));
            }
            _result.setVipId(_cursor.getInt(_cursorIndexOfVipId));
            _result.setUpdatePwdAt(_cursor.getLong(_cursorIndexOfUpdatePwdAt));
            _result.setVipExpireAt(_cursor.getLong(_cursorIndexOfVipExpireAt));
            _result.setAccountCreatedAt(_cursor.getLong(_cursorIndexOfAccountCreatedAt));
            if (_cursor.isNull(_cursorIndexOfMailAddress)) {
              _result.setMailAddress(null);
            } else {
              _result.setMailAddress(_cursor.getString(_cursorIndexOfMailAddress));
            }
            if (_cursor.isNull(_cursorIndexOfMainMailAddress)) {
              _result.setMainMailAddress(null);
            } else {
              _result.setMainMailAddress(_cursor.getString(_cursorIndexOfMainMailAddress));
            }
            // mailType, vipId, sex and the other primitive fields have no null branch. A stored
            // NULL arrives as 0 and cannot be told apart from a real 0.
            _result.setMailType(_cursor.getInt(_cursorIndexOfMailType));
            if (_cursor.isNull(_cursorIndexOfRandomAddress)) {
              _result.setRandomAddress(null);
            } else {
              _result.setRandomAddress(_cursor.getString(_cursorIndexOfRandomAddress));
            }
            _result.setMailCreatedAt(_cursor.getLong(_cursorIndexOfMailCreatedAt));
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _result.setToken(null);
            } else {
              _result.setToken(_cursor.getString(_cursorIndexOfToken));
            }
            if (_cursor.isNull(_cursorIndexOfSecret)) {
              _result.setSecret(null);
            } else {
              _result.setSecret(_cursor.getString(_cursorIndexOfSecret));
            }
            final boolean _tmpIsReadWelcomeMail;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsReadWelcomeMail);
            // Stored integers map to a boolean as non-zero is true, so 0 gives false and 1 gives
            // true.
            _tmpIsReadWelcomeMail = _tmp != 0;
            _result.setReadWelcomeMail(_tmpIsReadWelcomeMail);
            _result.setSafeSwitch(_cursor.getInt(_cursorIndexOfSafeSwitch));
            _result.setLongSwitch(_cursor.getInt(_cursorIndexOfLongSwitch));
            _result.setLongRecord(_cursor.getInt(_cursorIndexOfLongRecord));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released. The release in finally also
          // runs when mapping throws, so the pooled query object is not leaked.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public int updateAttachmentFilePath(long id, String p) {
    // This blocking write must not be called from inside a suspending transaction; the assertion
    // throws instead of risking a deadlock.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = contractAdapter.acquire();
    int _argIndex = 1;
    // Binding positions must match the placeholder order in the adapter's SQL: first the new path
    // p, then the row id.
    _stmt.bindString(_argIndex, p);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // The update runs in its own transaction. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    database.beginTransaction();
    try {
      // The return value is the number of rows changed. 0 means no attachment row matched the id.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // The statement is handed back to its shared adapter only after the transaction has ended,
      // so the next caller can reuse it.
      contractAdapter.release(_stmt);
    }
  }


  @Override
  public AccountView getLatestAccountView() {
    // This explicit column list fixes the cursor positions hard-coded below. Adding, removing or
    // reordering a column here means renumbering every index after it.
    final String _sql = "select `accountId`, `account`, `password`, `nickname`, `loginDate`, `showImageInMail`, `avatarImage`, `avatarColor`, `isOpenNotification`, `isReceiveMail`, `sign`, `signOpen`, `protocolType`, `host`, `port`, `isSSL`, `smtpHost`, `smtpPort`, `smtpIsSSL`, `parentAccount`, `gameUID`, `changeSign`, `uid`, `countryCode`, `mobile`, `accountNickName`, `realName`, `rnConfirmed`, `sex`, `iconColor`, `icon`, `weChat`, `qq`, `vipId`, `updatePwdAt`, `vipExpireAt`, `accountCreatedAt`, `mailAddress`, `mainMailAddress`, `mailType`, `randomAddress`, `mailCreatedAt`, `token`, `secret`, `isReadWelcomeMail`, `safeSwitch`, `longSwitch`, `longRecord`, `unReadCount` from AccountView order by loginDate desc limit 1";
    // Zero bind arguments: the query takes no parameters. Ordering by loginDate desc with limit 1
    // picks the most recent login. Which row wins a tie in loginDate is left to SQLite.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read, so it carries the same suspending-transaction check as the writes.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions follow the order of the select list
      final int _cursorIndexOfAccountId = 0;
      final int _cursorIndexOfAccount = 1;
      final int _cursorIndexOfPassword = 2;
      final int _cursorIndexOfNickname = 3;
      final int _cursorIndexOfLoginDate = 4;
      final int _cursorIndexOfShowImageInMail = 5;
      final int _cursorIndexOfAvatarImage = 6;
      final int _cursorIndexOfAvatarColor = 7;
      final int _cursorIndexOfOpenNotification = 8;
      final int _cursorIndexOfReceiveMail = 9;
      final int _cursorIndexOfSign = 10;
      final int _cursorIndexOfSignOpen = 11;
      final int _cursorIndexOfProtocolType = 12;
      final int _cursorIndexOfHost = 13;
      final int _cursorIndexOfPort = 14;
      final int _cursorIndexOfSSL = 15;
      final int _cursorIndexOfSmtpHost = 16;
      final int _cursorIndexOfSmtpPort = 17;
      final int _cursorIndexOfSmtpIsSSL = 18;
      final int _cursorIndexOfParentAccount = 19;
      final int _cursorIndexOfGameUID = 20;
      final int _cursorIndexOfChangeSign = 21;
      final int _cursorIndexOfUid = 22;
      final int _cursorIndexOfCountryCode = 23;
      final int _cursorIndexOfMobile = 24;
      final int _cursorIndexOfAccountNickName = 25;
      final int _cursorIndexOfRealName = 26;
      final int _cursorIndexOfRnConfirmed = 27;
      final int _cursorIndexOfSex = 28;
      final int _cursorIndexOfIconColor = 29;
      final int _cursorIndexOfIcon = 30;
      final int _cursorIndexOfWeChat = 31;
      final int _cursorIndexOfQq = 32;
      final int _cursorIndexOfVipId = 33;
      final int _cursorIndexOfUpdatePwdAt = 34;
      final int _cursorIndexOfVipExpireAt = 35;
      final int _cursorIndexOfAccountCreatedAt = 36;
      final int _cursorIndexOfMailAddress = 37;
      final int _cursorIndexOfMainMailAddress = 38;
      final int _cursorIndexOfMailType = 39;
      final int _cursorIndexOfRandomAddress = 40;
      final int _cursorIndexOfMailCreatedAt = 41;
      final int _cursorIndexOfToken = 42;
      final int _cursorIndexOfSecret = 43;
      final int _cursorIndexOfIsReadWelcomeMail = 44;
      final int _cursorIndexOfSafeSwitch = 45;
      final int _cursorIndexOfLongSwitch = 46;
      final int _cursorIndexOfLongRecord = 47;
      final int _cursorIndexOfUnReadCount = 48;
      final AccountView _result;
      // An empty view returns null instead of an AccountView. Callers must handle the no-account
      // case.
      if(_cursor.moveToFirst()) {
        final AccountEntity _tmpAccountEntity;
        _tmpAccountEntity = new AccountEntity();
        _tmpAccountEntity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccountEntity.setAccount(null);
        } else {
          _tmpAccountEntity.setAccount(_cursor.getString(_cursorIndexOfAccount));
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpAccountEntity.setPassword(null);
        } else {
          _tmpAccountEntity.setPassword(_cursor.getString(_cursorIndexOfPassword));
        }
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpAccountEntity.setNickname(null);
        } else {
          _tmpAccountEntity.setNickname(_cursor.getString(_cursorIndexOfNickname));
        }
        // loginDate is read as a primitive long, so a null value becomes 0 and sorts last in the
        // query above.
        _tmpAccountEntity.setLoginDate(_cursor.getLong(_cursorIndexOfLoginDate));
        final boolean _tmpShowImageInMail;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowImageInMail);
        // SQLite has no boolean type. Any non-zero stored value counts as true, so 1 and 2 both
        // give true and only 0 gives false. The same rule applies to every flag in this method.
        _tmpShowImageInMail = _tmp != 0;
        _tmpAccountEntity.setShowImageInMail(_tmpShowImageInMail);
        if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
          _tmpAccountEntity.setAvatarImage(null);
        } else {
          _tmpAccountEntity.setAvatarImage(_cursor.getString(_cursorIndexOfAvatarImage));
        }
        _tmpAccountEntity.setAvatarColor(_cursor.getInt(_cursorIndexOfAvatarColor));
        final boolean _tmpOpenNotification;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOpenNotification);
        _tmpOpenNotification = _tmp_1 != 0;
        _tmpAccountEntity.setOpenNotification(_tmpOpenNotification);
        final boolean _tmpReceiveMail;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfReceiveMail);
        _tmpReceiveMail = _tmp_2 != 0;
        _tmpAccountEntity.setReceiveMail(_tmpReceiveMail);
        if (_cursor.isNull(_cursorIndexOfSign)) {
          _tmpAccountEntity.setSign(null);
        } else {
          _tmpAccountEntity.setSign(_cursor.getString(_cursorIndexOfSign));
        }
        final boolean _tmpSignOpen;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSignOpen);
        _tmpSignOpen = _tmp_3 != 0;
        _tmpAccountEntity.setSignOpen(_tmpSignOpen);
        if (_cursor.isNull(_cursorIndexOfProtocolType)) {
          _tmpAccountEntity.setProtocolType(null);
        } else {
          _tmpAccountEntity.setProtocolType(_cursor.getString(_cursorIndexOfProtocolType));
        }
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpAccountEntity.setHost(null);
        } else {
          _tmpAccountEntity.setHost(_cursor.getString(_cursorIndexOfHost));
        }
        _tmpAccountEntity.setPort(_cursor.getInt(_cursorIndexOfPort));
        final boolean _tmpSSL;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSSL);
        _tmpSSL = _tmp_4 != 0;
        _tmpAccountEntity.setSSL(_tmpSSL);
        if (_cursor.isNull(_cursorIndexOfSmtpHost)) {
          _tmpAccountEntity.setSmtpHost(null);
        } else {
          _tmpAccountEntity.setSmtpHost(_cursor.getString(_cursorIndexOfSmtpHost));
        }
        _tmpAccountEntity.setSmtpPort(_cursor.getInt(_cursorIndexOfSmtpPort));
        final boolean _tmpSmtpIsSSL;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSmtpIsSSL);
        _tmpSmtpIsSSL = _tmp_5 != 0;
        _tmpAccountEntity.setSmtpIsSSL(_tmpSmtpIsSSL);
        if (_cursor.isNull(_cursorIndexOfParentAccount)) {
          _tmpAccountEntity.setParentAccount(null);
        } else {
          _tmpAccountEntity.setParentAccount(_cursor.getString(_cursorIndexOfParentAccount));
        }
        _tmpAccountEntity.setGameUID(_cursor.getLong(_cursorIndexOfGameUID));
        final boolean _tmpChangeSign;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfChangeSign);
        _tmpChangeSign = _tmp_6 != 0;
        _tmpAccountEntity.setChangeSign(_tmpChangeSign);
        MailAccountEntity _tmpMailAccountEntity = null;
        // The mail-account half is built only if at least one of its columns is non-null. A view
        // row with all of them null yields a null MailAccountEntity rather than an object of zeros
        // and nulls. unReadCount is not part of this test.
        if (!(_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfAccountNickName) && _cursor.isNull(_cursorIndexOfRealName) && _cursor.isNull(_cursorIndexOfRnConfirmed) && _cursor.isNull(_cursorIndexOfSex) && _cursor.isNull(_cursorIndexOfIconColor) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfWeChat) && _cursor.isNull(_cursorIndexOfQq) && _cursor.isNull(_cursorIndexOfVipId) && _cursor.isNull(_cursorIndexOfUpdatePwdAt) && _cursor.isNull(_cursorIndexOfVipExpireAt) && _cursor.isNull(_cursorIndexOfAccountCreatedAt) && _cursor.isNull(_cursorIndexOfMailAddress) && _cursor.isNull(_cursorIndexOfMainMailAddress) && _cursor.isNull(_cursorIndexOfMailType) && _cursor.isNull(_cursorIndexOfRandomAddress) && _cursor.isNull(_cursorIndexOfMailCreatedAt) && _cursor.isNull(_cursorIndexOfToken) && _cursor.isNull(_cursorIndexOfSecret) && _cursor.isNull(_cursorIndexOfIsReadWelcomeMail) && _cursor.isNull(_cursorIndexOfSafeSwitch) && _cursor.isNull(_cursorIndexOfLongSwitch) && _cursor.isNull(_cursorIndexOfLongRecord))) {
          _tmpMailAccountEntity = new MailAccountEntity();
          // Reached when at least one mail-account column is set, so uid itself may still be null
          // here. A null numeric column reads back as 0, for example uid 0 and vipId 0.
          _tmpMailAccountEntity.setUid(_cursor.getLong(_cursorIndexOfUid));
          if (_cursor.isNull(_cursorIndexOfCountryCode)) {
            _tmpMailAccountEntity.setCountryCode(null);
          } else {
            _tmpMailAccountEntity.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
          }
          if (_cursor.isNull(_cursorIndexOfMobile)) {
            _tmpMailAccountEntity.setMobile(null);
          } else {
            _tmpMailAccountEntity.setMobile(_cursor.getString(_cursorIndexOfMobile));
          }
          if (_cursor.isNull(_cursorIndexOfAccountNickName)) {
            _tmpMailAccountEntity.setAccountNickName(null);
          } else {
            _tmpMailAccountEntity.setAccountNickName(_cursor.getString(_cursorIndexOfAccountNickName));
          }
          if (_cursor.isNull(_cursorIndexOfRealName)) {
            _tmpMailAccountEntity.setRealName(null);
          } else {
            _tmpMailAccountEntity.setRealName(_cursor.getString(_cursorIndexOfRealName));
          }
          _tmpMailAccountEntity.setRnConfirmed(_cursor.getInt(_cursorIndexOfRnConfirmed));
          _tmpMailAccountEntity.setSex(_cursor.getInt(_cursorIndexOfSex));
          if (_cursor.isNull(_cursorIndexOfIconColor)) {
            _tmpMailAccountEntity.setIconColor(null);
          } else {
            _tmpMailAccountEntity.setIconColor(_cursor.getString(_cursorIndexOfIconColor));
          }
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpMailAccountEntity.setIcon(null);
          } else {
            _tmpMailAccountEntity.setIcon(_cursor.getString(_cursorIndexOfIcon));
          }
          if (_cursor.isNull(_cursorIndexOfWeChat)) {
            _tmpMailAccountEntity.setWeChat(null);
          } else {
            _tmpMailAccountEntity.setWeChat(_cursor.getString(_cursorIndexOfWeChat));
          }
          if (_cursor.isNull(_cursorIndexOfQq)) {
            _tmpMailAccountEntity.setQq(null);
          } else {
            _tmpMailAccountEntity.setQq(_cursor.getString(_cursorIndexOfQq));
          }
          _tmpMailAccountEntity.setVipId(_cursor.getInt(_cursorIndexOfVipId));
          _tmpMailAccountEntity.setUpdatePwdAt(_cursor.getLong(_cursorIndexOfUpdatePwdAt));
          _tmpMailAccountEntity.setVipExpireAt(_cursor.getLong(_cursorIndexOfVipExpireAt));
          _tmpMailAccountEntity.setAccountCreatedAt(_cursor.getLong(_cursorIndexOfAccountCreatedAt));
          if (_cursor.isNull(_cursorIndexOfMailAddress)) {
            _tmpMailAccountEntity.setMailAddress(null);
          } else {
            _tmpMailAccountEntity.setMailAddress(_cursor.getString(_cursorIndexOfMailAddress));
          }
          if (_cursor.isNull(_cursorIndexOfMainMailAddress)) {
            _tmpMailAccountEntity.setMainMailAddress(null);
          } else {
            _tmpMailAccountEntity.setMainMailAddress(_cursor.getString(_cursorIndexOfMainMailAddress));
          }
          _tmpMailAccountEntity.setMailType(_cursor.getInt(_cursorIndexOfMailType));
          if (_cursor.isNull(_cursorIndexOfRandomAddress)) {
            _tmpMailAccountEntity.setRandomAddress(null);
          } else {
            _tmpMailAccountEntity.setRandomAddress(_cursor.getString(_cursorIndexOfRandomAddress));
          }
          _tmpMailAccountEntity.setMailCreatedAt(_cursor.getLong(_cursorIndexOfMailCreatedAt));
          if (_cursor.isNull(_cursorIndexOfToken)) {
            _tmpMailAccountEntity.setToken(null);
          } else {
            _tmpMailAccountEntity.setToken(_cursor.getString(_cursorIndexOfToken));
          }
          if (_cursor.isNull(_cursorIndexOfSecret)) {
            _tmpMailAccountEntity.setSecret(null);
          } else {
            _tmpMailAccountEntity.setSecret(_cursor.getString(_cursorIndexOfSecret));
          }
          final boolean _tmpIsReadWelcomeMail;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsReadWelcomeMail);
          _tmpIsReadWelcomeMail = _tmp_7 != 0;
          _tmpMailAccountEntity.setReadWelcomeMail(_tmpIsReadWelcomeMail);
          _tmpMailAccountEntity.setSafeSwitch(_cursor.getInt(_cursorIndexOfSafeSwitch));
          _tmpMailAccountEntity.setLongSwitch(_cursor.getInt(_cursorIndexOfLongSwitch));
          _tmpMailAccountEntity.setLongRecord(_cursor.getInt(_cursorIndexOfLongRecord));
        }
        _result = new AccountView();
        // unReadCount is always set from the row, even when the mail-account half stays null.
        _result.setUnReadCount(_cursor.getInt(_cursorIndexOfUnReadCount));
        _result.setAccountEntity(_tmpAccountEntity);
        _result.setMailAccountEntity(_tmpMailAccountEntity);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteContractsByAccount(String account) {
    // Same blocking-write contract as updateAttachmentFilePath. It returns the number of rows
    // deleted, and the statement comes from clearSecretStatement.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearSecretStatement.acquire();
    int _argIndex = 1;
    // A null account is bound as SQL NULL rather than passed to bindString.
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    // endTransaction in finally commits only if setTransactionSuccessful was reached; otherwise
    // the delete is rolled back.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      clearSecretStatement.release(_stmt);
    }
  }

  @Override
  public StepEntity getStepByCountInRange(int c, long s, long e) {
    // The time window is half-open, so insertTimestamp >= s and < e. With s = 1000 and e = 2000, a
    // row at 1000 matches and a row at 2000 does not. limit 1 has no order by, so with several
    // matching rows the one returned is not fixed.
    final String _sql = "select * from StepEntity where stepCount =? and insertTimestamp >= ? and insertTimestamp < ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, c);
    _argIndex = 2;
    _statement.bindLong(_argIndex, s);
    _argIndex = 3;
    _statement.bindLong(_argIndex, e);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "stepId");
      final int _cursorIndexOfStepTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stepTimestamp");
      final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTimestamp");
      final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
      final StepEntity _result;
      // Returns null when no row in the window has exactly this stepCount.
      if(_cursor.moveToFirst()) {
        _result = new StepEntity();
        _result.setStepId(_cursor.getLong(_cursorIndexOfStepId));
        _result.setStepTimestamp(_cursor.getLong(_cursorIndexOfStepTimestamp));
        _result.setInsertTimestamp(_cursor.getLong(_cursorIndexOfInsertTimestamp));
        _result.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList getTodaySteps(long s, long e) {
    // Same half-open window as getStepByCountInRange. Consecutive windows such as [0, 86400000)
    // and [86400000, 172800000) never count a boundary row twice. Rows come back in ascending
    // insertTimestamp order.
    final String _sql = "select * from StepEntity where insertTimestamp >= ? and insertTimestamp < ? order by insertTimestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, s);
    _argIndex = 2;
    _statement.bindLong(_argIndex, e);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "stepId");
      final int _cursorIndexOfStepTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stepTimestamp");
      final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTimestamp");
      final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
      // The list is pre-sized to the row count and is empty, never null, when nothing falls in the
      // window.
      final ArrayList<StepEntity> _result = new ArrayList<StepEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so every row is visited, including the first.
      while(_cursor.moveToNext()) {
        final StepEntity _item;
        _item = new StepEntity();
        _item.setStepId(_cursor.getLong(_cursorIndexOfStepId));
        _item.setStepTimestamp(_cursor.getLong(_cursorIndexOfStepTimestamp));
        _item.setInsertTimestamp(_cursor.getLong(_cursorIndexOfInsertTimestamp));
        _item.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getAttachmentById(long attachmentId, Continuation<? super AttachmentEntity> $completion) {
    // The lookup is by primary id, so at most one row is expected. With none, the continuation
    // receives null.
    final String _sql = "select * from AttachmentEntity where attachmentId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attachmentId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs outside a transaction on Room's executor. Cancelling the calling coroutine cancels the
    // query through the signal.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AttachmentEntity>() {
      @Override
      public AttachmentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
          final AttachmentEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new AttachmentEntity();
            _result.setAttachmentId(_cursor.getLong(_cursorIndexOfAttachmentId));
            _result.setMailId(_cursor.getLong(_cursorIndexOfMailId));
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _result.setFileName(null);
            } else {
              _result.setFileName(_cursor.getString(_cursorIndexOfFileName));
            }
            if (_cursor.isNull(_cursorIndexOfOriginalName)) {
              _result.setOriginalName(null);
            } else {
              _result.setOriginalName(_cursor.getString(_cursorIndexOfOriginalName));
            }
            if (_cursor.isNull(_cursorIndexOfMailSubject)) {
              _result.setMailSubject(null);
            } else {
              _result.setMailSubject(_cursor.getString(_cursorIndexOfMailSubject));
            }
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _result.setFilePath(null);
            } else {
              _result.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
            }
            if (_cursor.isNull(_cursorIndexOfFolderName)) {
              _result.setFolderName(null);
            } else {
              _result.setFolderName(_cursor.getString(_cursorIndexOfFolderName));
            }
            if (_cursor.isNull(_cursorIndexOfFromAddress)) {
              _result.setFromAddress(null);
            } else {
              _result.setFromAddress(_cursor.getString(_cursorIndexOfFromAddress));
            }
            // sentDate, size and receivedDate are primitives, so a stored NULL becomes 0.
            _result.setSentDate(_cursor.getLong(_cursorIndexOfSentDate));
            _result.setSize(_cursor.getLong(_cursorIndexOfSize));
            _result.setReceivedDate(_cursor.getLong(_cursorIndexOfReceivedDate));
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _result.setAccount(null);
            } else {
              _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
            }
            if (_cursor.isNull(_cursorIndexOfMessageID)) {
              _result.setMessageID(null);
            } else {
              _result.setMessageID(_cursor.getString(_cursorIndexOfMessageID));
            }
            if (_cursor.isNull(_cursorIndexOfPartType)) {
              _result.setPartType(null);
            } else {
              _result.setPartType(_cursor.getString(_cursorIndexOfPartType));
            }
            if (_cursor.isNull(_cursorIndexOfExtensionName)) {
              _result.setExtensionName(null);
            } else {
              _result.setExtensionName(_cursor.getString(_cursorIndexOfExtensionName));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup mirrors the other queries: the cursor is closed first, then the pooled
          // statement is released, even on failure.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }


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
    public Object getSendingMailDetails(String account, Continuation<? super List<MailDetailInfo>> $completion) {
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
    public Object updateMailDelayedOperation(List<Long> mailIds, int delayedOperation,
            Continuation<? super Integer> $completion) {
        // The work is delegated to UpdateDelayedOperationCallable. The true flag runs it on Room's
        // transaction executor like the other suspending writes.
        return CoroutinesRoom.execute(MailDaoImpl.this.database, true, new UpdateDelayedOperationCallable(MailDaoImpl.this, mailIds, delayedOperation), $completion);
    }
}
