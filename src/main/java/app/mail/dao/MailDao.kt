/*
 * Declares the Room queries for accounts, mail accounts keyed by uid, mails, attachments, contacts
 * (ContractEntity), the MailContractCrossEntity rows linking mails to contacts, search history,
 * step records and Google order rows. Many reads and writes filter by the account string, while
 * calls keyed only by mailId, contractId, uid or purchaseToken do not. Mails with a nonzero
 * delayedOperation drop out of the listings and unread count that test delayedOperation=0, and
 * come back through the delayed-operation queries. Each delete statement names one table, so a
 * mail's attachment and cross rows are removed by separate calls keyed by the same mail ids.
 */
package app.mail.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.AccountView
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.room.entity.ContractEntity
import com.game.mail.room.entity.GoogleOrderEntity
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.room.entity.MailContractCrossEntity
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.room.entity.MailEntity
import com.game.mail.room.entity.SearchHistoryEntity
import com.game.mail.room.entity.StepEntity
import java.util.Collections;

/**
 * The mail database's DAO; MailDaoImpl implements it by hand, as Room would. Suspend functions run
 * on Room's executor. Each list bound to "in (:x)" expands to one placeholder per element, so
 * SQLite's host-parameter limit bounds the list size. The *WithDefaults calls that fill in the
 * saved account are in MailDaoDefaults.kt.
 */
@Dao
interface MailDao {

    // ========================================================================
    // Attachment queries
    // ========================================================================

    @Query("update AttachmentEntity set folderName=:folder where mailId in (:mailIds) and account=:account")
    fun moveAttachmentsToFolder(folder: String, account: String, mailIds: List<Long>): Int

    /**
     * Null when no row matches.
     */
    @Query("select * from AttachmentEntity where attachmentId=:attachmentId ")
    suspend fun getAttachmentById(attachmentId: Long): AttachmentEntity?

    @Query("delete from AttachmentEntity where mailId in (:mailIds)")
    fun deleteAttachmentsByMailIds(mailIds: List<Long>): Int

    /**
     * Keyed by attachmentId alone, with no account filter; returns the number of rows changed, 0
     * when the id is absent.
     */
    @Query("update AttachmentEntity set filePath=:filePath where attachmentId=:id")
    fun updateAttachmentFilePath(id: Long, filePath: String): Int

    /**
     * Has the same SQL as getAttachmentsByMailIdsAndExtensions. Neither filters by account, so the
     * mailIds list alone sets the scope, and an empty list in any of the three in () clauses
     * matches nothing.
     */
    @Query("select * from AttachmentEntity where mailId in (:mailIds) and extensionName in (:extensionName) and folderName in (:folders) order by receivedDate DESC")
    fun fetchAttachmentsByMailIdsAndExtensions(extensionName: List<String>, folders: List<String>, mailIds: List<Long>): ArrayList<AttachmentEntity>

    /**
     * Account-wide attachment listing for the given extensions and folders, newest received first.
     */
    @Query("select * from AttachmentEntity where extensionName in (:extensionName) and folderName in (:folders) and account=:account order by receivedDate DESC")
    fun getAttachmentsByExtensionsAndFolders(account: String, extensionName: List<String>, folders: List<String>): ArrayList<AttachmentEntity>

    /**
     * The opposite of the extension filter above. In SQLite, "not in ()" with an empty list is
     * true, so every extension passes. A row whose extensionName is NULL never passes, because
     * NULL not in (...) is not true.
     */
    @Query("select * from AttachmentEntity where extensionName not in (:extensionName) and folderName in (:folders) and account=:account order by receivedDate DESC")
    fun getAttachmentsExcludingExtensions(account: String, extensionName: List<String>, folders: List<String>): ArrayList<AttachmentEntity>

    @Insert
    fun insertAttachments(attachmentEntities: List<AttachmentEntity>): List<Long>

    /**
     * Same statement as fetchAttachmentsByMailIdsAndExtensions; results are newest received first.
     */
    @Query("select * from AttachmentEntity where mailId in (:mailIds) and extensionName in (:extensionName) and folderName in (:folders) order by receivedDate DESC")
    fun getAttachmentsByMailIdsAndExtensions(extensionName: List<String>, folders: List<String>, mailIds: List<Long>): ArrayList<AttachmentEntity>

