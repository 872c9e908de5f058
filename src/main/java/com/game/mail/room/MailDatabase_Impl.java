/*
 * RoomOpenHelper drives the delegate built in createOpenHelper. A new file gets createAllTables
 * and then onCreate. A version change runs onPreMigrate, the migrations, onValidateSchema and then
 * onPostMigrate, and a destructive one gets dropAllTables first. onOpen runs every time the file
 * opens. Once the database is open, the tracker turns writes to the nine tables, and through them
 * to the two views, into observer notifications; clearAllTables relies on it to announce a wipe.
 * No table declares a foreign key, so rows that refer to each other by id are kept consistent only
 * by the code that writes them.
 */
package com.game.mail.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.mail.dao.MailDao;
import app.mail.dao.MailDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of MailDatabase, written by hand in the shape of WalletDatabase_Impl. It
 * creates the nine tables and two views of schema version 9, checks an existing file against that
 * schema once it is opened or migrated, empties all tables on request, and hands out a single
 * MailDaoImpl.
 */
@SuppressWarnings("unchecked")
public final class MailDatabase_Impl extends MailDatabase {
  /**
   * Null until the first mailDao call. It is volatile so that a thread seeing it non-null also
   * sees the fully built MailDaoImpl.
   */
  public volatile MailDaoImpl _mailDao;

