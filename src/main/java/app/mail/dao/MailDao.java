package app.mail.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import app.mail.core.AccountSession;
import app.mail.core.FolderNames;

import java.util.Collections;
import com.game.mail.room.entity.AccountEntity;
import com.game.mail.room.entity.AccountView;
import com.game.mail.room.entity.AttachmentEntity;
import com.game.mail.room.entity.ContractEntity;
import com.game.mail.room.entity.GoogleOrderEntity;
import com.game.mail.room.entity.MailAccountEntity;
import com.game.mail.room.entity.MailContractCrossEntity;
import com.game.mail.room.entity.MailDetailInfo;
import com.game.mail.room.entity.MailEntity;
import com.game.mail.room.entity.SearchHistoryEntity;
import com.game.mail.room.entity.StepEntity;
import com.game.mail.models.account.UpdateMailAccountEntityContinuation;
import com.game.mail.viewmodel.ImapRefreshCoroutine;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room generates the implementation of this interface. Methods that take a Continuation are
 * suspend calls and return their result through it. Each list bound to "in (:x)" expands to one
 * placeholder per element, so SQLite's host-parameter limit bounds the list size.
 */
@Dao
public interface MailDao {

    // ========================================================================
    // Attachment queries
    // ========================================================================

    @Query("update AttachmentEntity set folderName=:folder where mailId in (:mailIds) and account=:account")
    int moveAttachmentsToFolder(String folder, String account, ArrayList mailIds);

    /**
     * When no row matches, the continuation receives null.
     */
    @Query("select * from AttachmentEntity where attachmentId=:attachmentId ")
    Object getAttachmentById(long attachmentId, Continuation<? super AttachmentEntity> continuation);

    /**
     * There is no account filter, so rows for these mailIds go whatever account they belong to.
     */
    @Query("delete from AttachmentEntity where mailId in (:mailIds)")
    int deleteAttachmentsByMailIds(List<Long> mailIds);

    @Query("update AttachmentEntity set filePath=:filePath where attachmentId=:id")
    int updateAttachmentFilePath(long id, String filePath);

    /**
     * Rows come back newest first. The attachment's own folderName must be among folders, not just
     * its mail's folder.
     */
    @Query("select * from AttachmentEntity where mailId in (:mailIds) and extensionName in (:extensionName) and folderName in (:folders) order by receivedDate DESC")
    ArrayList fetchAttachmentsByMailIdsAndExtensions(List mailIds, List extensionName, ArrayList folders);

    @Query("select * from AttachmentEntity where extensionName in (:extensionName) and folderName in (:folders) and account=:account order by receivedDate DESC")
    ArrayList getAttachmentsByExtensionsAndFolders(String account, List extensionName, List folders);

    /**
     * A row whose extensionName is NULL never matches, because NULL "not in" anything yields NULL.
     * An empty extensionName list keeps every row in the given folders.
     */
    @Query("select * from AttachmentEntity where extensionName not in (:extensionName) and folderName in (:folders) and account=:account order by receivedDate DESC")
    ArrayList getAttachmentsExcludingExtensions(String account, List extensionName, List folders);

    /**
     * The default conflict strategy aborts the whole batch on a key clash. On success the returned
     * row ids follow the input order.
     */
    @Insert
    List<Long> insertAttachments(List<AttachmentEntity> attachmentEntities);

    @Query("select * from AttachmentEntity where mailId in (:mailIds) and extensionName in (:extensionName) and folderName in (:folders) order by receivedDate DESC")
    ArrayList getAttachmentsByMailIdsAndExtensions(List mailIds, List extensionName, ArrayList folders);

    /**
     * Deletes attachment rows only. Mail, contact and link rows for the account need their own
     * deletes.
     */
    @Query("delete from AttachmentEntity where account=:account")
    int deleteAttachmentsByAccount(String account);

    // ========================================================================
    // Account queries
    // ========================================================================

    @Query("update AccountEntity set isReceiveMail=:open where account = :account")
    int updateAccountReceiveMail(String account, boolean open);

    @Query("update AccountEntity set avatarColor=:color,avatarImage=:avatarPath  where account = :account")
    Object updateAccountAvatar(int color, String avatarPath, UpdateMailAccountEntityContinuation continuation);

    /**
     * Parameters bind by name, so their order in the signature does not have to follow the query.
     */
    @Query("update AccountEntity set nickname=:nickname where accountId = :accountId")
    Object updateAccountNickname(long accountId, String nickname, Continuation continuation);