    /**
     * Removes every attachment row of the account, whatever folder or mail it belongs to.
     */
    @Query("delete from AttachmentEntity where account=:account")
    fun deleteAttachmentsByAccount(account: String): Int

    // ========================================================================
    // Account queries
    // ========================================================================

    @Query("update AccountEntity set isReceiveMail=:open where account = :account")
    fun updateAccountReceiveMail(account: String, open: Boolean): Int

    /**
     * Sets the account's letter-avatar colour and clears its avatar picture: MailDaoImpl binds
     * avatarPath as the empty string.
     */
    @Query("update AccountEntity set avatarColor=:color,avatarImage=:avatarPath  where account = :account")
    suspend fun updateAccountAvatar(color: Int, account: String): Int

    /**
     * Keyed by the numeric accountId rather than the account string used by the other account
     * updates.
     */
    @Query("update AccountEntity set nickname=:nickname where accountId = :accountId")
    suspend fun updateAccountNickname(accountId: Long, nickname: String): Int

    /**
     * Writes sign and changeSign in one statement, so the two values are never left half-updated.
     */
    @Query("update AccountEntity set sign=:sign,changeSign=:changeSign where accountId = :accountId")
    suspend fun updateAccountSign(sign: String, accountId: Long, changeSign: Boolean): Int

    /**
     * Turns the signature on or off for one accountId without touching its text.
     */
    @Query("update AccountEntity set signOpen=:open where accountId = :accountId")
    suspend fun updateAccountSignOpen(accountId: Long, open: Boolean): Int

    /**
     * Looks up the AccountView by its account string; the type is nullable for when no row
     * matches.
     */
    @Query("select * from AccountView where account=:account")
    fun getAccountViewByAccount(account: String): AccountView?

    @Query("select * from AccountView where gameUID=:gameUID")
    fun getAccountViewByGameUid(gameUID: Long): AccountView?

    @Query("select * from AccountView order by loginDate desc limit 1")
    fun getLatestAccountView(): AccountView?

    @Query("select * from AccountView")
    suspend fun getAllAccountViews(): List<AccountView>

    /**
     * With REPLACE, a key conflict deletes the old row and inserts this entity. The stored row
     * then holds only the fields this entity carries.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAccount(accountEntity: AccountEntity)

    /**
     * Looks up the account entity by gameUID; the result is nullable.
     */
    @Query("select * from AccountEntity where gameUID=:gameUID")
    fun getAccountByGameUid(gameUID: Long): AccountEntity?

    @Query("delete from AccountEntity where accountId=:accountId")
    fun deleteAccountById(accountId: Long): Int

    // ========================================================================
    // Mail counts
    // ========================================================================

    @Query("select count(mailId) from MailEntity where isReaded=:read and folderName=:folder and account=:account and delayedOperation=0")
    fun countUnreadMails(folder: String, account: String, read: Boolean): Int

    /**
     * Counts every mail in the folder, including those with a pending delayedOperation.
     * countUnreadMails skips such mails.
     */
    @Query("select count(mailId) from MailEntity where folderName=:folder and account=:account")
    fun countMailsInFolder(folder: String, account: String): Int

    // ========================================================================
    // Draft queries
    // ========================================================================

    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and m.folderName= 'FOLDER_LOCAL_DRAFT' order by M.sentDate DESC")
    @Transaction
    suspend fun getDraftMailDetails(account: String): List<MailDetailInfo>

    // ========================================================================
    // Delayed mail queries
    // ========================================================================

    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and m.delayedOperation!=0 order by M.receivedDate DESC")
    @Transaction
    suspend fun getDelayedMailDetails(account: String): List<MailDetailInfo>

    // ========================================================================
    // Mail account queries
    // ========================================================================

    @Query("update MailAccountEntity set isReadWelcomeMail=:isRead where uid=:uid")
    suspend fun updateWelcomeMailRead(uid: Long, isRead: Boolean): Int

