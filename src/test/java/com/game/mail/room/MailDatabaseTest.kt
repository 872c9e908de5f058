/*
 * Tests of the Room database that MailDatabase.build2 opens. One opens a fresh file and checks
 * that it is created at version 9. Another writes a version-1 file by hand, from the raw
 * statements in VERSION_1 plus one account and one mail, and checks that build2 brings it to
 * version 9 with its rows intact. The rest go through the DAO: an account joined to its backend
 * account, a mail with a contact and an attachment, and search history kept per account. Each test
 * closes its database when done.
 */
package com.game.mail.room

import android.database.sqlite.SQLiteDatabase
import com.game.mail.App
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.room.entity.ContractEntity
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.room.entity.MailContractCrossEntity
import com.game.mail.room.entity.MailEntity
import com.game.mail.room.entity.SearchHistoryEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mail database through MailDatabase.build2: created at version 9, migrated from 1, and its DAO. */
@RunWith(RobolectricTestRunner::class)
class MailDatabaseTest {

    @Test
    fun freshDatabaseIsCreatedAtVersion9() {
        // No file exists yet for this test, so opening creates the schema directly at the current
        // version.
        val db = MailDatabase.build2()
        // Opening the writable database forces the create or migrate step, and then reports the
        // file's user_version.
        assertEquals(9, db.openHelper.writableDatabase.version)
        assertEquals(0, db.mailDao().countMailsInFolder("INBOX", "ann@mail.example"))
        db.close()
    }

    @Test
    fun version1FileIsMigratedTo9WithItsRows() {
        // The file is written under the name build2 opens; mkdirs makes the databases directory,
        // which may not exist yet.
        val file = App.context.getDatabasePath("Mail").apply { parentFile?.mkdirs() }
        // The plain SQLiteDatabase API bypasses Room, so the file holds only the version-1 tables
        // and views.
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            VERSION_1.forEach { execSQL(it) }
            // Every column is given because the version-1 tables declare each one NOT NULL with no
            // default; the signature text is not a default one, which the changeSign check below
            // depends on.
            execSQL("insert into AccountEntity (account,password,nickname,loginDate,showImageInMail,avatarImage,avatarColor,isOpenNotification,isReceiveMail,sign,signOpen,protocolType,host,port,isSSL,smtpHost,smtpPort,smtpIsSSL,parentAccount,gameUID) values ('ann@mail.example','pw','Ann',5,1,'',3,1,1,'Best, Ann',1,'IMAP','127.0.0.1',3143,0,'127.0.0.1',3025,0,'ann@mail.example',0)")
            // isReaded is 0, so this mail is the one unread mail the migrated AccountView counts.
            execSQL("insert into MailEntity (uid,subject,sentDate,receivedDate,needReply,isReaded,isFavorite,containsAttachments,messageID,messageNum,account,folderName,full,content,abstractStr,json,mailKey,isReply,isReplyAll) values (7,'Hello',1,2,0,0,0,0,'<m7>',1,'ann@mail.example','INBOX',1,'','','','',0,0)")
            // Setting user_version to 1 makes Room run the migration path from 1 up to 9 when the
            // file is opened.
            version = 1
            close()
        }