    @Query("update AccountEntity set sign=:sign,changeSign=:changeSign where accountId = :accountId")
    Object updateAccountSign(String sign, long accountId, boolean changeSign, Continuation<? super Integer> continuation);

    /**
     * The open flag binds by name, so it can sit after the continuation.
     */
    @Query("update AccountEntity set signOpen=:open where accountId = :accountId")
    Object updateAccountSignOpen(long accountId, Continuation continuation, boolean open);

    /**
     * This is a blocking call and must run off the main thread. It returns null when no view row
     * matches.
     */
    @Query("select * from AccountView where account=:account")
    AccountView getAccountViewByAccount(String account);

    @Query("select * from AccountView where gameUID=:gameUID")
    AccountView getAccountViewByGameUid(long gameUID);

    /**
     * Returns the most recently logged-in account, or null when the view is empty.
     */
    @Query("select * from AccountView order by loginDate desc limit 1")
    AccountView getLatestAccountView();

    @Query("select * from AccountView")
    Object getAllAccountViews(Continuation<? super List<AccountView>> continuation);

    /**
     * REPLACE deletes the clashing row and inserts this one, so every column takes its value from
     * the passed entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAccount(AccountEntity accountEntity, Continuation<? super Unit> continuation);

    @Query("select * from AccountEntity where gameUID=:gameUID")
    AccountEntity getAccountByGameUid(long gameUID);

    @Query("delete from AccountEntity where accountId=:accountId")
    int deleteAccountById(long accountId);

    // ========================================================================
    // Mail counts
    // ========================================================================

    @Query("select count(mailId) from MailEntity where isReaded=:read and folderName=:folder and account=:account and delayedOperation=0")
    int countUnreadMails(String folder, String account, boolean read);

    /**
     * Unlike countUnreadMails, this count includes mail with a pending delayed operation.
     */
    @Query("select count(mailId) from MailEntity where folderName=:folder and account=:account")
    int countMailsInFolder(String folder, String account);

    // ========================================================================
    // Draft queries
    // ========================================================================

    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and m.folderName= 'FOLDER_LOCAL_DRAFT' order by M.sentDate DESC")
    @Transaction
    Object getDraftMailDetails(String account, Continuation<? super List<MailDetailInfo>> continuation);

    // ========================================================================
    // Delayed mail queries
    // ========================================================================

    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and m.delayedOperation!=0 order by M.receivedDate DESC")
    @Transaction
    Object getDelayedMailDetails(String account, Continuation<? super List<MailDetailInfo>> continuation);

    // ========================================================================
    // Mail account queries
    // ========================================================================

    @Query("update MailAccountEntity set isReadWelcomeMail=:isRead where uid=:uid")
    Object updateWelcomeMailRead(long uid, Continuation continuation, boolean isRead);

    /**
     * Covers every stored mail account, with no account filter.
     */
    @Query("select * from MailAccountEntity")
    ArrayList getAllMailAccounts();

    /**
     * The continuation receives null when no row has this uid.
     */
    @Query("select * from MailAccountEntity where uid=:uid")
    Object getMailAccountByUid(long uid, Continuation<? super MailAccountEntity> continuation);

    @Query("select uid from MailAccountEntity")
    Object getMailAccountUids(Continuation<? super List<Long>> continuation);

    @Query("update MailAccountEntity set mobile=:mobile,countryCode=:countryCode where uid=:uid")
    Object updateAccountMobile(long uid, String mobile, String countryCode, Continuation<? super Integer> continuation);

    /**
     * The switch is stored as an int. The result is the number of rows changed.
     */
    @Query("update MailAccountEntity set safeSwitch=:open where uid=:uid")
    Object updateSafeSwitch(int open, long uid, Continuation<? super Integer> continuation);

    @Query("update MailAccountEntity set longSwitch=:open where uid=:uid")
    Object updateLongSwitch(int open, long uid, Continuation<? super Integer> continuation);

    /**
     * Matches either address column. If several rows match, Room returns the first one.
     */
    @Query("select * from MailAccountEntity where mailAddress=:mailAddress or mainMailAddress=:mailAddress")
    Object getMailAccountByAddress(String mailAddress, Continuation<? super MailAccountEntity> continuation);

    @Query("delete from MailAccountEntity where uid=:uid")
    int deleteMailAccount(long uid);