    /**
     * Returns all mail accounts with no order clause, so the row order is whatever SQLite yields.
     */
    @Query("select * from MailAccountEntity")
    fun getAllMailAccounts(): ArrayList<MailAccountEntity>

    /**
     * Null when no row has this uid.
     */
    @Query("select * from MailAccountEntity where uid=:uid")
    suspend fun getMailAccountByUid(uid: Long): MailAccountEntity?

    @Query("select uid from MailAccountEntity")
    suspend fun getMailAccountUids(): List<Long>

    /**
     * Sets mobile and countryCode together for one uid.
     */
    @Query("update MailAccountEntity set mobile=:mobile,countryCode=:countryCode where uid=:uid")
    suspend fun updateAccountMobile(uid: Long, mobile: String, countryCode: String): Int

    /**
     * The switch is stored as the given Int, with no range check in the statement.
     */
    @Query("update MailAccountEntity set safeSwitch=:open where uid=:uid")
    suspend fun updateSafeSwitch(open: Int, uid: Long): Int

    /**
     * Same pattern as updateSafeSwitch, for the longSwitch column.
     */
    @Query("update MailAccountEntity set longSwitch=:open where uid=:uid")
    suspend fun updateLongSwitch(open: Int, uid: Long): Int

    /**
     * Matches the address against either mailAddress or mainMailAddress. If both columns match
     * different rows, the single-row return holds only one of them.
     */
    @Query("select * from MailAccountEntity where mailAddress=:mailAddress or mainMailAddress=:mailAddress")
    suspend fun getMailAccountByAddress(mailAddress: String): MailAccountEntity?

    @Query("delete from MailAccountEntity where uid=:uid")
    fun deleteMailAccount(uid: Long): Int

    /**
     * With REPLACE, an existing row with the same key is deleted and re-inserted. The returned
     * value is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMailAccount(mailAccountEntity: MailAccountEntity): Long

    /**
     * Only the ids, for callers that need keys such as deleteMailContractCrosses.
     */
    @Query("select contractId from ContractEntity where account=:account")
    suspend fun getContractIdsByAccount(account: String): List<Long>

    /**
     * Overwrites the stored JSON of one mail by mailId, with no account filter.
     */
    @Query("update MailEntity set json=:json where mailId =:mailId")
    suspend fun updateMailJson(mailId: Long, json: String): Int

    /**
     * The boolean picks contacts that are shown, or hidden, in IM for the account.
     */
    @Query("select * from ContractEntity where account=:account and showInIm=:showInIm")
    suspend fun getContractsShownInIm(account: String, showInIm: Boolean): List<ContractEntity>

    /**
     * Deletes every order whose purchaseToken is in the list; an empty list deletes nothing.
     */
    @Query("delete from GoogleOrderEntity where purchaseToken in (:tokens)")
    fun deleteGoogleOrders(tokens: List<String>): Int

    /**
     * Returns all contacts of the account, unordered.
     */
    @Query("select * from ContractEntity where account=:account")
    suspend fun getContractsByAccount(account: String): List<ContractEntity>

    @Update
    fun updateMail(mailEntity: MailEntity): Int

    /**
     * Each vararg entity becomes one row, and the ids come back in argument order. Under the
     * default ABORT, a conflict fails the call.
     */
    @Insert
    fun insertMails(vararg mailEntities: MailEntity): List<Long>

    /**
     * Keyed by messageID and account rather than mailId, so every local copy with that message id
     * in the account is updated.
     */
    @Query("update MailEntity set messageNum=:messageNumber,isReaded=:isReaded,isFavorite=:isFavorite where messageID=:messageID and account=:account")
    fun updateMailFlags(messageNumber: Int, messageID: String, account: String, isReaded: Boolean, isFavorite: Boolean): Int

    /**
     * Replaces body, abstract, attachment flag and JSON together for one mail of the account.
     */
    @Query("update MailEntity set content=:content,abstractStr=:abstractStr,containsAttachments=:containsAttachments,json=:json where mailId=:mailId and account=:account")
    fun updateMailContent(content: String, abstractStr: String, containsAttachments: Boolean, json: String, mailId: Long, account: String): Int

