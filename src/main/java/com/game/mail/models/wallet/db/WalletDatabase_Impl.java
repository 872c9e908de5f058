/*
 * Defines and opens the SQLite schema for a wallet store of six tables (wallets, chains, token
 * contracts, per-wallet token balances, transfer history and browser history) and hands out the
 * one DAO used to reach them. createOpenHelper wires a RoomOpenHelper delegate whose callbacks
 * create the tables on an empty file, drop them on a destructive migration, turn on foreign keys
 * at each open and compare the schema on disk with the expected one. onOpen stores the open
 * connection in mDatabase, and the invalidation tracker from createInvalidationTracker watches the
 * same six table names. A table added to createAllTables therefore also has to be added to
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables. clearAllTables
 * and walletDao both work through the helper that createOpenHelper returns.
 */
package com.game.mail.models.wallet.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete RoomDatabase behind WalletDatabase. Every table here is described three times: in the
 * DDL, in the expected TableInfo of onValidateSchema and in the tracker's table list. The three
 * must stay in step, because a mismatch makes schema validation fail whenever Room runs it.
 */
@SuppressWarnings("unchecked")
public final class WalletDatabase_Impl extends WalletDatabase {
  /**
   * Lazily created DAO. It is volatile so that a thread reading it outside the lock in walletDao
   * sees a fully built instance that another thread wrote.
   */
  public volatile WalletDaoImpl _walletDao;

