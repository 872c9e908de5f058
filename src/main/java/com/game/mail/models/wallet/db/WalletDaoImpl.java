/*
 * Implements the wallet data-access interface on a Room database by wrapping each suspend method's
 * work in a Callable, which CoroutinesRoom.execute or RoomDatabaseKt.withTransaction runs off the
 * caller's thread, returning the coroutine result as Object. Reads acquire a pooled
 * RoomSQLiteQuery, bind arguments in placeholder order, map cursor rows into entities and release
 * the query when the cursor closes. Writes go either through per-entity insert and update adapters
 * or through shared precompiled statements that are acquired, bound, run in a transaction and
 * released. Wallet views get their chain rows from a second batched IN query in
 * fetchChainEntities, which splits key sets larger than 999 into chunks. The constructor builds
 * every adapter and statement once, and all calls share them.
 */
package com.game.mail.models.wallet.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.models.wallet.db.entity.BrowserHistoryEntity;
import com.game.mail.models.wallet.db.entity.ChainEntity;
import com.game.mail.models.wallet.db.entity.ContractBalanceEntity;
import com.game.mail.models.wallet.db.entity.TransferHistoryEntity;
import com.game.mail.models.wallet.db.entity.WalletContractEntity;
import com.game.mail.models.wallet.db.entity.WalletContractView;
import com.game.mail.models.wallet.db.entity.WalletEntity;
import com.game.mail.models.wallet.db.entity.WalletView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class WalletDaoImpl implements WalletDao {
    /**
     * The one database that every adapter, shared statement and query in this DAO runs against;
     * its beginTransaction, setTransactionSuccessful and endTransaction calls bracket each write
     * below.
     */
    public final RoomDatabase database;
    /**
     * Insert adapters, one per entity type. insertAndReturnId writes one entity and returns the
     * new row id, which the insert methods box into their Long result.
     */
    public final WalletEntityInsertAdapter __insertAdapterOfWalletEntity;
    public final ChainEntityInsertAdapter __insertAdapterOfChainEntity;
    public final WalletContractInsertAdapter __insertAdapterOfWalletContractEntity;
    public final ContractBalanceInsertAdapter __insertAdapterOfContractBalanceEntity;
    public final TransferHistoryInsertAdapter __insertAdapterOfTransferHistoryEntity;
    public final BrowserHistoryInsertAdapter __insertAdapterOfBrowserHistoryEntity;
    /**
     * Update adapters for chain, wallet contract and contract balance rows; updateContractBalance
     * is the one method here that calls one directly.
     */
    public final ChainUpdateAdapter __updateAdapterOfChainEntity;
    public final WalletContractUpdateAdapter __updateAdapterOfWalletContractEntity;
    public final ContractBalanceUpdateAdapter __updateAdapterOfContractBalanceEntity;
    /**
     * Shared statements. Each holds one SQL update or delete that is compiled once and lent out by
     * acquire. Every user must bind all of its parameters again and hand it back with release;
     * otherwise later callers do not get the cached statement back.
     */
    public final WalletShowBalanceUpdateQuery updateWalletShowBalanceStatement;
    public final BackupMnemonicUpdateQuery updateBackupMnemonicStatement;
    public final WalletDeleteQuery deleteWalletStatement;
    public final WalletCredentialsUpdateQuery updateWalletCredentialsStatement;
    public final WalletNameUpdateQuery updateWalletNameStatement;
    public final BrowserHistoryDeleteQuery deleteBrowserHistoryStatement;
    public final ChainsDeletedUpdateQuery updateChainsDeletedStatement;
    public final TokenBalanceUpdateQuery updateTokenBalanceStatement;
    public final ContractsDeletedUpdateQuery updateContractsDeletedStatement;

    /**
     * Builds every adapter and shared statement up front against the same database, so later calls
     * reuse these objects. WalletDatabase is stored in a RoomDatabase field, so by the language it
     * must be a RoomDatabase subtype.
     */
    public WalletDaoImpl(WalletDatabase database) {
        this.database = database;
        __insertAdapterOfWalletEntity = new WalletEntityInsertAdapter(database);
        __insertAdapterOfChainEntity = new ChainEntityInsertAdapter(database);
        __insertAdapterOfWalletContractEntity = new WalletContractInsertAdapter(database);
        __insertAdapterOfContractBalanceEntity = new ContractBalanceInsertAdapter(database);
        __insertAdapterOfTransferHistoryEntity = new TransferHistoryInsertAdapter(database);
        __insertAdapterOfBrowserHistoryEntity = new BrowserHistoryInsertAdapter(database);
        __updateAdapterOfChainEntity = new ChainUpdateAdapter(database);
        __updateAdapterOfWalletContractEntity = new WalletContractUpdateAdapter(database);
        __updateAdapterOfContractBalanceEntity = new ContractBalanceUpdateAdapter(database);
        updateWalletShowBalanceStatement = new WalletShowBalanceUpdateQuery(database);
        updateBackupMnemonicStatement = new BackupMnemonicUpdateQuery(database);
        deleteWalletStatement = new WalletDeleteQuery(database);
        updateWalletCredentialsStatement = new WalletCredentialsUpdateQuery(database);
        updateWalletNameStatement = new WalletNameUpdateQuery(database);
        deleteBrowserHistoryStatement = new BrowserHistoryDeleteQuery(database);
        updateChainsDeletedStatement = new ChainsDeletedUpdateQuery(database);
        updateTokenBalanceStatement = new TokenBalanceUpdateQuery(database);
        updateContractsDeletedStatement = new ContractsDeletedUpdateQuery(database);
    }

    @Override
    public final Object insertBrowserHistory(BrowserHistoryEntity entity, Continuation<? super Long> continuation) {
        // Runs the insert inside an explicit transaction. If insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the
        // insert back, so the exception reaches the caller and nothing is written.
        Callable<Long> callable = new Callable<Long>() {
            @Override
            public final Long call() {
                WalletDaoImpl dao = WalletDaoImpl.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    long id = dao.__insertAdapterOfBrowserHistoryEntity.insertAndReturnId(entity);
                    db.setTransactionSuccessful();
                    return id;
                } finally {
                    db.endTransaction();
                }
            }
        };
        // The true flag makes Room run the callable on its transaction dispatcher and suspend the
        // caller until it returns. Seen from Java, the Object result is the usual suspend-function
        // return value: either the Long or the suspension marker.
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Binds the two strings and the wallet id, in that order, to the three placeholders of the
     * shared credentials statement, then returns the number of rows changed. The result is 0 when
     * no row matches the id.
     */
    @Override
    public final Object updateWalletKeystore(long walletId, String first, String second,
            Continuation<? super Integer> continuation) {
        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public final Integer call() {
                WalletDaoImpl dao = WalletDaoImpl.this;
                SharedSQLiteStatement sharedStatement = dao.updateWalletCredentialsStatement;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                // A null argument is bound with bindNull, because bindString on Android does not
                // accept null; the column then receives SQL NULL.
                if (first == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, first);
                }
                if (second == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, second);
                }
                statement.bindLong(3, walletId);
                RoomDatabase db = dao.database;
                // Binding happens before the transaction opens; only executeUpdateDelete runs
                // inside it, so a failed update leaves nothing committed.
                db.beginTransaction();
                Integer integer;
                try {
                    integer = statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    // endTransaction commits or rolls back first. Then release returns the
                    // statement to its cache, and because both calls sit in finally, this also
                    // happens when the update throws.
                    db.endTransaction();
                    sharedStatement.release(statement);
                }
                return integer;
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object updateContractBalance(ContractBalanceEntity entity, Continuation<? super Integer> continuation) {
        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public final Integer call() {
                WalletDaoImpl dao = WalletDaoImpl.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    // handle returns the number of rows updated, matched on the entity's primary
                    // key. It is 0 when the row no longer exists.
                    int count = dao.__updateAdapterOfContractBalanceEntity.handle(entity);
                    db.setTransactionSuccessful();
                    return count;
                } finally {
                    db.endTransaction();
                }
            }
        };
        // Runs on the transaction dispatcher like the other writes. The count it returns is the
        // Integer result of the suspend call, so a caller can tell a vanished row (0) from an
        // applied update (1 or more).
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object getWalletViewById(long walletId, Continuation<? super WalletView> continuation) {
        // Pooled query with one placeholder. It goes back to the pool in the callable's inner
        // finally, after the cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from WalletEntity where walletId =?", 1);
        query.bindLong(1, walletId);
        // The cancellation signal lets Room cancel the running SQLite query when the calling
        // coroutine is cancelled.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        Callable<WalletView> callable = new Callable<WalletView>() {
            @Override
            public final WalletView call() {
                WalletDaoImpl dao = WalletDaoImpl.this;
                RoomDatabase db = dao.database;
                // The wallet row and its chain row are read inside one transaction, so no write
                // can land between the wallet query and the chain query that fetchChainEntities
                // issues.
                db.beginTransaction();
                try {
                    // Passing true lets DBUtil copy the cursor into memory when needed. That
                    // matters because this cursor is walked twice: once to collect chain ids and
                    // once to build the wallet.
                    Cursor cursor = DBUtil.query(db, query, true, null);
                    try {
                        // Column indexes are looked up by name once, before any row is read.
                        // getColumnIndexOrThrow throws when a column is missing from the result,
                        // so a schema mismatch fails at once instead of reading the wrong column.
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "walletId");
                        int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "chain_id");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "password");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "mnemonic");
                        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "privateKey");
                        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "isCreateByLocal");
                        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "backupMnemonic");
                        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "keystorePath");
                        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "showBalance");
                        // First pass: each chain_id becomes a key with a null value. Duplicate ids
                        // collapse into a single key, so each chain is queried only once.
                        LongSparseArray<ChainEntity> chains = new LongSparseArray<>();
                        while (cursor.moveToNext()) {
                            chains.put(cursor.getLong(columnIndexOrThrow1), null);
                        }
                        // Moves the cursor back to its start position after the id-gathering pass.
                        cursor.moveToPosition(-1);
                        // Replaces the null value of each collected id with its ChainEntity. Ids
                        // that have no chain row keep null.
                        dao.fetchChainEntities(chains);
                        WalletView view;
                        // Only the first row is mapped into a view. With no matching wallet,
                        // moveToFirst fails and the result is null.
                        if (cursor.moveToFirst()) {
                            WalletEntity entity = new WalletEntity();
                            entity.setWalletId(cursor.getLong(columnIndexOrThrow));
                            entity.setChainId(cursor.getLong(columnIndexOrThrow1));
                            entity.setAddress(cursor.isNull(columnIndexOrThrow2) ? null
                                    : cursor.getString(columnIndexOrThrow2));
                            entity.setName(cursor.isNull(columnIndexOrThrow3) ? null
                                    : cursor.getString(columnIndexOrThrow3));
                            entity.setPassword(cursor.isNull(columnIndexOrThrow4) ? null
                                    : cursor.getString(columnIndexOrThrow4));
                            entity.setMnemonic(cursor.isNull(columnIndexOrThrow5) ? null
                                    : cursor.getString(columnIndexOrThrow5));
                            entity.setPrivateKey(cursor.isNull(columnIndexOrThrow6) ? null
                                    : cursor.getString(columnIndexOrThrow6));
                            // Booleans are stored as integers. Any non-zero value reads as true
                            // and 0 reads as false; the same applies to backupMnemonic and
                            // showBalance.
                            entity.setCreateByLocal(cursor.getInt(columnIndexOrThrow7) != 0);
                            entity.setBackupMnemonic(cursor.getInt(columnIndexOrThrow8) != 0);
                            entity.setKeystorePath(cursor.isNull(columnIndexOrThrow9) ? null
                                    : cursor.getString(columnIndexOrThrow9));
                            entity.setShowBalance(cursor.getInt(columnIndexOrThrow10) != 0);
                            // Looks up the chain fetched above. This is null when chain_id points
                            // at no ChainEntity row, and the WalletView is then built with a null
                            // chain.
                            ChainEntity chain = chains.get(cursor.getLong(columnIndexOrThrow1));
                            view = new WalletView(entity, chain);
                        } else {
                            view = null;
                        }
                        // Marks success only after the view is built. A mapping exception skips
                        // this call, and endTransaction then ends the transaction without
                        // committing it.
                        db.setTransactionSuccessful();
                        return view;
                    } finally {
                        // This inner finally runs before the outer one, so the cursor is closed
                        // and the query released before the transaction ends.
                        cursor.close();
                        query.release();
                    }
                } finally {
                    db.endTransaction();
                }
            }
        };
        // This overload also takes the cancellation signal. The flag is true, so the callable,
        // which opens its own transaction, runs on the transaction dispatcher.
        return CoroutinesRoom.execute(database, true, signal, callable, continuation);
    }

    @Override
    public final Object updateShowBalance(long id, boolean show, Continuation<? super Integer> continuation) {
        // Hands the show flag and the id to UpdateShowBalanceCallable and runs it on the
        // transaction dispatcher. By the continuation type, the suspend result is an Integer.
        UpdateShowBalanceCallable callable = new UpdateShowBalanceCallable(this, show, id);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object upsertWalletContract(WalletContractEntity entity, Continuation<? super Integer> continuation) {
        // Runs WalletContractDeleteCallable for the given entity with the transaction flag set. By
        // the continuation type, the result is an Integer.
        WalletContractDeleteCallable callable = new WalletContractDeleteCallable(this, entity);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object getKeystorePaths(Continuation<? super List<String>> continuation) {
        // The query has no placeholders, so the argument count is 0 and nothing is bound.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select keystorePath from WalletEntity", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        Callable<List<String>> callable = new Callable<List<String>>() {
            @Override
            public final List<String> call() {
                RoomDatabase db = WalletDaoImpl.this.database;
                // One plain read with no transaction and no cursor copy, since this cursor is
                // walked only once.
                Cursor cursor = DBUtil.query(db, query, false, null);
                ArrayList<String> list;
                try {
                    // The list is sized to the row count. With no wallets the result is an empty
                    // list, not null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Column 0 is the only selected column. A wallet without a keystore path
                        // adds a null entry, so the list always has one entry per wallet row.
                        list.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        // False selects the query dispatcher, since nothing in this callable writes.
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Object getFullWalletById(long id, Continuation<? super WalletView> continuation) {
        // Kotlin compiles the interface's default body into WalletDao.DefaultImpls. A Java
        // implementer forwards to it with this as the receiver, so any DAO calls made in that body
        // land on this instance.
        return WalletDao.DefaultImpls.getFullWalletById(this, id, continuation);
    }

    @Override
    public final Object insertBrowserHistories(BrowserHistoryEntity[] entities, Continuation<? super List<Long>> continuation) {
        // The whole array goes to one BrowserHistoryInsertListCallable, which runs on the
        // transaction dispatcher. By the continuation type, the result is a List of Long.
        BrowserHistoryInsertListCallable callable = new BrowserHistoryInsertListCallable(this, entities);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object updateContractsDeleted(boolean show, Continuation<? super Integer> continuation) {
        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public final Integer call() {
                WalletDaoImpl dao = WalletDaoImpl.this;
                SharedSQLiteStatement sharedStatement = dao.updateContractsDeletedStatement;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                // SQLite has no boolean type, so true is bound as 1 and false as 0 to the
                // statement's single placeholder.
                statement.bindLong(1, (long) (show ? 1 : 0));
                RoomDatabase db = dao.database;
                db.beginTransaction();
                Integer integer;
                try {
                    integer = statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    sharedStatement.release(statement);
                }
                // The number of rows the statement touched; 0 when nothing matched.
                return integer;
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object insertChain(ChainEntity entity, Continuation<? super Long> continuation) {
        // Passes the entity to ChainInsertCallable and runs it on the transaction dispatcher. By
        // the continuation type, the suspend result is a Long.
        ChainInsertCallable callable = new ChainInsertCallable(this, entity);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object getWalletContractView(long id, Continuation<? super WalletContractView> continuation) {
        GetShowContractBalanceViewLambda block = new GetShowContractBalanceViewLambda(this, id);
        // withTransaction runs the suspend block inside one Room transaction. It commits when the
        // block returns and rolls back when the block throws; the block is given this DAO and the
        // id.
        return RoomDatabaseKt.withTransaction(database, block, continuation);
    }

    @Override
    public final Object countWalletsByChain(long chainId, Continuation<? super Integer> continuation) {
        // count(address) counts only rows whose address is not NULL. For example, with three
        // wallets on chain 5, one of them without an address, the result is 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(address) from WalletEntity where chain_id =?", 1);
        query.bindLong(1, chainId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public final Integer call() {
                RoomDatabase db = WalletDaoImpl.this.database;
                Cursor cursor = DBUtil.query(db, query, false, null);
                try {
                    // An aggregate without GROUP BY always yields one row, so moveToFirst succeeds
                    // and the count is 0 when no wallet matches. The null branch covers only a
                    // NULL first column.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        };
        // This is a read on the query dispatcher, with the signal wired in for cancellation.
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /** Fills the given map with the chains whose ids are its keys. */
    public final void fetchChainEntities(LongSparseArray<ChainEntity> chains) {
        // Returns at once for an empty map, which stays unchanged, and runs no query.
        if (chains.isEmpty()) {
            return;
        }
        // Large key sets are fetched in chunks of 999
        if (chains.size() > 999) {
            // Chunking keeps each query within 999 bound parameters, SQLite's long-standing
            // default limit. For 2500 keys, the loop calls itself with chunks of 999, 999 and
            // finally 502, and each chunk is small enough to take the direct query path below.
            LongSparseArray<ChainEntity> chunk = new LongSparseArray<>(999);
            int size = chains.size();
            int index = 0;
            int count = 0;
            while (index < size) {
                // Keys are copied with null values. The recursive call fills them in, and putAll
                // writes the results back into the caller's map.
                chunk.put(chains.keyAt(index), null);
                index++;
                count++;
                if (count == 999) {
                    fetchChainEntities(chunk);
                    // putAll overwrites the null placeholders in chains with whatever the chunk
                    // now holds, including null for ids that have no row.
                    chains.putAll(chunk);
                    // A fresh chunk for each batch, so keys from the previous batch are not
                    // queried again.
                    chunk = new LongSparseArray<>(999);
                    count = 0;
                }
            }
            // Flushes the last partial batch. When the size is an exact multiple of 999, count is
            // 0 here and no extra query runs.
            if (count > 0) {
                fetchChainEntities(chunk);
                chains.putAll(chunk);
            }
            // The map is complete here. Returning keeps the single-query path below from running
            // again for all the keys at once.
            return;
        }
        // Builds SELECT ... IN (?,?,...) with one placeholder per key. The column list is fixed,
        // so the reads below use positions 0 to 16 instead of looking columns up by name, and
        // reordering the SELECT means reordering those reads.
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `chainId`,`urlStr`,`node`,`chainUrlId`,`name`,`symbol`,`sign`,`iconNormal`,`iconSelected`,`bgColors`,`bgIcon`,`nameColor`,`addressColor`,`mainChain`,`transferHistoryUrl`,`transferSign`,`deleted` FROM `ChainEntity` WHERE `chainId` IN (");
        int size = chains.size();
        StringUtil.appendPlaceholders(builder, size);
        // The argument count given to acquire must equal the number of placeholders, which is the
        // key count.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        // SQLite parameters are 1-based, so binding starts at 1 while keyAt starts at 0.
        int argIndex = 1;
        for (int i = 0; i < chains.size(); i++) {
            query.bindLong(argIndex, chains.keyAt(i));
            argIndex++;
        }
        // Runs on the caller's thread and inside any transaction the caller has open. For
        // getWalletViewById, that is the transaction that read the wallet.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing. Without a chainId column the method
            // returns, and every value in the map stays null.
            int columnIndex = CursorUtil.getColumnIndex(cursor, "chainId");
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long key = cursor.getLong(columnIndex);
                // Only ids that were asked for are filled; a row whose key is not in the map is
                // skipped.
                if (chains.containsKey(key)) {
                    ChainEntity entity = new ChainEntity();
                    entity.setChainId(cursor.getLong(0));
                    entity.setUrlStr(cursor.isNull(1) ? null : cursor.getString(1));
                    entity.setNode(cursor.getLong(2));
                    entity.setChainUrlId(cursor.getLong(3));
                    entity.setName(cursor.isNull(4) ? null : cursor.getString(4));
                    entity.setSymbol(cursor.isNull(5) ? null : cursor.getString(5));
                    entity.setSign(cursor.isNull(6) ? null : cursor.getString(6));
                    entity.setIconNormal(cursor.isNull(7) ? null : cursor.getString(7));
                    entity.setIconSelected(cursor.isNull(8) ? null : cursor.getString(8));
                    entity.setBgColors(cursor.isNull(9) ? null : cursor.getString(9));
                    entity.setBgIcon(cursor.isNull(10) ? null : cursor.getString(10));
                    entity.setNameColor(cursor.isNull(11) ? null : cursor.getString(11));
                    entity.setAddressColor(cursor.isNull(12) ? null : cursor.getString(12));
                    // mainChain is kept as the raw integer, not turned into a boolean like deleted
                    // below.
                    entity.setMainChain(cursor.getInt(13));
                    entity.setTransferHistoryUrl(cursor.isNull(14) ? null : cursor.getString(14));
                    entity.setTransferSign(cursor.isNull(15) ? null : cursor.getString(15));
                    entity.setDeleted(cursor.getInt(16) != 0);
                    // Replaces the null placeholder for this id. Ids with no ChainEntity row keep
                    // null.
                    chains.put(key, entity);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /** Fills the given map with the wallet contracts whose ids are its keys. */
    public final void fetchWalletContractEntities(LongSparseArray<WalletContractEntity> contracts) {
        // Same empty-input shortcut as fetchChainEntities: no query runs and the map is left as it
        // was.
        if (contracts.isEmpty()) {
            return;
        }
        // Large key sets are fetched in chunks of 999
        if (contracts.size() > 999) {
            // Chunks the same way as fetchChainEntities. For example, 1200 keys become one
            // recursive call with 999 keys and one with 201, and each is merged back through
            // putAll.
            LongSparseArray<WalletContractEntity> chunk = new LongSparseArray<>(999);
            int size = contracts.size();
            int index = 0;
            int count = 0;
            while (index < size) {
                chunk.put(contracts.keyAt(index), null);
                index++;
                count++;
                if (count == 999) {
                    fetchWalletContractEntities(chunk);
                    // Copies the filled chunk back into the caller's map; ids with no row remain
                    // null.
                    contracts.putAll(chunk);
                    chunk = new LongSparseArray<>(999);
                    count = 0;
                }
            }
            // Handles the remainder batch; nothing is left when the key count divides evenly by
            // 999.
            if (count > 0) {
                fetchWalletContractEntities(chunk);
                contracts.putAll(chunk);
            }
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        // Fixed column order, from contractId at position 0 to chain_id at position 10. The
        // positional reads below depend on it.
        builder.append("SELECT `contractId`,`address`,`name`,`symbol`,`coinImage`,`decimals`,`tokenType`,`coinRate`,`transferContractHistoryUrl`,`deleted`,`chain_id` FROM `WalletContractEntity` WHERE `contractId` IN (");
        int size = contracts.size();
        StringUtil.appendPlaceholders(builder, size);
        // One placeholder per key, with the count passed to acquire to match.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int argIndex = 1;
        for (int i = 0; i < contracts.size(); i++) {
            query.bindLong(argIndex, contracts.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Returns without filling anything if the contractId column is missing from the
            // result.
            int columnIndex = CursorUtil.getColumnIndex(cursor, "contractId");
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long key = cursor.getLong(columnIndex);
                // Skips rows for ids that are not in the map and fills only the ids requested.
                if (contracts.containsKey(key)) {
                    WalletContractEntity entity = new WalletContractEntity();
                    entity.setContractId(cursor.getLong(0));
                    entity.setAddress(cursor.isNull(1) ? null : cursor.getString(1));
                    entity.setName(cursor.isNull(2) ? null : cursor.getString(2));
                    entity.setSymbol(cursor.isNull(3) ? null : cursor.getString(3));
                    entity.setCoinImage(cursor.isNull(4) ? null : cursor.getString(4));
                    entity.setDecimals(cursor.getInt(5));
                    entity.setTokenType(cursor.isNull(6) ? null : cursor.getString(6));
                    entity.setCoinRate(cursor.isNull(7) ? null : cursor.getString(7));
                    entity.setTransferContractHistoryUrl(cursor.isNull(8) ? null : cursor.getString(8));
                    // deleted is stored as an integer; non-zero reads as true.
                    entity.setDeleted(cursor.getInt(9) != 0);
                    entity.setChainId(cursor.getLong(10));
                    // Swaps the null placeholder for the built entity; missing ids stay null.
                    contracts.put(key, entity);
                }
            }
        } finally {
            cursor.close();
        }
    }

    public final Object getShownContractBalancesByWallet(long walletId, Continuation<? super List<WalletContractView>> continuation) {
        // Only balances whose show column is 1 are returned, so rows of this wallet with show set
        // to 0 are left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ContractBalanceEntity where wallet_id =? and show = 1",
                1);
        query.bindLong(1, walletId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // ContractBalanceViewListLoader receives the bound query. The execute call runs it with
        // the transaction flag set and with the cancellation signal.
        ContractBalanceViewListLoader callable = new ContractBalanceViewListLoader(this, query);
        return CoroutinesRoom.execute(database, true, signal, callable, continuation);
    }

    public final Object getShownContractBalanceById(long contractBalanceId, Continuation<? super WalletContractView> continuation) {
        // Matches a single balance id, and only when show is 1. A balance with show set to 0
        // yields no row, just as a missing id does.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ContractBalanceEntity where contractBalanceId =? and show = 1",
                1);
        query.bindLong(1, contractBalanceId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // ContractBalanceViewLoader receives the bound query and runs on the transaction
        // dispatcher, where it can be cancelled through the signal.
        ContractBalanceViewLoader callable = new ContractBalanceViewLoader(this, query);
        return CoroutinesRoom.execute(database, true, signal, callable, continuation);
    }

    @Override
    public final Object getContractByAddress(long chainId, String address, Continuation<? super WalletContractEntity> continuation) {
        // Two placeholders: chain_id first, then address, bound in that order below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from WalletContractEntity where chain_id =? and address=?",
                2);
        query.bindLong(1, chainId);
        // A null address is bound as NULL. In SQL, address = NULL is never true, so a null address
        // matches no contract.
        if (address == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, address);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        WalletContractLoader callable = new WalletContractLoader(this, query);
        // A read on the query dispatcher; WalletContractLoader receives the bound query.
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Object updateBackupMnemonic(String address, Continuation<? super Integer> continuation) {
        // Runs SetWalletDeletedCallable with this address on the transaction dispatcher. The
        // address is the only value passed in.
        SetWalletDeletedCallable callable = new SetWalletDeletedCallable(this, address);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object insertWallet(WalletEntity entity, Continuation<? super Long> continuation) {
        Callable<Long> callable = new Callable<Long>() {
            @Override
            public final Long call() {
                WalletDaoImpl dao = WalletDaoImpl.this;
                RoomDatabase db = dao.database;
                // Same commit-or-roll-back shape as insertBrowserHistory. The id from
                // insertAndReturnId becomes the Long result.
                db.beginTransaction();
                try {
                    long id = dao.__insertAdapterOfWalletEntity.insertAndReturnId(entity);
                    db.setTransactionSuccessful();
                    return id;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object insertContractBalance(ContractBalanceEntity entity, Continuation<? super Long> continuation) {
        Callable<Long> callable = new Callable<Long>() {
            @Override
            public final Long call() {
                WalletDaoImpl dao = WalletDaoImpl.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    // Writes the balance through its insert adapter inside the transaction. If the
                    // insert throws, nothing is committed.
                    long id = dao.__insertAdapterOfContractBalanceEntity.insertAndReturnId(entity);
                    db.setTransactionSuccessful();
                    return id;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object getRecommendedBrowserHistory(String chainName, boolean isRecommend, Continuation<? super List<BrowserHistoryEntity>> continuation) {
        // Newest first by insertTime. The placeholders are isRecommend and then chainName, bound
        // in that order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from BrowserHistoryEntity where isRecommend=? and chainName=? ORDER BY insertTime DESC",
                2);
        // true is bound as 1 and false as 0, to match how the flag is stored.
        query.bindLong(1, (long) (isRecommend ? 1 : 0));
        // A null chainName is bound as NULL. Since chainName = NULL is never true in SQL, the list
        // is then empty.
        if (chainName == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, chainName);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        BrowserHistoryListQuery callable = new BrowserHistoryListQuery(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Object getChainsByDeleted(boolean deleted, Continuation<? super List<ChainEntity>> continuation) {
        // The flag becomes 1 or 0 before binding. All chains with that deleted value are returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ChainEntity where deleted=?", 1);
        query.bindLong(1, (long) (deleted ? 1 : 0));
        CancellationSignal signal = DBUtil.createCancellationSignal();
        Callable<List<ChainEntity>> callable = new Callable<List<ChainEntity>>() {
            @Override
            public final List<ChainEntity> call() {
                RoomDatabase db = WalletDaoImpl.this.database;
                Cursor cursor = DBUtil.query(db, query, false, null);
                ArrayList<ChainEntity> list;
                try {
                    // Columns are looked up by name, because select * gives no column order the
                    // code can rely on.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "chainId");
                    int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "urlStr");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "node");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "chainUrlId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "sign");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "iconNormal");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "iconSelected");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "bgColors");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "bgIcon");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "nameColor");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "addressColor");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "mainChain");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "transferHistoryUrl");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "transferSign");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    // Sized to the row count. With no match the result is an empty list, not null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ChainEntity entity = new ChainEntity();
                        entity.setChainId(cursor.getLong(columnIndexOrThrow));
                        entity.setUrlStr(cursor.isNull(columnIndexOrThrow1) ? null
                                : cursor.getString(columnIndexOrThrow1));
                        entity.setNode(cursor.getLong(columnIndexOrThrow2));
                        entity.setChainUrlId(cursor.getLong(columnIndexOrThrow3));
                        entity.setName(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                        entity.setSymbol(cursor.isNull(columnIndexOrThrow5) ? null
                                : cursor.getString(columnIndexOrThrow5));
                        entity.setSign(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                        entity.setIconNormal(cursor.isNull(columnIndexOrThrow7) ? null
                                : cursor.getString(columnIndexOrThrow7));
                        entity.setIconSelected(cursor.isNull(columnIndexOrThrow8) ? null
                                : cursor.getString(columnIndexOrThrow8));
                        entity.setBgColors(cursor.isNull(columnIndexOrThrow9) ? null
                                : cursor.getString(columnIndexOrThrow9));
                        entity.setBgIcon(cursor.isNull(columnIndexOrThrow10) ? null
                                : cursor.getString(columnIndexOrThrow10));
                        entity.setNameColor(cursor.isNull(columnIndexOrThrow11) ? null
                                : cursor.getString(columnIndexOrThrow11));
                        entity.setAddressColor(cursor.isNull(columnIndexOrThrow12) ? null
                                : cursor.getString(columnIndexOrThrow12));
                        entity.setMainChain(cursor.getInt(columnIndexOrThrow13));
                        entity.setTransferHistoryUrl(cursor.isNull(columnIndexOrThrow14) ? null
                                : cursor.getString(columnIndexOrThrow14));
                        entity.setTransferSign(cursor.isNull(columnIndexOrThrow15) ? null
                                : cursor.getString(columnIndexOrThrow15));
                        // Non-zero reads as deleted; 0 reads as not deleted.
                        entity.setDeleted(cursor.getInt(columnIndexOrThrow16) != 0);
                        list.add(entity);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Object updateWalletName(long walletId, String name, Continuation<? super Integer> continuation) {
        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public final Integer call() {
                WalletDaoImpl dao = WalletDaoImpl.this;
                SharedSQLiteStatement sharedStatement = dao.updateWalletNameStatement;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                // A null name is written as SQL NULL instead of being passed to bindString.
                if (name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, name);
                }
                // walletId fills the second placeholder, after the name. The return value is the
                // count of rows updated, 0 when no wallet has this id.
                statement.bindLong(2, walletId);
                RoomDatabase db = dao.database;
                db.beginTransaction();
                Integer integer;
                try {
                    integer = statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    sharedStatement.release(statement);
                }
                return integer;
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object getAllFullWallet(Continuation<? super List<WalletView>> continuation) {
        // Forwards to the Kotlin default body in WalletDao.DefaultImpls with this instance as the
        // receiver.
        return WalletDao.DefaultImpls.getAllFullWallet(this, continuation);
    }

    @Override
    public final Object loadAllWalletViews(Continuation<? super List<WalletView>> continuation) {
        // Each column is listed with an explicit alias equal to its own name, so the result
        // carries the same column names that select * on WalletEntity would.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select `WalletEntity`.`walletId` AS `walletId`, `WalletEntity`.`chain_id` AS `chain_id`, `WalletEntity`.`address` AS `address`, `WalletEntity`.`name` AS `name`, `WalletEntity`.`password` AS `password`, `WalletEntity`.`mnemonic` AS `mnemonic`, `WalletEntity`.`privateKey` AS `privateKey`, `WalletEntity`.`isCreateByLocal` AS `isCreateByLocal`, `WalletEntity`.`backupMnemonic` AS `backupMnemonic`, `WalletEntity`.`keystorePath` AS `keystorePath`, `WalletEntity`.`showBalance` AS `showBalance` from WalletEntity",
                0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        QueryWalletViewsCallable callable = new QueryWalletViewsCallable(this, query);
        // QueryWalletViewsCallable receives the query and runs with the transaction flag and the
        // cancellation signal.
        return CoroutinesRoom.execute(database, true, signal, callable, continuation);
    }

    @Override
    public final Object getChainBySign(String sign, Continuation<? super ChainEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ChainEntity where sign =?", 1);
        // A null sign is bound as NULL, and then no chain matches, because sign = NULL is never
        // true.
        if (sign == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sign);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        QueryChainCallable callable = new QueryChainCallable(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Forwards to the same default body as getFullWalletById, so both methods give the same result
     * for the same id.
     */
    @Override
    public final Object findWalletViewById(long id, Continuation<? super WalletView> continuation) {
        // The wallet with its chain and token balances, as the screens show the current wallet.
        return WalletDao.DefaultImpls.getFullWalletById(this, id, continuation);
    }

    @Override
    public final Object getWalletByAddressAndChain(long chainId, String address, Continuation<? super WalletEntity> continuation) {
        // The SQL names address before chain_id, so the binding order is the reverse of the
        // parameter order: address goes to placeholder 1 and chainId to placeholder 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from WalletEntity where address =? and chain_id =?",
                2);
        if (address == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, address);
        }
        query.bindLong(2, chainId);
        // A read on the query dispatcher; QueryWalletCallable receives the bound query.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        QueryWalletCallable callable = new QueryWalletCallable(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Object updateChainsDeleted(boolean flag, Continuation<? super Integer> continuation) {
        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public final Integer call() {
                WalletDaoImpl dao = WalletDaoImpl.this;
                SharedSQLiteStatement sharedStatement = dao.updateChainsDeletedStatement;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                // The boolean is bound as 1 or 0 to the statement's only placeholder.
                statement.bindLong(1, (long) (flag ? 1 : 0));
                RoomDatabase db = dao.database;
                db.beginTransaction();
                Integer integer;
                try {
                    integer = statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    sharedStatement.release(statement);
                }
                // Rows affected by the statement, returned as the suspend result.
                return integer;
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object getRecentTransfers(int limit,
            Continuation<? super List<TransferHistoryEntity>> continuation) {
        // Newest first by timeStamp, cut to limit rows. With limit 20 and 50 stored rows, the 20
        // latest come back. A limit of 0 gives an empty list, and in SQLite a negative limit means
        // no limit at all.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from TransferHistoryEntity ORDER BY timeStamp DESC LIMIT ?",
                1);
        // The int limit is widened to long for binding.
        query.bindLong(1, limit);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        Callable<List<TransferHistoryEntity>> callable = new Callable<List<TransferHistoryEntity>>() {
            @Override
            public final List<TransferHistoryEntity> call() {
                RoomDatabase db = WalletDaoImpl.this.database;
                Cursor cursor = DBUtil.query(db, query, false, null);
                ArrayList<TransferHistoryEntity> list;
                try {
                    // All 25 columns are looked up by name once, before the row loop. Any missing
                    // column throws before a single entity is built.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "transferHistoryId");
                    int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "contract_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "wallet_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "blockNumber");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "nonce");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "blockHash");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "transactionIndex");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "from");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "to");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "gas");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "gasPrice");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "error");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "errorMsg");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "txreceipt_status");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "input");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "contractAddress");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "cumulativeGasUsed");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "gasUsed");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "confirmations");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "tokenName");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "tokenSymbol");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "tokenDecimal");
                    // Sized to the row count, so an empty table gives an empty list.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        TransferHistoryEntity entity = new TransferHistoryEntity();
                        entity.setTransferHistoryId(cursor.getLong(columnIndexOrThrow));
                        entity.setContractId(cursor.getLong(columnIndexOrThrow1));
                        entity.setWalletId(cursor.getLong(columnIndexOrThrow2));
                        entity.setBlockNumber(cursor.isNull(columnIndexOrThrow3) ? null
                                : cursor.getString(columnIndexOrThrow3));
                        entity.setTimeStamp(cursor.getLong(columnIndexOrThrow4));
                        entity.setHash(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                        entity.setNonce(cursor.isNull(columnIndexOrThrow6) ? null
                                : cursor.getString(columnIndexOrThrow6));
                        entity.setBlockHash(cursor.isNull(columnIndexOrThrow7) ? null
                                : cursor.getString(columnIndexOrThrow7));
                        entity.setTransactionIndex(cursor.isNull(columnIndexOrThrow8) ? null
                                : cursor.getString(columnIndexOrThrow8));
                        entity.setFrom(cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9));
                        entity.setTo(cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10));
                        entity.setValue(cursor.isNull(columnIndexOrThrow11) ? null
                                : cursor.getString(columnIndexOrThrow11));
                        entity.setGas(cursor.isNull(columnIndexOrThrow12) ? null
                                : cursor.getString(columnIndexOrThrow12));
                        entity.setGasPrice(cursor.isNull(columnIndexOrThrow13) ? null
                                : cursor.getString(columnIndexOrThrow13));
                        // The error column is stored as an integer; non-zero reads as true.
                        entity.setError(cursor.getInt(columnIndexOrThrow14) != 0);
                        entity.setErrorMsg(cursor.isNull(columnIndexOrThrow15) ? null
                                : cursor.getString(columnIndexOrThrow15));
                        entity.setTxreceipt_status(cursor.isNull(columnIndexOrThrow16) ? null
                                : cursor.getString(columnIndexOrThrow16));
                        entity.setInput(cursor.isNull(columnIndexOrThrow17) ? null
                                : cursor.getString(columnIndexOrThrow17));
                        entity.setContractAddress(cursor.isNull(columnIndexOrThrow18) ? null
                                : cursor.getString(columnIndexOrThrow18));
                        entity.setCumulativeGasUsed(cursor.isNull(columnIndexOrThrow19) ? null
                                : cursor.getString(columnIndexOrThrow19));
                        entity.setGasUsed(cursor.isNull(columnIndexOrThrow20) ? null
                                : cursor.getString(columnIndexOrThrow20));
                        entity.setConfirmations(cursor.isNull(columnIndexOrThrow21) ? null
                                : cursor.getString(columnIndexOrThrow21));
                        entity.setTokenName(cursor.isNull(columnIndexOrThrow22) ? null
                                : cursor.getString(columnIndexOrThrow22));
                        entity.setTokenSymbol(cursor.isNull(columnIndexOrThrow23) ? null
                                : cursor.getString(columnIndexOrThrow23));
                        entity.setTokenDecimal(cursor.isNull(columnIndexOrThrow24) ? null
                                : cursor.getString(columnIndexOrThrow24));
                        list.add(entity);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Object insertWalletContract(WalletContractEntity entity, Continuation<? super Long> continuation) {
        // Passes the entity to WalletContractInsertCallable on the transaction dispatcher. The
        // result is a Long, per the continuation type.
        WalletContractInsertCallable callable = new WalletContractInsertCallable(this, entity);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object updateTokenBalance(long id, String value, Continuation<? super Integer> continuation) {
        // Passes the value string and the id, in that order, to UpdateKeystorePathCallable and
        // runs it on the transaction dispatcher.
        UpdateKeystorePathCallable callable = new UpdateKeystorePathCallable(this, value, id);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object updateChain(ChainEntity entity, Continuation<? super Integer> continuation) {
        // Runs ChainDeleteCallable for the entity on the transaction dispatcher. The result is an
        // Integer, per the continuation type.
        ChainDeleteCallable callable = new ChainDeleteCallable(this, entity);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object getContractsWithEmptyAddress(long chainId, boolean deleted, Continuation<? super List<WalletContractEntity>> continuation) {
        // Same chain and deleted filters as getWalletContracts, plus an address condition. Both
        // methods hand their query to QueryContractsCallable.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from WalletContractEntity where chain_id =? and address='' and deleted=?",
                2);
        query.bindLong(1, chainId);
        // The deleted flag is bound as 1 or 0 after chainId, matching the order of the
        // placeholders.
        query.bindLong(2, (long) (deleted ? 1 : 0));
        CancellationSignal signal = DBUtil.createCancellationSignal();
        QueryContractsCallable callable = new QueryContractsCallable(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Object getLatestRecommendedBrowserHistory(boolean isRecommend,
            Continuation<? super BrowserHistoryEntity> continuation) {
        // Ordering newest first and limiting to 1 gives the most recently inserted row with this
        // isRecommend value.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from BrowserHistoryEntity where isRecommend=? ORDER BY insertTime DESC LIMIT 1",
                1);
        query.bindLong(1, (long) (isRecommend ? 1 : 0));
        CancellationSignal signal = DBUtil.createCancellationSignal();
        Callable<BrowserHistoryEntity> callable = new Callable<BrowserHistoryEntity>() {
            @Override
            public final BrowserHistoryEntity call() {
                RoomDatabase db = WalletDaoImpl.this.database;
                BrowserHistoryEntity result = null;
                Cursor cursor = DBUtil.query(db, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "browserHistoryId");
                    int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "chainName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "isRecommend");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "insertTime");
                    // With no row, result stays null and the caller receives null.
                    if (cursor.moveToFirst()) {
                        BrowserHistoryEntity entity = new BrowserHistoryEntity();
                        entity.setBrowserHistoryId(cursor.getLong(columnIndexOrThrow));
                        entity.setIconUrl(cursor.isNull(columnIndexOrThrow1) ? null
                                : cursor.getString(columnIndexOrThrow1));
                        entity.setUrl(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                        entity.setName(cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
                        entity.setChainName(cursor.isNull(columnIndexOrThrow4) ? null
                                : cursor.getString(columnIndexOrThrow4));
                        entity.setRecommend(cursor.getInt(columnIndexOrThrow5) != 0);
                        entity.setInsertTime(cursor.getLong(columnIndexOrThrow6));
                        result = entity;
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return result;
            }
        };
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Object getWalletContracts(long chainId, boolean deleted, Continuation<? super List<WalletContractEntity>> continuation) {
        // Placeholders are chain_id then deleted, and both are bound as longs below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from WalletContractEntity where chain_id =? and deleted=?",
                2);
        query.bindLong(1, chainId);
        query.bindLong(2, (long) (deleted ? 1 : 0));
        CancellationSignal signal = DBUtil.createCancellationSignal();
        QueryContractsCallable callable = new QueryContractsCallable(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Object getContractBalance(long walletId, long contractId,
            Continuation<? super ContractBalanceEntity> continuation) {
        // Placeholders are wallet_id then contract_id, matching the parameter order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ContractBalanceEntity where wallet_id =? and contract_id=?",
                2);
        query.bindLong(1, walletId);
        query.bindLong(2, contractId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        Callable<ContractBalanceEntity> callable = new Callable<ContractBalanceEntity>() {
            @Override
            public final ContractBalanceEntity call() {
                RoomDatabase db = WalletDaoImpl.this.database;
                ContractBalanceEntity result = null;
                Cursor cursor = DBUtil.query(db, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "contractBalanceId");
                    int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "tokenBalance");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "contract_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "wallet_id");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "show");
                    // Only the first row is mapped. The query has no ORDER BY, so if several
                    // balances match the pair, which one comes first is not defined.
                    if (cursor.moveToFirst()) {
                        ContractBalanceEntity entity = new ContractBalanceEntity();
                        entity.setContractBalanceId(cursor.getLong(columnIndexOrThrow));
                        entity.setTokenBalance(cursor.isNull(columnIndexOrThrow1) ? null
                                : cursor.getString(columnIndexOrThrow1));
                        entity.setContractId(cursor.getLong(columnIndexOrThrow2));
                        entity.setWalletId(cursor.getLong(columnIndexOrThrow3));
                        entity.setShow(cursor.getInt(columnIndexOrThrow4) != 0);
                        result = entity;
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return result;
            }
        };
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Object getRecommendedBrowserHistories(Continuation<? super List<BrowserHistoryEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from BrowserHistoryEntity where isRecommend=? ORDER BY insertTime DESC",
                1);
        // The flag is fixed at 0, so only rows whose isRecommend is false match, newest first.
        query.bindLong(1, 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // BrowserHistoryListLoader receives the bound query and runs on the query dispatcher.
        BrowserHistoryListLoader callable = new BrowserHistoryListLoader(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Object deleteRecommendedBrowserHistory(boolean flag, Continuation<? super Integer> continuation) {
        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public final Integer call() {
                WalletDaoImpl dao = WalletDaoImpl.this;
                SharedSQLiteStatement sharedStatement = dao.deleteBrowserHistoryStatement;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                // The boolean becomes 1 or 0 for the delete statement's single placeholder.
                statement.bindLong(1, (long) (flag ? 1 : 0));
                RoomDatabase db = dao.database;
                db.beginTransaction();
                Integer integer;
                try {
                    integer = statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    sharedStatement.release(statement);
                }
                // Number of rows the statement deleted; 0 when nothing matched.
                return integer;
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object getFirstWallet(Continuation<? super WalletView> continuation) {
        // Forwards to the Kotlin default body in WalletDao.DefaultImpls with this instance as the
        // receiver.
        return WalletDao.DefaultImpls.getFirstWallet(this, continuation);
    }

    @Override
    public final Object deleteWallet(long walletId, Continuation<? super Integer> continuation) {
        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public final Integer call() {
                WalletDaoImpl dao = WalletDaoImpl.this;
                SharedSQLiteStatement sharedStatement = dao.deleteWalletStatement;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                // The id fills the statement's single placeholder before the transaction opens.
                statement.bindLong(1, walletId);
                RoomDatabase db = dao.database;
                db.beginTransaction();
                Integer integer;
                try {
                    // executeUpdateDelete reports how many rows were affected; 0 means nothing
                    // matched the id.
                    integer = statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    sharedStatement.release(statement);
                }
                return integer;
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object insertTransferHistory(TransferHistoryEntity entity, Continuation<? super Long> continuation) {
        Callable<Long> callable = new Callable<Long>() {
            @Override
            public final Long call() {
                WalletDaoImpl dao = WalletDaoImpl.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    // Inserts through the transfer history adapter. If the insert throws, the
                    // transaction ends without a commit.
                    long id = dao.__insertAdapterOfTransferHistoryEntity.insertAndReturnId(entity);
                    db.setTransactionSuccessful();
                    return id;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object getWalletContractViews(long walletId, Continuation<? super List<WalletContractView>> continuation) {
        // Like getWalletContractView: the balances and their contracts are read in one transaction.
        GetAllShowContractBalanceViewLambda block = new GetAllShowContractBalanceViewLambda(this, walletId);
        // The block gets this DAO and the wallet id. The caller suspends until the transaction has
        // committed or rolled back.
        return RoomDatabaseKt.withTransaction(database, block, continuation);
    }

    /**
     * Same call as getAllFullWallet, so both methods return the same list.
     */
    @Override
    public final Object getAllWalletViews(Continuation<? super List<WalletView>> continuation) {
        // The wallets with their token balances (loadAllWalletViews fills no balances).
        return WalletDao.DefaultImpls.getAllFullWallet(this, continuation);
    }

    @Override
    public final Object getFirstWalletView(Continuation<? super WalletView> continuation) {
        // limit 1 without ORDER BY: which wallet comes first is left to SQLite.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from WalletEntity limit 1", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // The inner callable is built here but never submitted on its own. The outer callable
        // calls it directly, so the query and the pick of the first view run as one step on the
        // same dispatcher.
        QueryWalletViewsCallable views = new QueryWalletViewsCallable(this, query);
        Callable<WalletView> callable = new Callable<WalletView>() {
            @Override
            public final WalletView call() {
                // The query has at most one row; null when there is no wallet.
                List<WalletView> list = (List<WalletView>) views.call();
                return list.isEmpty() ? null : list.get(0);
            }
        };
        // The signal belongs to this execute call, so cancelling the caller also covers the inner
        // call.
        return CoroutinesRoom.execute(database, true, signal, callable, continuation);
    }
}