    /**
     * On a key conflict the earlier history row is replaced; the return is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSearchHistory(searchHistoryEntity: SearchHistoryEntity): Long

    /**
     * Keyed by the server uid within one folder and account. For example, uid 42 in one folder
     * leaves uid 42 in another folder untouched.
     */
    @Query("update MailEntity set isReaded=:readed,isFavorite=:favorite,messageNum=:messageNumber where uid=:uid and folderName=:folderName and account=:account")
    fun updateMailStatusByUid(readed: Boolean, favorite: Boolean, messageNumber: Int, uid: Long, folderName: String, account: String): Int

    /**
     * Single mail, scoped to the account as well as mailId.
     */
    @Query("select * from MailEntity where mailId=:mailId and account=:account")
    fun getMailByIdAndAccount(mailId: Long, account: String): MailEntity?

    @Query("select * from MailEntity where uid=:uid and folderName=:folderName and account=:account")
    fun getMailByUid(uid: Long, folderName: String, account: String): MailEntity?

    @Query("select * from MailEntity where mailId in (:mailIds) and account=:account and folderName in (:folders) order by receivedDate DESC limit 1")
    fun getLatestMailByIds(account: String, mailIds: List<Long>, folders: List<String>): MailEntity?

    @Query("select mailId from MailEntity where uid in (:ids) and folderName=:folderName and account=:account order by receivedDate DESC")
    fun getMailIdsByUids(folderName: String, account: String, ids: List<Long>): ArrayList<Long>

    /**
     * Removes the account's history rows with exactly this keyword, not a pattern match.
     */
    @Query("delete from SearchHistoryEntity where keyword=:keyword and account = :account")
    suspend fun deleteSearchHistory(keyword: String, account: String): Int

    /**
     * Touches only MailEntity. Attachment and cross rows for these ids have their own delete
     * calls.
     */
    @Query("delete from MailEntity where mailId in (:mailIds)")
    fun deleteMailsByIds(mailIds: List<Long>): Int

    /**
     * AccountView lookup by numeric accountId; the result is nullable.
     */
    @Query("select * from AccountView where accountId = :accountId")
    suspend fun getAccountViewById(accountId: Long): AccountView?

    @Query("update MailEntity set folderName=:folder where mailId in (:mailIds) and account=:account")
    fun moveMailsToFolder(folder: String, account: String, mailIds: List<Long>): Int

    /**
     * Sets or clears the read flag for the listed mails, only within the account.
     */
    @Query("update MailEntity set isReaded=:read where mailId in (:mailIds) and account=:account")
    fun updateMailsReadStatus(account: String, read: Boolean, mailIds: List<Long>): Int

    /**
     * Same shape as updateMailsReadStatus, for the favorite flag.
     */
    @Query("update MailEntity set isFavorite=:favorite where mailId in(:mailIds) and account=:account")
    fun updateMailFavorite(account: String, favorite: Boolean, mailIds: List<Long>): Int

    /**
     * Has no account filter. A nonzero value hides these mails from every query that tests
     * delayedOperation=0, and shows them in getDelayedMailDetails.
     */
    @Query("update MailEntity set delayedOperation=:delayedOperation where mailId in(:mailIds)")
    suspend fun updateMailDelayedOperation(mailIds: List<Long>, delayedOperation: Int): Int

    // ========================================================================
    // Mail search queries
    // ========================================================================

    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.containsAttachments=:haveAttachment and m.folderName in (:folders) and m.account=:account and m.delayedOperation=0 order by M.receivedDate DESC")
    fun queryMailsWithAttachments(account: String, haveAttachment: Boolean, folders: List<String>): ArrayList<MailDetailInfo>

    /**
     * The joins only serve as filters, and select DISTINCT M.* keeps one row per mail: a mail with
     * three attachments still yields one row. The star argument can select favorites or
     * non-favorites.
     */
    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.isFavorite=:star and m.account=:account and m.delayedOperation=0 order by M.receivedDate DESC")
    fun queryFavoriteMails(account: String, star: Boolean): ArrayList<MailDetailInfo>