        // Opening the version-1 file runs the registered migrations in order up to 9.
        val db = MailDatabase.build2()
        val dao = db.mailDao()
        assertEquals(9, db.openHelper.writableDatabase.version)
        val view = dao.getAccountViewByAccount("ann@mail.example")!!
        assertEquals("Ann", view.accountEntity.nickname)
        // 3To4 marks a signature that is not one of the defaults as changed
        assertTrue(view.accountEntity.changeSign)
        // unReadCount counts the MailEntity rows whose account equals the account's parentAccount
        // and whose isReaded is 0; one such mail was inserted.
        assertEquals(1, view.unReadCount)
        val mail = dao.getMailByUid(7, "INBOX", "ann@mail.example")!!
        assertEquals("Hello", mail.subject)
        // delayedOperation did not exist in version 1; the migrated row reads 0.
        assertEquals(0, mail.delayedOperation)
        // tables added by 4To5 and 8To9 are there
        assertTrue(runBlocking { dao.getAllGoogleOrders() }.isEmpty())
        // The range 0 to Long.MAX_VALUE covers any stored time, so an empty result means no rows,
        // and a query that runs at all shows the table exists.
        assertTrue(dao.getTodaySteps(0, Long.MAX_VALUE).isEmpty())
        db.close()
    }

    @Test
    fun accountMailContactAndAttachmentRowsRoundTrip() = runBlocking {
        val db = MailDatabase.build2()
        val dao = db.mailDao()
        // parentAccount equals account so that the view's unread count matches this account's
        // mails; gameUID 11 joins to the MailAccountEntity whose uid is 11.
        dao.insertAccount(AccountEntity().apply {
            account = "ann@mail.example"; parentAccount = "ann@mail.example"; nickname = "Ann"; gameUID = 11
        })
        dao.insertMailAccount(MailAccountEntity().apply { uid = 11; mailAddress = "ann@mail.example"; token = "t" })
        // The id of the single mail inserted; the mail keeps the default read flag, which the
        // unread count of 1 below relies on.
        val mailId = dao.insertMails(MailEntity().apply {
            uid = 3; subject = "Report"; account = "ann@mail.example"; folderName = "INBOX"; containsAttachments = true
        })[0]
        val contractId = dao.insertContract(ContractEntity().apply {
            nickName = "Bob"; mailAddress = "bob@mail.example"; account = "ann@mail.example"
        })
        // the same address again is ignored
        assertEquals(-1L, dao.insertContract(ContractEntity().apply {
            // The unique index on mailAddress and account makes this second insert conflict;
            // Room's ignoring insert then returns -1 and the first contact stays.
            mailAddress = "bob@mail.example"; account = "ann@mail.example"
        }))
        // A cross row of type 1 links the mail to the contact, and the test expects it to show up
        // in the detail's fromAddress.
        dao.insertMailContractCrosses(MailContractCrossEntity(mailId, contractId, 1))
        dao.insertAttachments(listOf(AttachmentEntity().apply {
            this.mailId = mailId; fileName = "report.pdf"; extensionName = "pdf"; account = "ann@mail.example"; folderName = "INBOX"
        }))

        // The view is found by gameUID and carries the backend account joined in by uid.
        val view = dao.getAccountViewByGameUid(11)!!
        assertEquals("t", view.mailAccountEntity?.token)
        assertEquals(1, view.unReadCount)
        val detail = dao.getMailDetailById(mailId, "ann@mail.example")!!
        assertEquals("Report", detail.mailEntity.subject)
        assertEquals(listOf("report.pdf"), detail.attachments.map { it.fileName })
        assertEquals(listOf("Bob"), detail.fromAddress.map { it.contractEntity?.nickName })
        // The lowercase fragment finds the mail through its linked contact.
        assertEquals(listOf(mailId), dao.searchMailIdsBySender("bob", "ann@mail.example"))
        db.close()
    }

    @Test
    fun deleteSearchHistoryRemovesTheKeywordOfThatAccount() = runBlocking {
        val db = MailDatabase.build2()
        val dao = db.mailDao()
        // The same keyword may be stored for two accounts, because the unique index covers keyword
        // together with account.
        dao.insertSearchHistory(SearchHistoryEntity("report", 1, "ann@mail.example"))
        dao.insertSearchHistory(SearchHistoryEntity("report", 2, "bob@mail.example"))
        // The return value is the number of rows deleted, here only the row of the given account.
        assertEquals(1, dao.deleteSearchHistory("report", "ann@mail.example"))
        assertTrue(dao.getSearchHistory("ann@mail.example").isEmpty())
        assertFalse(dao.getSearchHistory("bob@mail.example").isEmpty())
        db.close()
    }

    /**
     * VERSION_1 holds the raw statements that rebuild the version-1 schema, including its two
     * views, for the migration test.
     */
    private companion object {
        /** The schema of version 1: no delayedOperation, changeSign, iconColor or switches, no orders or steps. */
        val VERSION_1 = listOf(
            "CREATE TABLE `MailEntity` (`mailId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `subject` TEXT NOT NULL, `sentDate` INTEGER NOT NULL, `receivedDate` INTEGER NOT NULL, `needReply` INTEGER NOT NULL, `isReaded` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `containsAttachments` INTEGER NOT NULL, `messageID` TEXT NOT NULL, `messageNum` INTEGER NOT NULL, `account` TEXT NOT NULL COLLATE NOCASE, `folderName` TEXT NOT NULL, `full` INTEGER NOT NULL, `content` TEXT NOT NULL, `abstractStr` TEXT NOT NULL, `json` TEXT NOT NULL, `mailKey` TEXT NOT NULL, `isReply` INTEGER NOT NULL, `isReplyAll` INTEGER NOT NULL)",
            "CREATE INDEX `index_MailEntity_mailId` ON `MailEntity` (`mailId`)",
            "CREATE TABLE `AttachmentEntity` (`attachmentId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mailId` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `originalName` TEXT NOT NULL, `mailSubject` TEXT NOT NULL, `filePath` TEXT NOT NULL, `folderName` TEXT NOT NULL, `fromAddress` TEXT NOT NULL, `sentDate` INTEGER NOT NULL, `size` INTEGER NOT NULL, `receivedDate` INTEGER NOT NULL, `account` TEXT NOT NULL COLLATE NOCASE, `messageID` TEXT NOT NULL, `partType` TEXT NOT NULL, `extensionName` TEXT NOT NULL)",
            "CREATE TABLE `ContractEntity` (`contractId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nickName` TEXT NOT NULL, `mailAddress` TEXT NOT NULL, `account` TEXT NOT NULL COLLATE NOCASE, `lastMailDate` INTEGER NOT NULL, `avatarImage` TEXT NOT NULL, `avatarColor` INTEGER NOT NULL, `isTop` INTEGER NOT NULL, `isStar` INTEGER NOT NULL, `imIsNotification` INTEGER NOT NULL, `showInIm` INTEGER NOT NULL, `newestUid` INTEGER NOT NULL, `contractKey` TEXT NOT NULL)",
            "CREATE UNIQUE INDEX `index_ContractEntity_mailAddress_account` ON `ContractEntity` (`mailAddress`, `account`)",
            "CREATE TABLE `MailContractCrossEntity` (`crossId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mailId` INTEGER NOT NULL, `contractId` INTEGER NOT NULL, `type` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX `index_MailContractCrossEntity_mailId_contractId_type` ON `MailContractCrossEntity` (`mailId`, `contractId`, `type`)",
            "CREATE TABLE `AccountEntity` (`accountId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` TEXT NOT NULL COLLATE NOCASE, `password` TEXT NOT NULL, `nickname` TEXT NOT NULL, `loginDate` INTEGER NOT NULL, `showImageInMail` INTEGER NOT NULL, `avatarImage` TEXT NOT NULL, `avatarColor` INTEGER NOT NULL, `isOpenNotification` INTEGER NOT NULL, `isReceiveMail` INTEGER NOT NULL, `sign` TEXT NOT NULL, `signOpen` INTEGER NOT NULL, `protocolType` TEXT NOT NULL, `host` TEXT NOT NULL, `port` INTEGER NOT NULL, `isSSL` INTEGER NOT NULL, `smtpHost` TEXT NOT NULL, `smtpPort` INTEGER NOT NULL, `smtpIsSSL` INTEGER NOT NULL, `parentAccount` TEXT NOT NULL, `gameUID` INTEGER NOT NULL)",
            "CREATE TABLE `SearchHistoryEntity` (`keyword` TEXT NOT NULL, `searchDatetime` INTEGER NOT NULL, `account` TEXT NOT NULL COLLATE NOCASE, `keywordId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE UNIQUE INDEX `index_SearchHistoryEntity_keyword_account` ON `SearchHistoryEntity` (`keyword`, `account`)",
            "CREATE TABLE `MailAccountEntity` (`uid` INTEGER NOT NULL, `countryCode` TEXT NOT NULL, `mobile` TEXT NOT NULL, `accountNickName` TEXT NOT NULL, `realName` TEXT NOT NULL, `rnConfirmed` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `icon` TEXT NOT NULL, `weChat` TEXT NOT NULL, `qq` TEXT NOT NULL, `vipId` INTEGER NOT NULL, `updatePwdAt` INTEGER NOT NULL, `vipExpireAt` INTEGER NOT NULL, `accountCreatedAt` INTEGER NOT NULL, `mailAddress` TEXT NOT NULL, `mainMailAddress` TEXT NOT NULL, `mailType` INTEGER NOT NULL, `randomAddress` TEXT NOT NULL, `mailCreatedAt` INTEGER NOT NULL, `token` TEXT NOT NULL, `secret` TEXT NOT NULL, `isReadWelcomeMail` INTEGER NOT NULL, PRIMARY KEY(`uid`))",
            "CREATE VIEW `ContractView` AS select C.mailId,C.type,E.* from MailContractCrossEntity as C inner join ContractEntity as E on C.contractId = E.contractId",
            "CREATE VIEW `AccountView` AS select *,(select count(M.account) from MailEntity as M where M.account =A.parentAccount and M.isReaded == 0) as unReadCount  from AccountEntity as A left join MailAccountEntity as MA on MA.uid = A.gameUID",
        )
    }
}