    /**
     * The new row id is returned. REPLACE first removes any row that clashes.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertMailAccount(MailAccountEntity mailAccountEntity, Continuation<? super Long> continuation);

    @Query("select contractId from ContractEntity where account=:account")
    Object getContractIdsByAccount(String account, Continuation<? super List<Long>> continuation);

    @Query("update MailEntity set json=:json where mailId =:mailId")
    Object updateMailJson(long mailId, String json, Continuation<? super Integer> continuation);

    @Query("select * from ContractEntity where account=:account and showInIm=:showInIm")
    Object getContractsShownInIm(String account, Continuation continuation, boolean showInIm);

    /**
     * An empty token list deletes nothing.
     */
    @Query("delete from GoogleOrderEntity where purchaseToken in (:tokens)")
    int deleteGoogleOrders(List<String> tokens);

    @Query("select * from ContractEntity where account=:account")
    Object getContractsByAccount(String account, Continuation<? super List<ContractEntity>> continuation);

    /**
     * Matches by primary key. Returns 0 when no row has that key.
     */
    @Update
    int updateMail(MailEntity mailEntity);

    /**
     * The default conflict strategy aborts all of the varargs rows on a key clash.
     */
    @Insert
    List<Long> insertMails(MailEntity... mailEntities);

    /**
     * Keyed by messageID and account, not folder, so every copy with this messageID in any folder
     * is updated.
     */
    @Query("update MailEntity set messageNum=:messageNumber,isReaded=:isReaded,isFavorite=:isFavorite where messageID=:messageID and account=:account")
    int updateMailFlags(int messageNumber, String messageID, String account, boolean isReaded, boolean isFavorite);

    @Query("update MailEntity set content=:content,abstractStr=:abstractStr,containsAttachments=:containsAttachments,json=:json where mailId=:mailId and account=:account")
    int updateMailContent(String content, String abstractStr, boolean containsAttachments, String json, long mailId, String account);

    /**
     * A clashing row is replaced, and the new row id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertSearchHistory(SearchHistoryEntity searchHistoryEntity, Continuation<? super Long> continuation);

    /**
     * uid matches only together with folderName and account, so the same uid in another folder is
     * left alone.
     */
    @Query("update MailEntity set isReaded=:readed,isFavorite=:favorite,messageNum=:messageNumber where uid=:uid and folderName=:folderName and account=:account")
    int updateMailStatusByUid(boolean readed, boolean favorite, int messageNumber, long uid, String folderName, String account);

    /**
     * Returns null when the mail does not exist for this account.
     */
    @Query("select * from MailEntity where mailId=:mailId and account=:account")
    MailEntity getMailByIdAndAccount(long mailId, String account);

    @Query("select * from MailEntity where uid=:uid and folderName=:folderName and account=:account")
    MailEntity getMailByUid(long uid, String folderName, String account);

    /**
     * Returns at most the newest matching mail, or null when none match.
     */
    @Query("select * from MailEntity where mailId in (:mailIds) and account=:account and folderName in (:folders) order by receivedDate DESC limit 1")
    MailEntity getLatestMailByIds(String account, ArrayList mailIds, List folders);

    /**
     * Maps uids in one folder to local mailIds, newest first.
     */
    @Query("select mailId from MailEntity where uid in (:ids) and folderName=:folderName and account=:account order by receivedDate DESC")
    ArrayList getMailIdsByUids(String folderName, String account, List ids);

    @Query("delete from SearchHistoryEntity where keyword=:keyword and account = :account")
    Object deleteSearchHistory(String keyword, String account, Continuation<? super Integer> continuation);

    /**
     * No account filter; the ids alone select the rows.
     */
    @Query("delete from MailEntity where mailId in (:mailIds)")
    int deleteMailsByIds(List<Long> mailIds);

    @Query("select * from AccountView where accountId = :accountId")
    Object getAccountViewById(long accountId, Continuation<? super AccountView> continuation);

    /**
     * Only MailEntity rows move. The attachment folder queries filter on
     * AttachmentEntity.folderName, so moveAttachmentsToFolder must run for the same ids.
     */
    @Query("update MailEntity set folderName=:folder where mailId in (:mailIds) and account=:account")
    int moveMailsToFolder(String folder, String account, List mailIds);

    @Query("update MailEntity set isReaded=:read where mailId in (:mailIds) and account=:account")
    int updateMailsReadStatus(String account, boolean read, ArrayList mailIds);