    /**
     * The test on C drops mails with no matching ContractView row, so here the left join acts as
     * an inner join.
     */
    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and c.mailAddress=:fromAddress and c.type= '1' and m.delayedOperation=0 order by M.receivedDate DESC")
    fun queryMailsFromAddress(account: String, fromAddress: String): ArrayList<MailDetailInfo>

    /**
     * The keyword is pasted into a LIKE pattern, so % and _ inside it act as wildcards, and SQLite
     * LIKE ignores ASCII case by default. For example, "inv" matches a subject of "Invoice 12".
     */
    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.subject like '%'||:keyword||'%' and m.account=:account and m.folderName in (:folders) and m.delayedOperation=0 order by M.receivedDate DESC")
    fun searchMailsBySubject(keyword: String, account: String, folders: List<String>): ArrayList<MailDetailInfo>

    /**
     * Searches abstractStr, the stored abstract, not the full content column. Wildcard and case
     * rules are the same as in searchMailsBySubject.
     */
    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and m.delayedOperation=0 and M.folderName in (:searchFolders) and M.abstractStr like '%'||:keyword||'%' order by M.receivedDate DESC")
    suspend fun searchMailsByKeyword(keyword: String, account: String, searchFolders: List<String>): List<MailDetailInfo>

    /**
     * The read argument picks either read or unread mails of one folder.
     */
    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.isReaded=:read and m.folderName =:folderName and m.account=:account and m.delayedOperation=0 order by M.receivedDate DESC")
    fun queryReadMailsInFolder(folderName: String, account: String, read: Boolean): ArrayList<MailDetailInfo>

    /**
     * Full listing of one folder for the account, leaving out mails with a pending
     * delayedOperation.
     */
    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and m.folderName=:folder and m.delayedOperation=0 order by M.receivedDate DESC")
    fun queryMailDetailsInFolder(folder: String, account: String): ArrayList<MailDetailInfo>

    /**
     * The parentheses make the account and type tests apply to both the nickname match and the
     * address match. Without them, the OR would skip those filters for one side.
     */
    @Query("select DISTINCT mailId from ContractView  where( nickName like '%'||:keyword||'%' or mailAddress like '%'||:keyword||'%' )and account =:account and type = 1 ")
    fun searchMailIdsBySender(keyword: String, account: String): ArrayList<Long>

    /**
     * Same search as searchMailIdsBySender, over rows whose type is 2 or 3.
     */
    @Query("select DISTINCT mailId from ContractView  where (nickName like '%'||:keyword||'%' or mailAddress like '%'||:keyword||'%')and account =:account and (type  = 3 or type= 2 ) ")
    fun searchMailIdsByRecipient(keyword: String, account: String): ArrayList<Long>

    /**
     * The folder name is a literal in the SQL, not a parameter. The LiveData form lets callers
     * observe the list, which is ordered by sentDate rather than receivedDate.
     */
    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and m.folderName= 'FOLDER_SENDING' order by M.sentDate DESC")
    fun observeSendingMailDetails(account: String): LiveData<List<MailDetailInfo>>

    /**
     * One-shot suspend form of observeSendingMailDetails, with the same SQL.
     */
    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and m.folderName= 'FOLDER_SENDING' order by M.sentDate DESC")
    suspend fun getSendingMailDetails(account: String): List<MailDetailInfo>

    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and m.delayedOperation=:delayedOperation order by M.receivedDate DESC")
    suspend fun queryMailDetailsByDelayedOperation(account: String): List<MailDetailInfo>

    /**
     * A mail must pass all four filters. SQLite treats an empty in () as false, so an empty ids,
     * folders or delayedOperation list returns no rows.
     */
    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and m.folderName in (:folders) and m.mailId in (:ids) and m.delayedOperation in (:delayedOperation) order by M.receivedDate DESC")
    suspend fun queryMailDetails(ids: List<Long>, folders: List<String>, delayedOperation: List<Int>, account: String): List<MailDetailInfo>

    /**
     * Returns the detail for one mailId scoped to the account; the result is nullable.
     */
    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and m.mailId=:mailId order by M.receivedDate DESC")
    suspend fun getMailDetailById(mailId: Long, account: String): MailDetailInfo?