  /**
   * Room calls this while building the database. The returned helper opens the file only when a
   * connection is first requested, and RoomOpenHelper's create, upgrade and open callbacks then
   * call into the delegate below.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 9. The identity hash written into room_master_table must equal the first
    // hash given after the delegate; a file holding another hash is refused.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // stepId is AUTOINCREMENT, so SQLite never hands out the id of a deleted row again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StepEntity` (`stepId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stepTimestamp` INTEGER NOT NULL, `insertTimestamp` INTEGER NOT NULL, `stepCount` INTEGER NOT NULL)");
        // Two StepEntity rows both carrying insertTimestamp 1000 make the second insert fail with
        // a constraint error, unless the insert asks SQLite to replace or ignore.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_StepEntity_insertTimestamp` ON `StepEntity` (`insertTimestamp`)");
        // account is COLLATE NOCASE, so comparisons on it ignore ASCII letter case: "User@x"
        // equals "user@x". folderName has no collation and matches exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MailEntity` (`mailId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `subject` TEXT NOT NULL, `sentDate` INTEGER NOT NULL, `receivedDate` INTEGER NOT NULL, `needReply` INTEGER NOT NULL, `isReaded` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `containsAttachments` INTEGER NOT NULL, `messageID` TEXT NOT NULL, `messageNum` INTEGER NOT NULL, `account` TEXT NOT NULL COLLATE NOCASE, `folderName` TEXT NOT NULL, `full` INTEGER NOT NULL, `content` TEXT NOT NULL, `abstractStr` TEXT NOT NULL, `json` TEXT NOT NULL, `delayedOperation` INTEGER NOT NULL, `mailKey` TEXT NOT NULL, `isReply` INTEGER NOT NULL, `isReplyAll` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MailEntity_mailId` ON `MailEntity` (`mailId`)");
        // mailId is a plain column with no foreign key. Deleting a MailEntity row leaves its
        // attachments in place unless code removes them too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AttachmentEntity` (`attachmentId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mailId` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `originalName` TEXT NOT NULL, `mailSubject` TEXT NOT NULL, `filePath` TEXT NOT NULL, `folderName` TEXT NOT NULL, `fromAddress` TEXT NOT NULL, `sentDate` INTEGER NOT NULL, `size` INTEGER NOT NULL, `receivedDate` INTEGER NOT NULL, `account` TEXT NOT NULL COLLATE NOCASE, `messageID` TEXT NOT NULL, `partType` TEXT NOT NULL, `extensionName` TEXT NOT NULL)");
        // account is NOCASE here as well, and the unique index below inherits that.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContractEntity` (`contractId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nickName` TEXT NOT NULL, `mailAddress` TEXT NOT NULL, `account` TEXT NOT NULL COLLATE NOCASE, `lastMailDate` INTEGER NOT NULL, `avatarImage` TEXT NOT NULL, `avatarColor` INTEGER NOT NULL, `isTop` INTEGER NOT NULL, `isStar` INTEGER NOT NULL, `imIsNotification` INTEGER NOT NULL, `showInIm` INTEGER NOT NULL, `newestUid` INTEGER NOT NULL, `contractKey` TEXT NOT NULL)");
        // The index uses each column's collation. ("b@x", "A@x") and ("b@x", "a@x") collide, while
        // ("B@x", "a@x") and ("b@x", "a@x") stay distinct because mailAddress compares
        // case-sensitively.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ContractEntity_mailAddress_account` ON `ContractEntity` (`mailAddress`, `account`)");
        // Links a MailEntity row to a ContractEntity row under an integer type; ContractView joins
        // through it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MailContractCrossEntity` (`crossId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mailId` INTEGER NOT NULL, `contractId` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
        // Mail 7 may link to contact 3 under type 1 and again under type 2, but a second (7, 3, 1)
        // violates the index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MailContractCrossEntity_mailId_contractId_type` ON `MailContractCrossEntity` (`mailId`, `contractId`, `type`)");
        // AccountEntity has no index, and its account column is NOCASE. parentAccount and gameUID
        // are the columns AccountView counts and joins on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountEntity` (`accountId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` TEXT NOT NULL COLLATE NOCASE, `password` TEXT NOT NULL, `nickname` TEXT NOT NULL, `loginDate` INTEGER NOT NULL, `showImageInMail` INTEGER NOT NULL, `avatarImage` TEXT NOT NULL, `avatarColor` INTEGER NOT NULL, `isOpenNotification` INTEGER NOT NULL, `isReceiveMail` INTEGER NOT NULL, `sign` TEXT NOT NULL, `signOpen` INTEGER NOT NULL, `protocolType` TEXT NOT NULL, `host` TEXT NOT NULL, `port` INTEGER NOT NULL, `isSSL` INTEGER NOT NULL, `smtpHost` TEXT NOT NULL, `smtpPort` INTEGER NOT NULL, `smtpIsSSL` INTEGER NOT NULL, `parentAccount` TEXT NOT NULL, `gameUID` INTEGER NOT NULL, `changeSign` INTEGER NOT NULL)");
        // keywordId is the AUTOINCREMENT key even though it is declared last.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistoryEntity` (`keyword` TEXT NOT NULL, `searchDatetime` INTEGER NOT NULL, `account` TEXT NOT NULL COLLATE NOCASE, `keywordId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // keyword compares case-sensitively and account does not. "Mail" and "mail" from one
        // account are two rows, while one keyword saved under "A@x" and then "a@x" collides.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SearchHistoryEntity_keyword_account` ON `SearchHistoryEntity` (`keyword`, `account`)");
        // uid is the primary key without AUTOINCREMENT. The row is keyed by the uid written into
        // it, and a second insert with the same uid conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MailAccountEntity` (`uid` INTEGER NOT NULL, `countryCode` TEXT NOT NULL, `mobile` TEXT NOT NULL, `accountNickName` TEXT NOT NULL, `realName` TEXT NOT NULL, `rnConfirmed` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `iconColor` TEXT NOT NULL, `icon` TEXT NOT NULL, `weChat` TEXT NOT NULL, `qq` TEXT NOT NULL, `vipId` INTEGER NOT NULL, `updatePwdAt` INTEGER NOT NULL, `vipExpireAt` INTEGER NOT NULL, `accountCreatedAt` INTEGER NOT NULL, `mailAddress` TEXT NOT NULL, `mainMailAddress` TEXT NOT NULL, `mailType` INTEGER NOT NULL, `randomAddress` TEXT NOT NULL, `mailCreatedAt` INTEGER NOT NULL, `token` TEXT NOT NULL, `secret` TEXT NOT NULL, `isReadWelcomeMail` INTEGER NOT NULL, `safeSwitch` INTEGER NOT NULL, `longSwitch` INTEGER NOT NULL, `longRecord` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // purchaseToken is the TEXT primary key, and a unique index on it is declared separately;
        // the check below expects both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GoogleOrderEntity` (`purchaseToken` TEXT NOT NULL, `productId` TEXT NOT NULL, PRIMARY KEY(`purchaseToken`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_GoogleOrderEntity_purchaseToken` ON `GoogleOrderEntity` (`purchaseToken`)");
        // Each MailContractCrossEntity row whose contractId finds a contact yields one view row:
        // the contact's columns plus the link's mailId and type. Links without a contact drop out
        // of the inner join. Only E.contractId is selected, so that column name is not doubled.
        _db.execSQL("CREATE VIEW `ContractView` AS select C.mailId,C.type,E.* from MailContractCrossEntity as C inner join ContractEntity as E on C.contractId = E.contractId");
        // The left join keeps accounts that have no MailAccountEntity row, with nulls in those
        // columns; the two tables share no column name, so * keeps every name single. unReadCount
        // counts the MailEntity rows of the account named by parentAccount that have isReaded 0 in
        // folder 'INBOX'. Three unread and one read inbox mail give 3, and unread mail in other
        // folders adds nothing. The account match uses MailEntity's NOCASE collation, because the
        // left operand decides.
        _db.execSQL("CREATE VIEW `AccountView` AS select *,(select count(M.account) from MailEntity as M where M.account =A.parentAccount and M.isReaded == 0 and folderName = 'INBOX') as unReadCount  from AccountEntity as A left join MailAccountEntity as MA on MA.uid = A.gameUID");
        // Room's own table for the schema identity. It is created together with the user tables,
        // so a new file is stamped in the same step.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single fixed row, so running this again rewrites the hash
        // instead of adding a row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e52195118e8ac3f6e2f3d9fa7e9cdf94')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table here has a foreign key, so the drop order does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `StepEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MailEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `AttachmentEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ContractEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MailContractCrossEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `AccountEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchHistoryEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MailAccountEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `GoogleOrderEntity`");
        // SQLite does not block a table drop for a view that reads it, so dropping the views last
        // still succeeds.
        _db.execSQL("DROP VIEW IF EXISTS `ContractView`");
        _db.execSQL("DROP VIEW IF EXISTS `AccountView`");
        // Registered RoomDatabase callbacks hear of the destructive migration after the drop. The
        // file is empty at that point, and RoomOpenHelper then rebuilds it with createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file, so callbacks can insert seed rows into the
        // fresh tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Room keeps this connection as the open database and sets up the invalidation tracker's
        // bookkeeping on it before the callbacks' onOpen runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS sync triggers before the migration steps run. This schema has no FTS
        // tables, which is also why the shadow table map below is empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Called only after the migrations have passed onValidateSchema; this schema needs no work
      // at that point.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Each table and view is read from the file and compared with the schema of version 9; the
      // first mismatch fails with both descriptions. The integer of each column is its position in
      // the primary key, 0 for the other columns.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Every block below follows one pattern: describe the expected columns, keys and indices,
        // read the live table with TableInfo.read, and compare the two. The column descriptions
        // carry no collation, so a file whose account columns lack NOCASE would still pass.
        final HashMap<String, TableInfo.Column> _columnsStepEntity = new HashMap<String, TableInfo.Column>(4);
        // true marks NOT NULL, and null means no DEFAULT clause is expected.
        _columnsStepEntity.put("stepId", new TableInfo.Column("stepId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepEntity.put("stepTimestamp", new TableInfo.Column("stepTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepEntity.put("insertTimestamp", new TableInfo.Column("insertTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepEntity.put("stepCount", new TableInfo.Column("stepCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Foreign keys and indices take part in the comparison. A file whose table has gained a
        // foreign key, or has gained or lost an index, fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStepEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStepEntity = new HashSet<TableInfo.Index>(1);
        _indicesStepEntity.add(new TableInfo.Index("index_StepEntity_insertTimestamp", true, Arrays.asList("insertTimestamp"), Arrays.asList("ASC")));
        final TableInfo _infoStepEntity = new TableInfo("StepEntity", _columnsStepEntity, _foreignKeysStepEntity, _indicesStepEntity);
        final TableInfo _existingStepEntity = TableInfo.read(_db, "StepEntity");
        if (! _infoStepEntity.equals(_existingStepEntity)) {
          // RoomOpenHelper puts this expected-and-found text into the IllegalStateException it
          // throws, and that exception stops the database from opening.
          return new RoomOpenHelper.ValidationResult(false, "StepEntity(com.game.mail.room.entity.StepEntity).\n"
                  + " Expected:\n" + _infoStepEntity + "\n"
                  + " Found:\n" + _existingStepEntity);
        }
        // The map must list exactly the columns in the file. A column a migration adds but this
        // map omits fails the check, and so does one listed here but never added.
        final HashMap<String, TableInfo.Column> _columnsMailEntity = new HashMap<String, TableInfo.Column>(21);
        _columnsMailEntity.put("mailId", new TableInfo.Column("mailId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("sentDate", new TableInfo.Column("sentDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("receivedDate", new TableInfo.Column("receivedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("needReply", new TableInfo.Column("needReply", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("isReaded", new TableInfo.Column("isReaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("containsAttachments", new TableInfo.Column("containsAttachments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("messageID", new TableInfo.Column("messageID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("messageNum", new TableInfo.Column("messageNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("folderName", new TableInfo.Column("folderName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("full", new TableInfo.Column("full", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("abstractStr", new TableInfo.Column("abstractStr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("delayedOperation", new TableInfo.Column("delayedOperation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("mailKey", new TableInfo.Column("mailKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("isReply", new TableInfo.Column("isReply", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("isReplyAll", new TableInfo.Column("isReplyAll", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMailEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMailEntity = new HashSet<TableInfo.Index>(1);
        // false means this index must exist and be non-unique; a unique index of the same name
        // does not match.
        _indicesMailEntity.add(new TableInfo.Index("index_MailEntity_mailId", false, Arrays.asList("mailId"), Arrays.asList("ASC")));
        final TableInfo _infoMailEntity = new TableInfo("MailEntity", _columnsMailEntity, _foreignKeysMailEntity, _indicesMailEntity);
        final TableInfo _existingMailEntity = TableInfo.read(_db, "MailEntity");
        if (! _infoMailEntity.equals(_existingMailEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MailEntity(com.game.mail.room.entity.MailEntity).\n"
                  + " Expected:\n" + _infoMailEntity + "\n"
                  + " Found:\n" + _existingMailEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAttachmentEntity = new HashMap<String, TableInfo.Column>(15);
        _columnsAttachmentEntity.put("attachmentId", new TableInfo.Column("attachmentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("mailId", new TableInfo.Column("mailId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("originalName", new TableInfo.Column("originalName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("mailSubject", new TableInfo.Column("mailSubject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("folderName", new TableInfo.Column("folderName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("fromAddress", new TableInfo.Column("fromAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("sentDate", new TableInfo.Column("sentDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("receivedDate", new TableInfo.Column("receivedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("messageID", new TableInfo.Column("messageID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("partType", new TableInfo.Column("partType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentEntity.put("extensionName", new TableInfo.Column("extensionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachmentEntity = new HashSet<TableInfo.ForeignKey>(0);
        // AttachmentEntity expects no index at all, so any index added to the file fails the
        // check.
        final HashSet<TableInfo.Index> _indicesAttachmentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachmentEntity = new TableInfo("AttachmentEntity", _columnsAttachmentEntity, _foreignKeysAttachmentEntity, _indicesAttachmentEntity);
        final TableInfo _existingAttachmentEntity = TableInfo.read(_db, "AttachmentEntity");
        if (! _infoAttachmentEntity.equals(_existingAttachmentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AttachmentEntity(com.game.mail.room.entity.AttachmentEntity).\n"
                  + " Expected:\n" + _infoAttachmentEntity + "\n"
                  + " Found:\n" + _existingAttachmentEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsContractEntity = new HashMap<String, TableInfo.Column>(13);
        // This contractId is the ContractEntity table's own key and has nothing to do with
        // WalletContractEntity.contractId of the wallet entities.
        _columnsContractEntity.put("contractId", new TableInfo.Column("contractId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("mailAddress", new TableInfo.Column("mailAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("lastMailDate", new TableInfo.Column("lastMailDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("avatarImage", new TableInfo.Column("avatarImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("avatarColor", new TableInfo.Column("avatarColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("isTop", new TableInfo.Column("isTop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("isStar", new TableInfo.Column("isStar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("imIsNotification", new TableInfo.Column("imIsNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("showInIm", new TableInfo.Column("showInIm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("newestUid", new TableInfo.Column("newestUid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("contractKey", new TableInfo.Column("contractKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContractEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContractEntity = new HashSet<TableInfo.Index>(1);
        // Column order inside the index counts, so (account, mailAddress) would not match even
        // under the same name.
        _indicesContractEntity.add(new TableInfo.Index("index_ContractEntity_mailAddress_account", true, Arrays.asList("mailAddress", "account"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoContractEntity = new TableInfo("ContractEntity", _columnsContractEntity, _foreignKeysContractEntity, _indicesContractEntity);
        final TableInfo _existingContractEntity = TableInfo.read(_db, "ContractEntity");
        if (! _infoContractEntity.equals(_existingContractEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ContractEntity(com.game.mail.room.entity.ContractEntity).\n"
                  + " Expected:\n" + _infoContractEntity + "\n"
                  + " Found:\n" + _existingContractEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsMailContractCrossEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsMailContractCrossEntity.put("crossId", new TableInfo.Column("crossId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailContractCrossEntity.put("mailId", new TableInfo.Column("mailId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailContractCrossEntity.put("contractId", new TableInfo.Column("contractId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailContractCrossEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMailContractCrossEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMailContractCrossEntity = new HashSet<TableInfo.Index>(1);
        // The three columns must appear in this order, each sorted ascending.
        _indicesMailContractCrossEntity.add(new TableInfo.Index("index_MailContractCrossEntity_mailId_contractId_type", true, Arrays.asList("mailId", "contractId", "type"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoMailContractCrossEntity = new TableInfo("MailContractCrossEntity", _columnsMailContractCrossEntity, _foreignKeysMailContractCrossEntity, _indicesMailContractCrossEntity);
        final TableInfo _existingMailContractCrossEntity = TableInfo.read(_db, "MailContractCrossEntity");
        if (! _infoMailContractCrossEntity.equals(_existingMailContractCrossEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MailContractCrossEntity(com.game.mail.room.entity.MailContractCrossEntity).\n"
                  + " Expected:\n" + _infoMailContractCrossEntity + "\n"
                  + " Found:\n" + _existingMailContractCrossEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAccountEntity = new HashMap<String, TableInfo.Column>(22);
        _columnsAccountEntity.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("loginDate", new TableInfo.Column("loginDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("showImageInMail", new TableInfo.Column("showImageInMail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("avatarImage", new TableInfo.Column("avatarImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("avatarColor", new TableInfo.Column("avatarColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("isOpenNotification", new TableInfo.Column("isOpenNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("isReceiveMail", new TableInfo.Column("isReceiveMail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("sign", new TableInfo.Column("sign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("signOpen", new TableInfo.Column("signOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("protocolType", new TableInfo.Column("protocolType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("port", new TableInfo.Column("port", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("isSSL", new TableInfo.Column("isSSL", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("smtpHost", new TableInfo.Column("smtpHost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("smtpPort", new TableInfo.Column("smtpPort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("smtpIsSSL", new TableInfo.Column("smtpIsSSL", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("parentAccount", new TableInfo.Column("parentAccount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // gameUID is the column AccountView joins to MailAccountEntity.uid.
        _columnsAccountEntity.put("gameUID", new TableInfo.Column("gameUID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("changeSign", new TableInfo.Column("changeSign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountEntity = new TableInfo("AccountEntity", _columnsAccountEntity, _foreignKeysAccountEntity, _indicesAccountEntity);
        final TableInfo _existingAccountEntity = TableInfo.read(_db, "AccountEntity");
        if (! _infoAccountEntity.equals(_existingAccountEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AccountEntity(com.game.mail.room.entity.AccountEntity).\n"
                  + " Expected:\n" + _infoAccountEntity + "\n"
                  + " Found:\n" + _existingAccountEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistoryEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchHistoryEntity.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryEntity.put("searchDatetime", new TableInfo.Column("searchDatetime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryEntity.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // keywordId is checked as key position 1 although its column comes last; the map holds no
        // order, so declaration order does not matter.
        _columnsSearchHistoryEntity.put("keywordId", new TableInfo.Column("keywordId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistoryEntity = new HashSet<TableInfo.Index>(1);
        _indicesSearchHistoryEntity.add(new TableInfo.Index("index_SearchHistoryEntity_keyword_account", true, Arrays.asList("keyword", "account"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSearchHistoryEntity = new TableInfo("SearchHistoryEntity", _columnsSearchHistoryEntity, _foreignKeysSearchHistoryEntity, _indicesSearchHistoryEntity);
        final TableInfo _existingSearchHistoryEntity = TableInfo.read(_db, "SearchHistoryEntity");
        if (! _infoSearchHistoryEntity.equals(_existingSearchHistoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchHistoryEntity(com.game.mail.room.entity.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistoryEntity + "\n"
                  + " Found:\n" + _existingSearchHistoryEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsMailAccountEntity = new HashMap<String, TableInfo.Column>(26);
        // uid carries key position 1. TableInfo records no AUTOINCREMENT, so that difference from
        // the other tables is not part of the check.
        _columnsMailAccountEntity.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("accountNickName", new TableInfo.Column("accountNickName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("realName", new TableInfo.Column("realName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("rnConfirmed", new TableInfo.Column("rnConfirmed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("iconColor", new TableInfo.Column("iconColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("weChat", new TableInfo.Column("weChat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("qq", new TableInfo.Column("qq", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("vipId", new TableInfo.Column("vipId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("updatePwdAt", new TableInfo.Column("updatePwdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("vipExpireAt", new TableInfo.Column("vipExpireAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("accountCreatedAt", new TableInfo.Column("accountCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("mailAddress", new TableInfo.Column("mailAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("mainMailAddress", new TableInfo.Column("mainMailAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("mailType", new TableInfo.Column("mailType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("randomAddress", new TableInfo.Column("randomAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("mailCreatedAt", new TableInfo.Column("mailCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("secret", new TableInfo.Column("secret", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("isReadWelcomeMail", new TableInfo.Column("isReadWelcomeMail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("safeSwitch", new TableInfo.Column("safeSwitch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("longSwitch", new TableInfo.Column("longSwitch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailAccountEntity.put("longRecord", new TableInfo.Column("longRecord", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMailAccountEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMailAccountEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMailAccountEntity = new TableInfo("MailAccountEntity", _columnsMailAccountEntity, _foreignKeysMailAccountEntity, _indicesMailAccountEntity);
        final TableInfo _existingMailAccountEntity = TableInfo.read(_db, "MailAccountEntity");
        if (! _infoMailAccountEntity.equals(_existingMailAccountEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MailAccountEntity(com.game.mail.room.entity.MailAccountEntity).\n"
                  + " Expected:\n" + _infoMailAccountEntity + "\n"
                  + " Found:\n" + _existingMailAccountEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsGoogleOrderEntity = new HashMap<String, TableInfo.Column>(2);
        // The only table keyed by TEXT rather than INTEGER.
        _columnsGoogleOrderEntity.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoogleOrderEntity.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoogleOrderEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoogleOrderEntity = new HashSet<TableInfo.Index>(1);
        // Expected in addition to the primary key. A file missing this named index fails, even
        // though the key alone keeps tokens unique.
        _indicesGoogleOrderEntity.add(new TableInfo.Index("index_GoogleOrderEntity_purchaseToken", true, Arrays.asList("purchaseToken"), Arrays.asList("ASC")));
        final TableInfo _infoGoogleOrderEntity = new TableInfo("GoogleOrderEntity", _columnsGoogleOrderEntity, _foreignKeysGoogleOrderEntity, _indicesGoogleOrderEntity);
        final TableInfo _existingGoogleOrderEntity = TableInfo.read(_db, "GoogleOrderEntity");
        if (! _infoGoogleOrderEntity.equals(_existingGoogleOrderEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "GoogleOrderEntity(com.game.mail.room.entity.GoogleOrderEntity).\n"
                  + " Expected:\n" + _infoGoogleOrderEntity + "\n"
                  + " Found:\n" + _existingGoogleOrderEntity);
        }
        // ViewInfo compares the stored CREATE VIEW text exactly, so this string and the one in
        // createAllTables must stay identical to the character.
        final ViewInfo _infoContractView = new ViewInfo("ContractView", "CREATE VIEW `ContractView` AS select C.mailId,C.type,E.* from MailContractCrossEntity as C inner join ContractEntity as E on C.contractId = E.contractId");
        // ViewInfo.read takes the statement from sqlite_master. A missing view reads back with
        // null SQL and fails the comparison.
        final ViewInfo _existingContractView = ViewInfo.read(_db, "ContractView");
        if (! _infoContractView.equals(_existingContractView)) {
          return new RoomOpenHelper.ValidationResult(false, "ContractView(com.game.mail.room.entity.ContractView).\n"
                  + " Expected:\n" + _infoContractView + "\n"
                  + " Found:\n" + _existingContractView);
        }
        // Includes the double space before "from". Changing it here or in createAllTables alone
        // makes the check fail.
        final ViewInfo _infoAccountView = new ViewInfo("AccountView", "CREATE VIEW `AccountView` AS select *,(select count(M.account) from MailEntity as M where M.account =A.parentAccount and M.isReaded == 0 and folderName = 'INBOX') as unReadCount  from AccountEntity as A left join MailAccountEntity as MA on MA.uid = A.gameUID");
        final ViewInfo _existingAccountView = ViewInfo.read(_db, "AccountView");
        if (! _infoAccountView.equals(_existingAccountView)) {
          return new RoomOpenHelper.ValidationResult(false, "AccountView(com.game.mail.room.entity.AccountView).\n"
                  + " Expected:\n" + _infoAccountView + "\n"
                  + " Found:\n" + _existingAccountView);
        }
        // Reached only when all nine tables and both views match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e52195118e8ac3f6e2f3d9fa7e9cdf94", "e52195118e8ac3f6e2f3d9fa7e9cdf94");
    // Passes the name and the RoomOpenHelper callback on; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the SQLite implementation behind the
    // helper is chosen outside this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Only the nine tables are tracked directly. The views get no triggers of their own and are
   * resolved through the map below.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // A write to a table also notifies the observers of the views built on it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    HashSet<String> _tablesContractView = new HashSet<String>(2);
    // ContractView reads both ends of its join, so a write to either table reaches its observers.
    _tablesContractView.add("MailContractCrossEntity");
    _tablesContractView.add("ContractEntity");
    // Keys are lower case because the tracker lowercases a name before looking it up;
    // "ContractView" and "contractview" both resolve.
    _viewTables.put("contractview", _tablesContractView);
    HashSet<String> _tablesAccountView = new HashSet<String>(3);
    _tablesAccountView.add("AccountEntity");
    _tablesAccountView.add("MailAccountEntity");
    _tablesAccountView.add("MailEntity");
    // A new or updated mail therefore reaches AccountView observers, since unReadCount depends on
    // MailEntity.
    _viewTables.put("accountview", _tablesAccountView);
    // Names here must match the CREATE TABLE names; a table left out is never reported to
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "StepEntity","MailEntity","AttachmentEntity","ContractEntity","MailContractCrossEntity","AccountEntity","SearchHistoryEntity","MailAccountEntity","GoogleOrderEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Opens the file if it is not open yet, because the deletes need a writable connection.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction, so if one fails, none is kept.
      super.beginTransaction();
      // No foreign keys exist, so the delete order is free. room_master_table is not touched, so
      // the file keeps its identity.
      _db.execSQL("DELETE FROM `StepEntity`");
      _db.execSQL("DELETE FROM `MailEntity`");
      _db.execSQL("DELETE FROM `AttachmentEntity`");
      _db.execSQL("DELETE FROM `ContractEntity`");
      _db.execSQL("DELETE FROM `MailContractCrossEntity`");
      _db.execSQL("DELETE FROM `AccountEntity`");
      _db.execSQL("DELETE FROM `SearchHistoryEntity`");
      _db.execSQL("DELETE FROM `MailAccountEntity`");
      _db.execSQL("DELETE FROM `GoogleOrderEntity`");
      // Marks success so that endTransaction commits; without this call, endTransaction rolls
      // every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Ending the outermost transaction also lets the invalidation tracker refresh, so observers
      // of every table and view hear of the wipe.
      super.endTransaction();
      // Runs even when the deletes failed; in WAL mode it copies the log into the main file. The
      // cursor is closed at once, because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When the caller holds an outer transaction,
      // the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room checks the converters passed to its builder against this map.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // MailDao needs no type converters.
    _typeConvertersMap.put(MailDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migration needs a spec class, so the builder needs none either.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The migrations are the hand-written ones MailDatabase.build2 adds.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public MailDao mailDao() {
    // Fast path without the lock once the DAO exists.
    if (_mailDao != null) {
      return _mailDao;
    } else {
      // The second null check under the lock stops two racing threads from each building a
      // MailDaoImpl.
      synchronized(this) {
        if(_mailDao == null) {
          _mailDao = new MailDaoImpl(this);
        }
        return _mailDao;
      }
    }
  }
}