    @Query("update MailEntity set isFavorite=:favorite where mailId in(:mailIds) and account=:account")
    int updateMailFavorite(String account, boolean favorite, List mailIds);

    /**
     * No account filter; every listed mailId is updated.
     */
    @Query("update MailEntity set delayedOperation=:delayedOperation where mailId in(:mailIds)")
    Object updateMailDelayedOperation(ArrayList mailIds, int delayedOperation, Continuation continuation);

    // ========================================================================
    // Mail search queries
    // ========================================================================

    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.containsAttachments=:haveAttachment and m.folderName in (:folders) and m.account=:account and m.delayedOperation=0 order by M.receivedDate DESC")
    ArrayList queryMailsWithAttachments(String account, boolean haveAttachment, List folders);

    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.isFavorite=:star and m.account=:account and m.delayedOperation=0 order by M.receivedDate DESC")
    ArrayList queryFavoriteMails(String account, boolean star);

    /**
     * The condition on c turns the left join into a required match. Mail with no type-1 contact
     * row for fromAddress is dropped.
     */
    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and c.mailAddress=:fromAddress and c.type= '1' and m.delayedOperation=0 order by M.receivedDate DESC")
    ArrayList queryMailsFromAddress(String account, String fromAddress);

    /**
     * LIKE ignores case only for ASCII letters. A % or _ inside keyword acts as a wildcard.
     */
    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.subject like '%'||:keyword||'%' and m.account=:account and m.folderName in (:folders) and m.delayedOperation=0 order by M.receivedDate DESC")
    ArrayList searchMailsBySubject(String keyword, String account, List folders);

    /**
     * Searches abstractStr, not the full content.
     */
    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and m.delayedOperation=0 and M.folderName in (:searchFolders) and M.abstractStr like '%'||:keyword||'%' order by M.receivedDate DESC")
    Object searchMailsByKeyword(String account, String keyword, List searchFolders, Continuation continuation);

    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.isReaded=:read and m.folderName =:folderName and m.account=:account and m.delayedOperation=0 order by M.receivedDate DESC")
    ArrayList queryReadMailsInFolder(String folderName, String account, boolean read);

    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and m.folderName=:folder and m.delayedOperation=0 order by M.receivedDate DESC")
    ArrayList queryMailDetailsInFolder(String folder, String account);

    /**
     * Returns mailIds whose type-1 contact name or address contains keyword.
     */
    @Query("select DISTINCT mailId from ContractView  where( nickName like '%'||:keyword||'%' or mailAddress like '%'||:keyword||'%' )and account =:account and type = 1 ")
    ArrayList searchMailIdsBySender(String keyword, String account);

    /**
     * Same as the sender search, but for contact types 2 and 3.
     */
    @Query("select DISTINCT mailId from ContractView  where (nickName like '%'||:keyword||'%' or mailAddress like '%'||:keyword||'%')and account =:account and (type  = 3 or type= 2 ) ")
    ArrayList searchMailIdsByRecipient(String keyword, String account);

    /**
     * The LiveData re-queries whenever a table read here changes. Sending mail is ordered by
     * sentDate, not receivedDate.
     */
    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and m.folderName= 'FOLDER_SENDING' order by M.sentDate DESC")
    LiveData<List<MailDetailInfo>> observeSendingMailDetails(String account);

    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and m.folderName= 'FOLDER_SENDING' order by M.sentDate DESC")
    Object getSendingMailDetails(String account, Continuation<? super List<MailDetailInfo>> continuation);

    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and m.delayedOperation=:delayedOperation order by M.receivedDate DESC")
    Object queryMailDetailsByDelayedOperation(String account, ImapRefreshCoroutine continuation);

    /**
     * All three lists filter at once. An empty list makes the whole result empty.
     */
    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and m.folderName in (:folders) and m.mailId in (:ids) and m.delayedOperation in (:delayedOperation) order by M.receivedDate DESC")
    Object queryMailDetails(List<Long> ids, List<String> folders, List<Integer> delayedOperation, String account, Continuation<? super List<MailDetailInfo>> continuation);

    /**
     * Returns at most one mail, or null when the id is unknown for this account.
     */
    @Transaction
    @Query("select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=:account and m.mailId=:mailId order by M.receivedDate DESC")
    Object getMailDetailById(long mailId, String account, Continuation<? super MailDetailInfo> continuation);

    @Query("select * from MailEntity where mailId in (:mailIds) and account=:account order by receivedDate DESC")
    Object getMailsByIdsSorted(String account, ArrayList mailIds, Continuation continuation);