    @Query("select * from MailEntity where mailId in (:mailIds) and account=:account order by receivedDate DESC")
    suspend fun getMailsByIdsSorted(account: String, mailIds: List<Long>): List<MailEntity>

    /**
     * :count becomes the LIMIT, and in SQLite a negative limit removes the cap.
     */
    @Query("select * from ContractEntity where account =:account order by lastMailDate DESC limit :count")
    suspend fun getRecentContracts(count: Int, account: String): List<ContractEntity>

    @Query("select * from ContractEntity where account=:account and isStar=:star")
    fun getStarredContracts(account: String): ArrayList<ContractEntity>

    /**
     * Under IGNORE, a row that hits a constraint is skipped, and its slot in the returned list is
     * -1 instead of a rowid.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertMailContractCrosses(vararg mailContactEntities: MailContractCrossEntity): List<Long>

    /**
     * Returns every cross row for the listed mails, of all types.
     */
    @Query("select * from MailContractCrossEntity where mailId in (:mailIds)")
    fun getMailContractCrossesByMailIds(mailIds: List<Long>): ArrayList<MailContractCrossEntity>

    /**
     * DISTINCT collapses several cross rows of one mail, such as a contact appearing in two roles,
     * into one id.
     */
    @Query("select distinct mailId from MailContractCrossEntity where contractId=:contractId")
    fun getMailIdsForContract(contractId: Long): ArrayList<Long>

    /**
     * Reads the contractId from the cross row whose type is 1 for this mail.
     */
    @Query("select contractId from MailContractCrossEntity where mailId=:mailId and type=1")
    fun getContractIdForMail(mailId: Long): Long

    /**
     * Lists all of the account's mail ids, for example to pass to
     * deleteMailContractCrossesByMailIds before deleting the mails.
     */
    @Query("select mailId from MailEntity where account=:account")
    suspend fun getMailIdsByAccount(account: String): List<Long>

    /**
     * Deletes cross rows by mail only, whatever contract they link to.
     */
    @Query("delete from MailContractCrossEntity where mailId in (:mailIds)")
    suspend fun deleteMailContractCrossesByMailIds(mailIds: List<Long>): Int

    /**
     * A row goes if either list matches. With an empty contractIds list, only the mailIds side can
     * delete, since an empty in () is false.
     */
    @Query("delete from MailContractCrossEntity where mailId in (:mailIds) or contractId in (:contractIds)")
    suspend fun deleteMailContractCrosses(mailIds: List<Long>, contractIds: List<Long>): Int

    /**
     * The contact must belong to the account as well as carry the id.
     */
    @Query("select * from ContractEntity where account =:account and contractId=:id ")
    suspend fun getContractById(id: Long, account: String): ContractEntity?

    @Query("update ContractEntity set isStar =:star where contractId = :contractId")
    suspend fun updateContractStarred(contractId: Long, star: Boolean): Int

    /**
     * Newest searches first.
     */
    @Query("select * from SearchHistoryEntity where account = :account order by searchDatetime DESC")
    suspend fun getSearchHistory(account: String): List<SearchHistoryEntity>

    /**
     * Sets the top flag by contractId alone.
     */
    @Query("update ContractEntity set isTop =:top where contractId = :contractId")
    suspend fun updateContractTop(contractId: Long, top: Boolean): Int

    /**
     * Matches the contact by address within the account; every matching row is renamed.
     */
    @Query("update ContractEntity set nickName=:nickname where mailAddress = :mailAddress and account =:account ")
    fun updateContractNickname(nickname: String, mailAddress: String, account: String): Int

    /**
     * SQLite column names ignore case, so nickname here and nickName elsewhere are the same
     * column. This also stamps lastMailDate.
     */
    @Query("update ContractEntity set nickname=:nickname,lastMailDate = :date where mailAddress = :mailAddress and account =:account ")
    fun updateContractNicknameAndMailDate(date: Long, nickname: String, mailAddress: String, account: String): Int

    /**
     * Sets the IM notification flag by contractId.
     */
    @Query("update ContractEntity set imIsNotification =:isNotify where contractId = :contractId")
    suspend fun updateContractNotification(contractId: Long, isNotify: Boolean): Int

