/*
 * Room data-access interface for the wallet database, covering wallets, chains, token contracts,
 * per-wallet contract balances, transfer history and browser history. Reads of a wallet return
 * WalletView rows that combine the wallet with its chain, and the full-wallet helpers then fill
 * each view's contractView with visible balance rows from getWalletContractViews. Chains and
 * contracts are soft-deleted through a deleted flag instead of removed, so the helpers and the
 * extension functions at the end drop rows whose chain or contract is flagged.
 */
package com.game.mail.models.wallet.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.game.mail.models.wallet.db.entity.BrowserHistoryEntity
import com.game.mail.models.wallet.db.entity.ChainEntity
import com.game.mail.models.wallet.db.entity.ContractBalanceEntity
import com.game.mail.models.wallet.db.entity.TransferHistoryEntity
import com.game.mail.models.wallet.db.entity.WalletContractEntity
import com.game.mail.models.wallet.db.entity.WalletContractView
import com.game.mail.models.wallet.db.entity.WalletEntity
import com.game.mail.models.wallet.db.entity.WalletView

/**
 * Room generates the implementation; the bodies of the methods below run as written against the
 * generated queries.
 */
@Dao
interface WalletDao {
    /**
     * ABORT makes a clashing insert throw instead of replacing the existing wallet; on success it
     * returns the new rowId.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertWallet(wallet: WalletEntity): Long

    @Query("select * from WalletEntity")
    @Transaction
    suspend fun getAllWalletViews(): List<WalletView>

    @Query("select * from WalletEntity where walletId =:id")
    @Transaction
    suspend fun getWalletViewById(id: Long): WalletView?

    @Query("delete from WalletEntity where walletId =:walletId")
    suspend fun deleteWallet(walletId: Long): Int

    /**
     * Matches by primary key and returns the rows changed, so 0 means no row matched or the
     * conflicting update was skipped.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun updateContractBalance(contractBalance: ContractBalanceEntity): Int

    /**
     * With IGNORE a conflicting row is skipped and the call returns -1 instead of a rowId.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertContractBalance(contractBalance: ContractBalanceEntity): Long

    @Query("update WalletEntity set name=:newName where walletId=:id")
    suspend fun updateWalletName(id: Long, newName: String): Int


    /**
     * Returns -1 when a chain with a clashing key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChain(chain: ChainEntity): Long

    /**
     * Returns -1 when a contract with a clashing key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertWalletContract(walletContract: WalletContractEntity): Long

    /**
     * Returns 0 when no chain row has this primary key.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun updateChain(chain: ChainEntity): Int

    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun upsertWalletContract(walletContract: WalletContractEntity): Int

    /**
     * Returns one path per wallet row, including duplicates if any.
     */
    @Query("select keystorePath from WalletEntity")
    suspend fun getKeystorePaths(): List<String>

    /**
     * Room binds the Boolean as 0 or 1, so false returns the chains that are still active.
     */
    @Query("select * from ChainEntity where deleted=:deleted")
    suspend fun getChainsByDeleted(deleted: Boolean): List<ChainEntity>

    /**
     * Returns null when no chain has this sign.
     */
    @Query("select * from ChainEntity where sign =:sign")
    suspend fun getChainBySign(sign: String): ChainEntity?

    @Query("select count(address) from WalletEntity where chain_id =:chain")
    suspend fun countWalletsByChain(chain: Long): Int

    /**
     * Runs the same query as getWalletViewById.
     */
    @Query("select * from WalletEntity where walletId =:id")
    @Transaction
    suspend fun findWalletViewById(id: Long): WalletView?

    @Query("update WalletEntity set showBalance=:show where walletId=:walletId")
    suspend fun updateShowBalance(walletId: Long, show: Boolean): Int

    /**
     * Arguments are bound by name, so the parameter order need not match the SQL.
     */
    @Query("select * from WalletEntity where address =:address and chain_id =:chain")
    suspend fun getWalletByAddressAndChain(chain: Long, address: String): WalletEntity?

    @Query("select * from ContractBalanceEntity where contractBalanceId =:id and show = 1")
    @Transaction
    suspend fun getWalletContractView(id: Long): WalletContractView?


    @Query("select * from WalletContractEntity where chain_id =:chainId and deleted=:deleted")
    suspend fun getWalletContracts(chainId:Long, deleted: Boolean): List<WalletContractEntity>


    /**
     * Marks the wallet at this address as having its mnemonic backed up (backupMnemonic true);
     * returns the rows changed.
     */
    @Query("update WalletEntity set backupMnemonic=1 where address=:address ")
    suspend fun updateBackupMnemonic(address: String): Int

    /**
     * Returns only balance rows marked show = 1. Contracts flagged deleted are still included
     * here, and getActiveWalletContractViews filters them out.
     */
    @Query("select * from ContractBalanceEntity where wallet_id =:walletId and show = 1")
    @Transaction
    suspend fun getWalletContractViews(walletId: Long): List<WalletContractView>

    /**
     * Runs the same query as getAllWalletViews; the full-wallet helpers below build on it.
     */
    @Query("select * from WalletEntity")
    @Transaction
    suspend fun loadAllWalletViews(): List<WalletView>

    /**
     * Replaces the password and the keystore path together in one statement.
     */
    @Query("update WalletEntity set password=:password ,keystorePath=:keystorePath where walletId=:id")
    suspend fun updateWalletKeystore(id: Long, password: String, keystorePath: String): Int

