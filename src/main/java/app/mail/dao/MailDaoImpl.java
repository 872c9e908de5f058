package app.mail.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.room.MailDatabase;
import com.game.mail.room.entity.AccountEntity;
import com.game.mail.room.entity.ContractEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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

    public final UpdateContractNickNameStatement deleteStepStatement;

    public final DeleteContractByAccountStatement clearSecretStatement;

    public final UpdateContractAvatarStatement deleteAccountStatement;

    public final UpdateContractStarStatement mailCountAdapter;

    public final UpdateContractTopStatement deleteMailStatement;

    public final UpdateContractNotificationStatement deleteAttachmentStatement2;

    public final UpdateContractImSettingsStatement mailLabelAdapter;

    public final MailMoveAdapter mailMoveAdapter;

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
        new MailFlagUpdateStatement(database);
        this.contractQueryAdapter = new MailMessageUpdateStatement(database);
        this.contractInsertionAdapter = new MailReadStatusUpdateStatement(database);
        this.attachmentInsertionAdapter2 = new MailByAccountDeleteStatement(database);
        this.contractAdapter = new AttachmentPathUpdateStatement(database);
        this.attachmentAdapter = new DeleteAttachmentsByAccountStatement(database);
        new UpdateContractLastMailDateStatement(database);
        this.deleteAttachmentStatement = new UpdateContractNicknameStatement(database);
        this.mailDraftAdapter = new UpdateContractNickNameAndDateStatement(database);
        this.deleteStepStatement = new UpdateContractNickNameStatement(database);
        this.clearSecretStatement = new DeleteContractByAccountStatement(database);
        this.deleteAccountStatement = new UpdateContractAvatarStatement(database);
        this.mailCountAdapter = new UpdateContractStarStatement(database);
        this.deleteMailStatement = new UpdateContractTopStatement(database);
        this.deleteAttachmentStatement2 = new UpdateContractNotificationStatement(database);
        this.mailLabelAdapter = new UpdateContractImSettingsStatement(database);
        this.mailMoveAdapter = new MailMoveAdapter(database);
        this.mailRestoreAdapter = new AccountAvatarStatement(database);
        this.mailArchiveAdapter = new UpdateAccountNicknameStatement(database);
        this.deleteStatement = new UpdateAccountSignStatement(database);
        this.mailReceiveAdapter = new AccountSignOpenUpdateStatement(database);
        new AccountFlagUpdateStatement(database);
        this.clearStatement = new AccountNotificationUpdateStatement(database);
        this.deleteStatement2 = new AccountDeleteStatement(database);
        new SearchHistoryKeywordDeleteStatement(database);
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
    public final int updateMailsReadStatus(final String account, final boolean isReaded, final ArrayList mailIds) {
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
        for (final Long n3 : (ArrayList<Long>) mailIds) {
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

}