    /**
     * Lists the AccountView rows whose receive-mail flag equals the argument.
     */
    @Query("select * from AccountView where isReceiveMail = :isReceiveMail")
    suspend fun getAccountViewsReceivingMail(isReceiveMail: Boolean): List<AccountView>

    /**
     * Overwrites all four flags at once, so callers must pass the current value of any flag they
     * mean to keep.
     */
    @Query("update ContractEntity set showInIm =:showInIm,isStar=:star,isTop=:top,imIsNotification =:isNotify where contractId = :contractId")
    suspend fun updateContractFlags(contractId: Long, showInIm: Boolean, star: Boolean, top: Boolean, isNotify: Boolean): Int

    /**
     * Returns the server uids stored locally for one folder of the account.
     */
    @Query("select uid from MailEntity where folderName=:folder and account=:account")
    fun getMailUidsInFolder(folder: String, account: String): ArrayList<Long>

    /**
     * Gives the smallest stored uid in the folder.
     */
    @Query("select min(uid) from MailEntity where folderName=:folder and account=:account")
    fun getMinMailUid(folder: String, account: String): Long

    /**
     * Looks up a contact by address within the account; the result is nullable.
     */
    @Query("select * from ContractEntity where mailAddress=:mailAddress and account =:account")
    fun getContractByAddress(mailAddress: String, account: String): ContractEntity?

    @Insert
    fun insertSteps(stepEntities: List<StepEntity>): List<Long>

    /**
     * Deletes the account's mails only. Attachments, contacts and cross rows each have their own
     * delete.
     */
    @Query("delete from MailEntity where account=:account")
    suspend fun deleteMailsByAccount(account: String): Int

    /**
     * The range is half-open: start is included and end is excluded. With several matches, limit 1
     * without an order returns any one of them.
     */
    @Query("select * from StepEntity where stepCount =:step and insertTimestamp >= :start and insertTimestamp < :end limit 1")
    fun getStepByCountInRange(step: Int, start: Long, end: Long): StepEntity?

    @Query("select * from StepEntity where insertTimestamp >= :todayStart and insertTimestamp < :todayEnd order by insertTimestamp")
    fun getTodaySteps(todayStart: Long, todayEnd: Long): ArrayList<StepEntity>

    /**
     * Removes all contacts of the account; cross rows referring to them are deleted separately.
     */
    @Query("delete from ContractEntity where account=:account")
    fun deleteContractsByAccount(account: String): Int

    /**
     * Has the same effect as updateContractNicknameAndMailDate, with the same parameter order.
     */
    @Query("update ContractEntity set lastMailDate=:date,nickName=:nickname where mailAddress = :mailAddress and account =:account ")
    fun updateContractDateAndNickname(date: Long, nickname: String, mailAddress: String, account: String): Int

    /**
     * Under IGNORE, an existing conflicting contact is kept and the call returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertContract(contractEntity: ContractEntity): Long

    /**
     * A duplicate order is skipped and returns -1, so re-inserting a known order leaves the stored
     * row unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertGoogleOrder(googleOrderEntity: GoogleOrderEntity): Long

    /**
     * Counts cross rows per contract across all accounts and sorts the most-linked contracts
     * first. For example, contract 7 in five rows and contract 3 in two give [7, 3], and ties have
     * no set order.
     */
    @Query("select contractId from MailContractCrossEntity group by contractId order by count(contractId) DESC")
    suspend fun getTopContractIds(): List<Long>

    /**
     * Returns every stored order, unordered.
     */
    @Query("select * from GoogleOrderEntity")
    suspend fun getAllGoogleOrders(): List<GoogleOrderEntity>

    /**
     * Unlike updateAccountAvatar, the image path comes from the caller. The contact is matched by
     * address within the account.
     */
    @Query("update ContractEntity set avatarColor=:color,avatarImage=:avatarPath  where account = :account and mailAddress=:mailAddress")
    suspend fun updateContractAvatar(avatarPath: String, color: Int, mailAddress: String, account: String): Int
}