    /**
     * SQLite treats a negative limit as no limit, so count -1 returns every contact.
     */
    @Query("select * from ContractEntity where account =:account order by lastMailDate DESC limit :count")
    Object getRecentContracts(int count, String account, Continuation<? super List<ContractEntity>> continuation);

    @Query("select * from ContractEntity where account=:account and isStar=:star")
    ArrayList getStarredContracts(String account);

    /**
     * IGNORE returns -1 in place of the row id for each skipped duplicate.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    List<Long> insertMailContractCrosses(MailContractCrossEntity... mailContactEntities);

    @Query("select * from MailContractCrossEntity where mailId in (:mailIds)")
    ArrayList getMailContractCrossesByMailIds(List mailIds);

    /**
     * Returns each mailId linked to the contact once.
     */
    @Query("select distinct mailId from MailContractCrossEntity where contractId=:contractId")
    ArrayList getMailIdsForContract(long contractId);

    /**
     * If several type-1 links exist for the mail, the first one is returned.
     */
    @Query("select contractId from MailContractCrossEntity where mailId=:mailId and type=1")
    long getContractIdForMail(long mailId);

    @Query("select mailId from MailEntity where account=:account")
    Object getMailIdsByAccount(String account, Continuation<? super List<Long>> continuation);

    @Query("delete from MailContractCrossEntity where mailId in (:mailIds)")
    Object deleteMailContractCrossesByMailIds(List<Long> mailIds, Continuation<? super Integer> continuation);

    /**
     * A link row is deleted if either its mail or its contact is listed.
     */
    @Query("delete from MailContractCrossEntity where mailId in (:mailIds) or contractId in (:contractIds)")
    Object deleteMailContractCrosses(List<Long> mailIds, List<Long> contractIds, Continuation<? super Integer> continuation);

    @Query("select * from ContractEntity where account =:account and contractId=:id ")
    Object getContractById(long id, String account, Continuation<? super ContractEntity> continuation);

    @Query("update ContractEntity set isStar =:star where contractId = :contractId")
    Object updateContractStarred(long contractId, Continuation continuation, boolean star);

    @Query("select * from SearchHistoryEntity where account = :account order by searchDatetime DESC")
    Object getSearchHistory(String account, Continuation<? super List<SearchHistoryEntity>> continuation);

    @Query("update ContractEntity set isTop =:top where contractId = :contractId")
    Object updateContractTop(long contractId, Continuation continuation, boolean top);

    @Query("update ContractEntity set nickName=:nickname where mailAddress = :mailAddress and account =:account ")
    int updateContractNickname(String nickname, String mailAddress, String account);

    /**
     * SQLite column names ignore case, so nickname and nickName name the same column.
     */
    @Query("update ContractEntity set nickname=:nickname,lastMailDate = :date where mailAddress = :mailAddress and account =:account ")
    int updateContractNicknameAndMailDate(long date, String nickname, String mailAddress, String account);

    @Query("update ContractEntity set imIsNotification =:isNotify where contractId = :contractId")
    Object updateContractNotification(long contractId, Continuation continuation, boolean isNotify);

    @Query("select * from AccountView where isReceiveMail = :isReceiveMail")
    Object getAccountViewsReceivingMail(boolean isReceiveMail, Continuation<? super List<AccountView>> continuation);

    /**
     * All four flags are overwritten together, so callers must pass the current values of any flag
     * they keep.
     */
    @Query("update ContractEntity set showInIm =:showInIm,isStar=:star,isTop=:top,imIsNotification =:isNotify where contractId = :contractId")
    Object updateContractFlags(long contractId, boolean showInIm, boolean star, boolean top, boolean isNotify, Continuation<? super Integer> continuation);

    @Query("select uid from MailEntity where folderName=:folder and account=:account")
    ArrayList getMailUidsInFolder(String folder, String account);

    /**
     * Gives the lowest uid stored locally for the folder.
     */
    @Query("select min(uid) from MailEntity where folderName=:folder and account=:account")
    long getMinMailUid(String folder, String account);

    /**
     * Returns null when the address has no contact for this account.
     */
    @Query("select * from ContractEntity where mailAddress=:mailAddress and account =:account")
    ContractEntity getContractByAddress(String mailAddress, String account);

    @Insert
    List<Long> insertSteps(List<StepEntity> stepEntities);