  /**
   * Builds the helper that opens the named database file. No connection exists until a readable or
   * writable database is first requested from the returned helper, and that request is what
   * triggers the callbacks below.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version kept in the SQLite file. If it is raised without a
    // matching Migration, Room either fails or, when destructive fallback is enabled, calls
    // dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs on an empty file inside the helper's create step. Every statement uses IF NOT EXISTS,
      // so an object that is already there is left untouched rather than raising an error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each wallet row points at one chain through chain_id. Because the rule is ON DELETE NO
        // ACTION and onOpen enables foreign keys, deleting a ChainEntity row that a wallet still
        // references fails instead of removing the wallet. Every column is NOT NULL, so an insert
        // that leaves any of them null is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WalletEntity` (`walletId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chain_id` INTEGER NOT NULL, `address` TEXT NOT NULL, `name` TEXT NOT NULL, `password` TEXT NOT NULL, `mnemonic` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `isCreateByLocal` INTEGER NOT NULL, `backupMnemonic` INTEGER NOT NULL, `keystorePath` TEXT NOT NULL, `showBalance` INTEGER NOT NULL, FOREIGN KEY(`chain_id`) REFERENCES `ChainEntity`(`chainId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WalletEntity_walletId` ON `WalletEntity` (`walletId`)");
        // Indexing chain_id lets lookups of wallets by chain, and the foreign-key check when a
        // chain is deleted, avoid a full table scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WalletEntity_chain_id` ON `WalletEntity` (`chain_id`)");
        // ChainEntity has no foreign keys of its own, so it can be filled before anything else.
        // WalletEntity and WalletContractEntity rows can only be inserted once the chainId they
        // name exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChainEntity` (`chainId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `urlStr` TEXT NOT NULL, `node` INTEGER NOT NULL, `chainUrlId` INTEGER NOT NULL, `name` TEXT NOT NULL, `symbol` TEXT NOT NULL, `sign` TEXT NOT NULL, `iconNormal` TEXT NOT NULL, `iconSelected` TEXT NOT NULL, `bgColors` TEXT NOT NULL, `bgIcon` TEXT NOT NULL, `nameColor` TEXT NOT NULL, `addressColor` TEXT NOT NULL, `mainChain` INTEGER NOT NULL, `transferHistoryUrl` TEXT NOT NULL, `transferSign` TEXT NOT NULL, `deleted` INTEGER NOT NULL)");
        // The unique index makes sign a second key. Inserting a second chain with an equal sign
        // violates the constraint, and how that conflict ends depends on the insert strategy the
        // DAO uses.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ChainEntity_sign` ON `ChainEntity` (`sign`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChainEntity_chainId` ON `ChainEntity` (`chainId`)");
        // Token contracts hang off a chain with ON DELETE CASCADE. Deleting the chain with chainId
        // 3 removes every contract whose chain_id is 3, and that delete cascades again into the
        // balance and history rows that reference those contracts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WalletContractEntity` (`contractId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT NOT NULL, `name` TEXT NOT NULL, `symbol` TEXT NOT NULL, `coinImage` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `tokenType` TEXT NOT NULL, `coinRate` TEXT NOT NULL, `transferContractHistoryUrl` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `chain_id` INTEGER NOT NULL, FOREIGN KEY(`chain_id`) REFERENCES `ChainEntity`(`chainId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WalletContractEntity_contractId` ON `WalletContractEntity` (`contractId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WalletContractEntity_chain_id` ON `WalletContractEntity` (`chain_id`)");
        // One balance row links a contract to a wallet. Both foreign keys cascade, so deleting
        // either the wallet or the contract removes the row. Nothing here makes the pair of
        // contract_id and wallet_id unique, so two rows with the same pair can coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContractBalanceEntity` (`contractBalanceId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tokenBalance` TEXT NOT NULL, `contract_id` INTEGER NOT NULL, `wallet_id` INTEGER NOT NULL, `show` INTEGER NOT NULL, FOREIGN KEY(`contract_id`) REFERENCES `WalletContractEntity`(`contractId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`wallet_id`) REFERENCES `WalletEntity`(`walletId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ContractBalanceEntity_contract_id` ON `ContractBalanceEntity` (`contract_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ContractBalanceEntity_wallet_id` ON `ContractBalanceEntity` (`wallet_id`)");
        // The columns from and to are SQL keywords and stay backtick-quoted here, so any
        // hand-written query on this table must quote them the same way. blockNumber, nonce, value
        // and the gas fields are TEXT, so SQL comparisons and ORDER BY on them compare strings,
        // and '9' sorts after '10'. Apart from the key columns, only timeStamp and error are
        // INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TransferHistoryEntity` (`transferHistoryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contract_id` INTEGER NOT NULL, `wallet_id` INTEGER NOT NULL, `blockNumber` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `hash` TEXT NOT NULL, `nonce` TEXT NOT NULL, `blockHash` TEXT NOT NULL, `transactionIndex` TEXT NOT NULL, `from` TEXT NOT NULL, `to` TEXT NOT NULL, `value` TEXT NOT NULL, `gas` TEXT NOT NULL, `gasPrice` TEXT NOT NULL, `error` INTEGER NOT NULL, `errorMsg` TEXT NOT NULL, `txreceipt_status` TEXT NOT NULL, `input` TEXT NOT NULL, `contractAddress` TEXT NOT NULL, `cumulativeGasUsed` TEXT NOT NULL, `gasUsed` TEXT NOT NULL, `confirmations` TEXT NOT NULL, `tokenName` TEXT NOT NULL, `tokenSymbol` TEXT NOT NULL, `tokenDecimal` TEXT NOT NULL, FOREIGN KEY(`contract_id`) REFERENCES `WalletContractEntity`(`contractId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`wallet_id`) REFERENCES `WalletEntity`(`walletId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TransferHistoryEntity_transferHistoryId` ON `TransferHistoryEntity` (`transferHistoryId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TransferHistoryEntity_contract_id` ON `TransferHistoryEntity` (`contract_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TransferHistoryEntity_wallet_id` ON `TransferHistoryEntity` (`wallet_id`)");
        // Browser history has no foreign keys and no indexes, so deleting chains, wallets or
        // contracts never touches it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BrowserHistoryEntity` (`browserHistoryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iconUrl` TEXT NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `chainName` TEXT NOT NULL, `isRecommend` INTEGER NOT NULL, `insertTime` INTEGER NOT NULL)");
        // room_master_table keeps a single row, with id 42, that records the schema identity. Its
        // layout belongs to Room, not to any entity of this app.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity string stored here must equal the first hash passed to RoomOpenHelper
        // below. On later opens Room reads it back and refuses to open the database if the two
        // differ, so both literals must change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d71cff0cf109708e56acd7f36cf92c6')");
      }

      // Called when Room falls back to a destructive migration. It drops the six app tables,
      // leaving room_master_table in place, and then calls onDestructiveMigration on every
      // registered callback.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `WalletEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ChainEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `WalletContractEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ContractBalanceEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TransferHistoryEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BrowserHistoryEntity`");
        // mCallbacks is the list given to the database builder and is null when none were added.
        // The index loop calls the callbacks in registration order; the same pattern repeats in
        // onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to the builder callbacks, so
      // those callbacks already find the tables in place.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, after any create or migration step. The order
      // matters: mDatabase is set and the invalidation tracker is initialised before the user
      // onOpen callbacks run, so queries those callbacks issue go through a ready database and
      // reach observers.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the tracker's bookkeeping on this connection so that writes to the tables named
        // in createInvalidationTracker can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any Migration runs, drops the FTS sync triggers Room may have installed, so
      // migrations do not run with those triggers attached.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work follows a migration for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table in turn, builds the expected columns, foreign keys and indexes and compares
      // them with what TableInfo.read finds in the live file. The first table that differs ends
      // the check with a false result whose message prints both descriptions. Only when all six
      // tables match is the result valid.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type affinity, notNull, primary-key position, default value
        // and source. Position 1 marks the single primary-key column and 0 marks every other
        // column, which matches the DDL.
        final HashMap<String, TableInfo.Column> _columnsWalletEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsWalletEntity.put("walletId", new TableInfo.Column("walletId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEntity.put("chain_id", new TableInfo.Column("chain_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEntity.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEntity.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEntity.put("mnemonic", new TableInfo.Column("mnemonic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEntity.put("privateKey", new TableInfo.Column("privateKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEntity.put("isCreateByLocal", new TableInfo.Column("isCreateByLocal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEntity.put("backupMnemonic", new TableInfo.Column("backupMnemonic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEntity.put("keystorePath", new TableInfo.Column("keystorePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEntity.put("showBalance", new TableInfo.Column("showBalance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletEntity = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are referenced table, onDelete, onUpdate, local columns and
        // referenced columns. Here both actions are NO ACTION, matching the WalletEntity DDL.
        _foreignKeysWalletEntity.add(new TableInfo.ForeignKey("ChainEntity", "NO ACTION", "NO ACTION", Arrays.asList("chain_id"), Arrays.asList("chainId")));
        final HashSet<TableInfo.Index> _indicesWalletEntity = new HashSet<TableInfo.Index>(2);
        // Index arguments are name, unique flag, columns and sort orders. Names must match the
        // CREATE INDEX statements, because index comparison takes the name into account.
        _indicesWalletEntity.add(new TableInfo.Index("index_WalletEntity_walletId", false, Arrays.asList("walletId"), Arrays.asList("ASC")));
        _indicesWalletEntity.add(new TableInfo.Index("index_WalletEntity_chain_id", false, Arrays.asList("chain_id"), Arrays.asList("ASC")));
        final TableInfo _infoWalletEntity = new TableInfo("WalletEntity", _columnsWalletEntity, _foreignKeysWalletEntity, _indicesWalletEntity);
        final TableInfo _existingWalletEntity = TableInfo.read(_db, "WalletEntity");
        if (! _infoWalletEntity.equals(_existingWalletEntity)) {
          // The message names the entity class and prints both descriptions, so a failed check
          // shows which column, key or index differs.
          return new RoomOpenHelper.ValidationResult(false, "WalletEntity(com.game.mail.models.wallet.db.entity.WalletEntity).\n"
                  + " Expected:\n" + _infoWalletEntity + "\n"
                  + " Found:\n" + _existingWalletEntity);
        }
        // Seventeen expected columns, one for each column in the ChainEntity DDL.
        final HashMap<String, TableInfo.Column> _columnsChainEntity = new HashMap<String, TableInfo.Column>(17);
        _columnsChainEntity.put("chainId", new TableInfo.Column("chainId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("urlStr", new TableInfo.Column("urlStr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("node", new TableInfo.Column("node", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("chainUrlId", new TableInfo.Column("chainUrlId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("sign", new TableInfo.Column("sign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("iconNormal", new TableInfo.Column("iconNormal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("iconSelected", new TableInfo.Column("iconSelected", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("bgColors", new TableInfo.Column("bgColors", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("bgIcon", new TableInfo.Column("bgIcon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("nameColor", new TableInfo.Column("nameColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("addressColor", new TableInfo.Column("addressColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("mainChain", new TableInfo.Column("mainChain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("transferHistoryUrl", new TableInfo.Column("transferHistoryUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("transferSign", new TableInfo.Column("transferSign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ChainEntity has no foreign keys, so its expected set is empty. A key added to the DDL
        // needs a matching entry here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChainEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChainEntity = new HashSet<TableInfo.Index>(2);
        // true marks the index on sign as unique, matching CREATE UNIQUE INDEX. Declaring it
        // non-unique here would fail validation against the real file.
        _indicesChainEntity.add(new TableInfo.Index("index_ChainEntity_sign", true, Arrays.asList("sign"), Arrays.asList("ASC")));
        _indicesChainEntity.add(new TableInfo.Index("index_ChainEntity_chainId", false, Arrays.asList("chainId"), Arrays.asList("ASC")));
        final TableInfo _infoChainEntity = new TableInfo("ChainEntity", _columnsChainEntity, _foreignKeysChainEntity, _indicesChainEntity);
        final TableInfo _existingChainEntity = TableInfo.read(_db, "ChainEntity");
        if (! _infoChainEntity.equals(_existingChainEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ChainEntity(com.game.mail.models.wallet.db.entity.ChainEntity).\n"
                  + " Expected:\n" + _infoChainEntity + "\n"
                  + " Found:\n" + _existingChainEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsWalletContractEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsWalletContractEntity.put("contractId", new TableInfo.Column("contractId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletContractEntity.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletContractEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletContractEntity.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletContractEntity.put("coinImage", new TableInfo.Column("coinImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletContractEntity.put("decimals", new TableInfo.Column("decimals", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletContractEntity.put("tokenType", new TableInfo.Column("tokenType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletContractEntity.put("coinRate", new TableInfo.Column("coinRate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletContractEntity.put("transferContractHistoryUrl", new TableInfo.Column("transferContractHistoryUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletContractEntity.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletContractEntity.put("chain_id", new TableInfo.Column("chain_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletContractEntity = new HashSet<TableInfo.ForeignKey>(1);
        // CASCADE in the onDelete position mirrors ON DELETE CASCADE on chain_id in the
        // WalletContractEntity DDL.
        _foreignKeysWalletContractEntity.add(new TableInfo.ForeignKey("ChainEntity", "CASCADE", "NO ACTION", Arrays.asList("chain_id"), Arrays.asList("chainId")));
        final HashSet<TableInfo.Index> _indicesWalletContractEntity = new HashSet<TableInfo.Index>(2);
        _indicesWalletContractEntity.add(new TableInfo.Index("index_WalletContractEntity_contractId", false, Arrays.asList("contractId"), Arrays.asList("ASC")));
        _indicesWalletContractEntity.add(new TableInfo.Index("index_WalletContractEntity_chain_id", false, Arrays.asList("chain_id"), Arrays.asList("ASC")));
        final TableInfo _infoWalletContractEntity = new TableInfo("WalletContractEntity", _columnsWalletContractEntity, _foreignKeysWalletContractEntity, _indicesWalletContractEntity);
        final TableInfo _existingWalletContractEntity = TableInfo.read(_db, "WalletContractEntity");
        if (! _infoWalletContractEntity.equals(_existingWalletContractEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "WalletContractEntity(com.game.mail.models.wallet.db.entity.WalletContractEntity).\n"
                  + " Expected:\n" + _infoWalletContractEntity + "\n"
                  + " Found:\n" + _existingWalletContractEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsContractBalanceEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsContractBalanceEntity.put("contractBalanceId", new TableInfo.Column("contractBalanceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractBalanceEntity.put("tokenBalance", new TableInfo.Column("tokenBalance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractBalanceEntity.put("contract_id", new TableInfo.Column("contract_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractBalanceEntity.put("wallet_id", new TableInfo.Column("wallet_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractBalanceEntity.put("show", new TableInfo.Column("show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContractBalanceEntity = new HashSet<TableInfo.ForeignKey>(2);
        // Both foreign keys of the balance table cascade on delete, one from WalletContractEntity
        // and one from WalletEntity, as in the DDL.
        _foreignKeysContractBalanceEntity.add(new TableInfo.ForeignKey("WalletContractEntity", "CASCADE", "NO ACTION", Arrays.asList("contract_id"), Arrays.asList("contractId")));
        _foreignKeysContractBalanceEntity.add(new TableInfo.ForeignKey("WalletEntity", "CASCADE", "NO ACTION", Arrays.asList("wallet_id"), Arrays.asList("walletId")));
        final HashSet<TableInfo.Index> _indicesContractBalanceEntity = new HashSet<TableInfo.Index>(2);
        _indicesContractBalanceEntity.add(new TableInfo.Index("index_ContractBalanceEntity_contract_id", false, Arrays.asList("contract_id"), Arrays.asList("ASC")));
        _indicesContractBalanceEntity.add(new TableInfo.Index("index_ContractBalanceEntity_wallet_id", false, Arrays.asList("wallet_id"), Arrays.asList("ASC")));
        final TableInfo _infoContractBalanceEntity = new TableInfo("ContractBalanceEntity", _columnsContractBalanceEntity, _foreignKeysContractBalanceEntity, _indicesContractBalanceEntity);
        final TableInfo _existingContractBalanceEntity = TableInfo.read(_db, "ContractBalanceEntity");
        if (! _infoContractBalanceEntity.equals(_existingContractBalanceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ContractBalanceEntity(com.game.mail.models.wallet.db.entity.ContractBalanceEntity).\n"
                  + " Expected:\n" + _infoContractBalanceEntity + "\n"
                  + " Found:\n" + _existingContractBalanceEntity);
        }
        // Twenty-five expected columns, one for each column in the TransferHistoryEntity DDL.
        // Keyword names such as from and to appear here without backticks, because the names read
        // back from SQLite are bare.
        final HashMap<String, TableInfo.Column> _columnsTransferHistoryEntity = new HashMap<String, TableInfo.Column>(25);
        _columnsTransferHistoryEntity.put("transferHistoryId", new TableInfo.Column("transferHistoryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("contract_id", new TableInfo.Column("contract_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("wallet_id", new TableInfo.Column("wallet_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("blockNumber", new TableInfo.Column("blockNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("nonce", new TableInfo.Column("nonce", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("blockHash", new TableInfo.Column("blockHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("transactionIndex", new TableInfo.Column("transactionIndex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("from", new TableInfo.Column("from", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("to", new TableInfo.Column("to", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("gas", new TableInfo.Column("gas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("gasPrice", new TableInfo.Column("gasPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("error", new TableInfo.Column("error", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("errorMsg", new TableInfo.Column("errorMsg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("txreceipt_status", new TableInfo.Column("txreceipt_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("input", new TableInfo.Column("input", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("contractAddress", new TableInfo.Column("contractAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("cumulativeGasUsed", new TableInfo.Column("cumulativeGasUsed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("gasUsed", new TableInfo.Column("gasUsed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("confirmations", new TableInfo.Column("confirmations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("tokenName", new TableInfo.Column("tokenName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("tokenSymbol", new TableInfo.Column("tokenSymbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferHistoryEntity.put("tokenDecimal", new TableInfo.Column("tokenDecimal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransferHistoryEntity = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTransferHistoryEntity.add(new TableInfo.ForeignKey("WalletContractEntity", "CASCADE", "NO ACTION", Arrays.asList("contract_id"), Arrays.asList("contractId")));
        _foreignKeysTransferHistoryEntity.add(new TableInfo.ForeignKey("WalletEntity", "CASCADE", "NO ACTION", Arrays.asList("wallet_id"), Arrays.asList("walletId")));
        final HashSet<TableInfo.Index> _indicesTransferHistoryEntity = new HashSet<TableInfo.Index>(3);
        _indicesTransferHistoryEntity.add(new TableInfo.Index("index_TransferHistoryEntity_transferHistoryId", false, Arrays.asList("transferHistoryId"), Arrays.asList("ASC")));
        _indicesTransferHistoryEntity.add(new TableInfo.Index("index_TransferHistoryEntity_contract_id", false, Arrays.asList("contract_id"), Arrays.asList("ASC")));
        _indicesTransferHistoryEntity.add(new TableInfo.Index("index_TransferHistoryEntity_wallet_id", false, Arrays.asList("wallet_id"), Arrays.asList("ASC")));
        final TableInfo _infoTransferHistoryEntity = new TableInfo("TransferHistoryEntity", _columnsTransferHistoryEntity, _foreignKeysTransferHistoryEntity, _indicesTransferHistoryEntity);
        final TableInfo _existingTransferHistoryEntity = TableInfo.read(_db, "TransferHistoryEntity");
        if (! _infoTransferHistoryEntity.equals(_existingTransferHistoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TransferHistoryEntity(com.game.mail.models.wallet.db.entity.TransferHistoryEntity).\n"
                  + " Expected:\n" + _infoTransferHistoryEntity + "\n"
                  + " Found:\n" + _existingTransferHistoryEntity);
        }
        // BrowserHistoryEntity is checked last, with empty foreign-key and index sets that match
        // its DDL.
        final HashMap<String, TableInfo.Column> _columnsBrowserHistoryEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsBrowserHistoryEntity.put("browserHistoryId", new TableInfo.Column("browserHistoryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserHistoryEntity.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserHistoryEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserHistoryEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserHistoryEntity.put("chainName", new TableInfo.Column("chainName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserHistoryEntity.put("isRecommend", new TableInfo.Column("isRecommend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserHistoryEntity.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrowserHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrowserHistoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrowserHistoryEntity = new TableInfo("BrowserHistoryEntity", _columnsBrowserHistoryEntity, _foreignKeysBrowserHistoryEntity, _indicesBrowserHistoryEntity);
        final TableInfo _existingBrowserHistoryEntity = TableInfo.read(_db, "BrowserHistoryEntity");
        if (! _infoBrowserHistoryEntity.equals(_existingBrowserHistoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BrowserHistoryEntity(com.game.mail.models.wallet.db.entity.BrowserHistoryEntity).\n"
                  + " Expected:\n" + _infoBrowserHistoryEntity + "\n"
                  + " Found:\n" + _existingBrowserHistoryEntity);
        }
        // Reached only when every table's expected and actual descriptions were equal.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1d71cff0cf109708e56acd7f36cf92c6", "8361ff82ff9259ff3989638c8d3996f1");
    // Takes the context and database name from Room's configuration. A null name gives an
    // in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied through the builder picks the SQLite implementation. The helper it
    // returns runs the callback built above whenever it opens a connection.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists every table whose changes observers can watch. No FTS shadow tables and no views exist,
   * so both maps stay empty.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WalletEntity","ChainEntity","WalletContractEntity","ContractBalanceEntity","TransferHistoryEntity","BrowserHistoryEntity");
  }

  /**
   * Empties every table without dropping it. The deletes run in one transaction with foreign-key
   * checks deferred to commit, so no intermediate state between two deletes is rejected.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    // Opens or reuses the writable connection. If the file is not open yet, this also runs the
    // create, migrate and open callbacks from createOpenHelper.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // defer_foreign_keys postpones constraint checks until the transaction commits and resets
      // when the transaction ends, so it affects only these deletes.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting wallets first also cascades away their balance and history rows. ChainEntity can
      // then go, and its delete cascades to the contracts and their remaining dependent rows.
      _db.execSQL("DELETE FROM `WalletEntity`");
      _db.execSQL("DELETE FROM `ChainEntity`");
      _db.execSQL("DELETE FROM `WalletContractEntity`");
      _db.execSQL("DELETE FROM `ContractBalanceEntity`");
      _db.execSQL("DELETE FROM `TransferHistoryEntity`");
      _db.execSQL("DELETE FROM `BrowserHistoryEntity`");
      // Without this mark, endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is always closed, committing if it was marked
      // successful and rolling back if a DELETE threw.
      super.endTransaction();
      // A full WAL checkpoint copies committed pages back into the main database file. The
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller had an outer transaction open, the
      // step is skipped and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO to the type converter classes it needs. WalletDao needs none, so Room has no
   * converter to supply for it.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WalletDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are declared, so an empty set is returned.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * No automatic migrations exist for this schema, so Room gets an empty list. Any version change
   * then relies on migrations supplied through the builder or on destructive fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList over an empty array gives a fixed-size list, so calling add on it throws; any
    // entries belong in the array literal itself.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * Returns one shared WalletDaoImpl for this database using double-checked locking. The unlocked
   * read serves the common case once the DAO exists. The second null check inside synchronized
   * stops two threads that both saw null from each creating an instance.
   */
  @Override
  public WalletDao walletDao() {
    if (_walletDao != null) {
      return _walletDao;
    } else {
      synchronized(this) {
        if(_walletDao == null) {
          _walletDao = new WalletDaoImpl(this);
        }
        return _walletDao;
      }
    }
  }
}