    /**
     * The statement has no where clause, so it sets the flag on every contract row.
     */
    @Query("update WalletContractEntity set deleted=:deleted")
    suspend fun updateContractsDeleted(deleted: Boolean): Int

    /**
     * The statement has no where clause, so it sets the flag on every chain row.
     */
    @Query("update ChainEntity set deleted=:deleted")
    suspend fun updateChainsDeleted(deleted: Boolean): Int


    /**
     * Returns null when the chain has no contract at this address.
     */
    @Query("select * from WalletContractEntity where chain_id =:chainId and address=:address")
    suspend fun getContractByAddress(chainId: Long, address: String): WalletContractEntity?

    @Query("select * from WalletContractEntity where chain_id =:chainId and address='' and deleted=:deleted")
    suspend fun getContractsWithEmptyAddress(chainId: Long, deleted: Boolean): List<WalletContractEntity>

    /**
     * Returns null when this wallet has no balance row for the contract.
     */
    @Query("select * from ContractBalanceEntity where wallet_id =:walletId and contract_id=:contractId")
    suspend fun getContractBalance(walletId: Long, contractId: Long): ContractBalanceEntity?

    @Query("update ContractBalanceEntity set tokenBalance=:balance where contractBalanceId=:id")
    suspend fun updateTokenBalance(id: Long, balance: String): Int

    /**
     * Returns -1 when a conflicting record is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTransferHistory(transferHistory: TransferHistoryEntity): Long

    /**
     * Returns the newest records first, at most limit rows; limit 0 returns an empty list.
     */
    @Query("select * from TransferHistoryEntity ORDER BY timeStamp DESC LIMIT :limit")
    suspend fun getRecentTransfers(limit: Int): List<TransferHistoryEntity>

    /**
     * Returns -1 when a conflicting entry is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertBrowserHistory(browserHistory: BrowserHistoryEntity): Long

    /**
     * Returns one id per array element, in order, with -1 for each skipped entry.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertBrowserHistories(browserHistories: Array<BrowserHistoryEntity>): List<Long>

    /**
     * Only the single newest entry is returned, or null if none match.
     */
    @Query("select * from BrowserHistoryEntity where isRecommend=:isRecommend ORDER BY insertTime DESC LIMIT 1")
    suspend fun getLatestRecommendedBrowserHistory(isRecommend: Boolean): BrowserHistoryEntity?

    @Query("select * from BrowserHistoryEntity where isRecommend=:isRecommend and chainName=:chainName ORDER BY insertTime DESC")
    suspend fun getRecommendedBrowserHistory(chainName:String, isRecommend: Boolean): List<BrowserHistoryEntity>

    /**
     * Selects entries with isRecommend false, newest first, across all chains.
     */
    @Query("select * from BrowserHistoryEntity where isRecommend=0 ORDER BY insertTime DESC")
    suspend fun getRecommendedBrowserHistories(): List<BrowserHistoryEntity>

    /**
     * Returns the count of deleted rows.
     */
    @Query("delete from BrowserHistoryEntity where isRecommend=:isRecommend")
    suspend fun deleteRecommendedBrowserHistory(isRecommend: Boolean): Int

    /**
     * The body replaces a single query: it loads every wallet, then issues one balance query per
     * remaining wallet.
     */
    @Query("select * from WalletEntity")
    @Transaction
    suspend fun getAllFullWallet(): List<WalletView> {
        // Drops wallets whose chain is soft-deleted.
        val chains = loadAllWalletViews().filter { !it.chainEntity.deleted }
        chains.forEach {
            // Fills contractView in place on each view, so the returned objects carry their
            // visible balances.
            it.contractView = getWalletContractViews(it.walletEntity.walletId)
        }
        return chains
    }

    /**
     * Returns an arbitrary first row because the query has no ORDER BY.
     */
    @Query("select * from WalletEntity limit 1")
    @Transaction
    suspend fun getFirstWalletView(): WalletView?

    @Query("select * from WalletEntity limit 1")
    @Transaction
    suspend fun getFirstWallet(): WalletView? {
        // Loads every wallet and filters before taking the first, so a wallet on a deleted chain
        // is skipped rather than returned.
        val chains = loadAllWalletViews().filter { !it.chainEntity.deleted }
        // Returns null when there are no wallets or all of them sit on deleted chains.
        val chain: WalletView = chains.firstOrNull() ?: return null
        chain.contractView = getWalletContractViews(chain.walletEntity.walletId)
        return chain
    }

    @Query("select * from WalletEntity where walletId =:id")
    @Transaction
    suspend fun getFullWalletById(id: Long): WalletView? {
        // Returns null for a missing id.
        val chain = getWalletViewById(id) ?: return null
        // A wallet on a soft-deleted chain is treated as absent.
        if (chain.chainEntity.deleted) return null
        chain.contractView = getWalletContractViews(id)
        return chain
    }

}

/**
 * Visible balances for the wallet, minus those whose contract is flagged deleted.
 */
@Transaction
suspend fun WalletDao.getActiveWalletContractViews(walletId: Long): List<WalletContractView> {
    val tmp = getWalletContractViews(walletId)
    return tmp.filter { !it.contractEntity.deleted }
}

/**
 * Returns one visible balance row by its id, or null if it is missing, hidden (show = 0) or its
 * contract is flagged deleted.
 */
@Transaction
suspend fun WalletDao.getActiveWalletContract(id: Long): WalletContractView? {
    val tmp =
        getWalletContractView(id)

    if (tmp == null || tmp.contractEntity.deleted) {
        return null
    }
    return tmp
}