    /**
     * Deletes mail rows only. Attachments, contacts and link rows have separate deletes.
     */
    @Query("delete from MailEntity where account=:account")
    Object deleteMailsByAccount(String account, Continuation<? super Integer> continuation);

    /**
     * The range is half-open. With start 1000 and end 2000, timestamps 1000 through 1999 match,
     * and 2000 does not.
     */
    @Query("select * from StepEntity where stepCount =:step and insertTimestamp >= :start and insertTimestamp < :end limit 1")
    StepEntity getStepByCountInRange(int step, long start, long end);

    /**
     * The half-open range lets consecutive day windows share a boundary without counting a row
     * twice.
     */
    @Query("select * from StepEntity where insertTimestamp >= :todayStart and insertTimestamp < :todayEnd order by insertTimestamp")
    ArrayList getTodaySteps(long todayStart, long todayEnd);

    @Query("delete from ContractEntity where account=:account")
    int deleteContractsByAccount(String account);

    @Query("update ContractEntity set lastMailDate=:date,nickName=:nickname where mailAddress = :mailAddress and account =:account ")
    int updateContractDateAndNickname(long date, String nickname, String mailAddress, String account);

    /**
     * Returns -1 when the contact clashes with an existing row, and leaves that row unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertContract(ContractEntity contractEntity);

    /**
     * Returns -1 when the order clashes with an existing row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertGoogleOrder(GoogleOrderEntity googleOrderEntity);

    /**
     * Ranks contacts by how many mail links they have, most first, across all accounts.
     */
    @Query("select contractId from MailContractCrossEntity group by contractId order by count(contractId) DESC")
    Object getTopContractIds(Continuation<? super List<Long>> continuation);

    @Query("select * from GoogleOrderEntity")
    Object getAllGoogleOrders(Continuation<? super List<GoogleOrderEntity>> continuation);

    @Query("update ContractEntity set avatarColor=:color,avatarImage=:avatarPath  where account = :account and mailAddress=:mailAddress")
    Object updateContractAvatar(String account, int color, String avatarPath, String mailAddress, Continuation continuation);

    // Default-argument bridges; the account defaults to the saved session account.
    final class MailDaoDefaults {

        // Each set bit in mask replaces the matching argument with its default.
        public static Object queryMailDetailsWithDefaults(MailDao dao, List mailIds,
                List folders, List delayedOperationTypes, Continuation cont, int mask) {
            // Bit 2 selects the default folders, bit 4 selects delayed type [0], and bit 8 selects
            // the saved account. mailIds has no default. For example, mask 14 (2|4|8) applies all
            // three defaults.
            return dao.queryMailDetails(mailIds,
                    (mask & 2) != 0 ? FolderNames.defaultFolders : folders,
                    (mask & 4) != 0 ? Collections.singletonList(Integer.valueOf(0)) : delayedOperationTypes,
                    (mask & 8) != 0 ? AccountSession.getSavedAccount() : null, cont);
        }

        /**
         * The saved account is read on each call, so a session switch takes effect at once.
         */
        public static Object getContractByIdWithDefaults(MailDao dao, long id, Continuation cont) {
            return dao.getContractById(id, AccountSession.getSavedAccount(), cont);
        }

        public static ContractEntity getContractByAddressWithDefaults(MailDao dao,
                String mailAddress) {
            return dao.getContractByAddress(mailAddress, AccountSession.getSavedAccount());
        }

        public static Object getMailDetailWithDefaults(MailDao dao, long mailId,
                Continuation cont) {
            return dao.getMailDetailById(mailId, AccountSession.getSavedAccount(), cont);
        }

        public static List queryMailsInFolderWithDefaults(MailDao dao, String folder) {
            return dao.queryMailDetailsInFolder(folder, AccountSession.getSavedAccount());
        }

        /**
         * The updated row count is discarded.
         */
        public static void updateMailFavoriteWithDefaults(MailDao dao, List mailIds, boolean isFavorite) {
            dao.updateMailFavorite(AccountSession.getSavedAccount(), isFavorite, mailIds);
        }

        /**
         * Returns the updated row count for the saved account.
         */
        public static int updateMailStatusWithDefaults(MailDao dao, boolean readed,
                boolean favorite, int messageNumber, long uid, String folderName) {
            return dao.updateMailStatusByUid(readed, favorite,
                    messageNumber, uid, folderName, AccountSession.getSavedAccount());
        }
    }

}
