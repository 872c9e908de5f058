/*
 * Holds the wallet screens' shared state: the current wallet, a status text and an empty-wallet
 * flag as LiveData, a database DAO, and a Web3j client that is reused until the chain's RPC URL
 * changes. updateCurrentWallet finds the current wallet from the stored id and falls back to the
 * first wallet. getWalletConfig syncs chains, contracts and recommended dapps from the server, and
 * it always ends by finding the wallet again. Most other members wrap a helper routine in a
 * liveData builder on the IO dispatcher, so the work starts when a caller observes the result.
 */
package com.game.mail.models.wallet

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.ui.model.CheckData
import com.game.mail.models.wallet.db.entity.WalletContractView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mail.core.AccountSession
import com.game.mail.models.wallet.db.WalletDatabase
import com.game.mail.models.wallet.db.entity.BrowserHistoryEntity
import com.game.mail.models.wallet.db.entity.ChainEntity
import com.game.mail.models.wallet.db.entity.WalletContractEntity
import com.game.mail.models.wallet.db.entity.WalletEntity
import com.game.mail.models.wallet.db.entity.WalletView
import com.game.mail.models.wallet.util.WalletUtil
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.WalletConfigBean
import com.game.mail.utils.PreferenceStore
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mail.api.MailApiClient
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService

/**
 * 钱包 viewModel
 */
class WalletViewModel : ViewModel() {
    val walletUtil by lazy { WalletUtil() }
    /**
     * The DAO is created on first use from the database singleton.
     */
    val dao by lazy { WalletDatabase.getInstance().walletDao() }

    /**
     * 当前钱包
     */
    val currentWallet: MutableLiveData<WalletView> =
        MutableLiveData<WalletView>()

    /**
     * 状态
     */
    val statusMessage = MutableLiveData<String>()

    /**
     * 空钱包
     */
    val noWalletFlag = MutableLiveData<Boolean>()
    /**
     * The pair holds the URL the client was built for and the client itself. currentWallet has no
     * value yet at construction, so the cached URL starts out blank and the client starts null.
     */
    private var web3Cache: Pair<String, Web3j?> =
        Pair(currentWallet.value?.chainEntity?.urlStr ?: "", null)

    /**
     * 缓存上次的Web3j
     * 如果切换链，则重新创建
     */
    internal val web3j: Web3j
        get() {
            // A missing wallet or chain yields an empty URL, which is compared and used to build a
            // client like any other.
            val rpc = currentWallet.value?.chainEntity?.urlStr ?: ""
            val lastUrl: String = web3Cache.first
            val lastWeb3j: Web3j? = web3Cache.second
            // On the same URL the cached client is reused, and it is built only if none exists
            // yet. On a different URL the old client is shut down and a new one replaces it, so
            // switching from chain A to chain B closes A's client, and switching back builds a
            // fresh one for A.
            return if (lastUrl == rpc) {
                if (lastWeb3j == null) {
                    val service = HttpService(rpc, WalletUtil.okHttpClient)
                    val web3j = Web3j.build(service)
                    web3Cache = Pair(rpc, web3j)
                    web3j
                } else {
                    lastWeb3j
                }
            } else {
                lastWeb3j?.shutdown()
                val service = HttpService(rpc, WalletUtil.okHttpClient)
                val web3j = Web3j.build(service)
                web3Cache = Pair(rpc, web3j)
                web3j
            }
        }

    // 已选钱包
    val selectedWalletEntity = MutableLiveData<WalletEntity>()

    // 钱包地址选择
    val addressPair = MutableLiveData<Pair<String, String>>(Pair("", ""))

    /**
     * 更新当前钱包
     */
    suspend fun updateCurrentWallet(): WalletView? = withContext(Dispatchers.IO) {
        // The preference holds a wallet id, with -1 meaning none is stored.
        val walletId: Long = PreferenceStore.getLong("CURRENT_WALLET_ADDRESS", -1L)
        // 初始化即获取当前钱包
        val walletView: WalletView? = dao.findWalletViewById(walletId)
        // The value is posted, not set, because this runs on IO, so currentWallet.value may still
        // be old right after this returns.
        if (walletView != null) {
            currentWallet.postValue(walletView)
            return@withContext walletView
        } else {
            // When the stored id names no wallet, the first wallet is used and its id is stored so
            // that the next call finds it directly.
            val walletList: List<WalletView> = dao.getAllWalletViews()
            if (walletList.isNotEmpty()) {
                val firstWallet: WalletView = walletList.first()
                PreferenceStore.put(
                    "CURRENT_WALLET_ADDRESS", firstWallet.walletEntity.walletId
                )
                currentWallet.postValue(firstWallet)
                return@withContext firstWallet
            } else {
                // With no wallets at all, the stored id is cleared, null is published and
                // noWalletFlag is raised.
                PreferenceStore.remove("CURRENT_WALLET_ADDRESS")
                currentWallet.postValue(null)
                noWalletFlag.postValue(true)
                return@withContext null
            }
        }
    }

    /**
     * 刷新代币余额
     * 在线程运行
     */
    fun refreshChainBalances() {
        // The launch ends quietly when there is no current wallet address, because the return sits
        // inside the argument.
        viewModelScope.launch(Dispatchers.IO) {
            val chainCurrencyBalance: BigDecimal = BigDecimal(updateChainBaseBalance(
                currentWallet.value?.walletEntity?.address ?: return@launch
            ))
            // A failed fetch returns -1 and an empty balance returns 0, so Refresh is posted only
            // for a positive balance.
            if (chainCurrencyBalance > BigDecimal.ZERO) {
                statusMessage.postValue("Refresh")
            }
        }
    }

    /**
     * 初始化钱包 viewModel
     */
    fun initCurrentWallet() {
        // updateCurrentWallet only posts the wallet. Setting it again on Main makes
        // currentWallet.value current before refreshChainBalances reads the address from it.
        viewModelScope.launch(Dispatchers.IO) {
            val wallet: WalletView? = updateCurrentWallet()
            if (wallet != null) {
                withContext(Dispatchers.Main) { currentWallet.value = wallet }
            }
            refreshChainBalances()
        }
    }

    /**
     * 校正用户验证密码与当前钱包是否一致
     * @return Boolean 一致 true
     */
    fun checkPassword(password: String): Boolean {
        // A missing wallet gives false. Otherwise the result is an exact, case-sensitive match
        // with the stored dPassword.
        return currentWallet.value?.walletEntity?.dPassword.equals(password)
    }

    suspend fun getWalletConfig() {
        try {
            // A thrown request becomes null, so it takes the same early return as an error code.
            val response: BaseResponse<WalletConfigBean>? = try {
                MailApiClient.INSTANCE.getWalletConfig("2")
            } catch (e: Exception) {
                null
            }

            // A failed or unsuccessful response returns before any row is marked deleted, so
            // stored data stays as it was. The finally block still runs.
            if (response == null || response.error_code != BaseResponse.CODE_SUCCESS) {
                return
            }

            val data = response.data
            // Null data or a null chain list counts as empty, and in that case every chain and
            // contract stays marked deleted after the sync.
            val chains = data?.chain.orEmpty()

            // Everything is soft-deleted before the loop. Rows the server still returns are
            // revived below; the rest stay marked deleted. Doing this after the loop would hide
            // every chain.
            dao.updateChainsDeleted(deleted = true)
            dao.updateContractsDeleted(deleted = true)

            // Chains are matched to stored rows by sign.
            chains.forEach { remoteChain ->
                val existingChain = dao.getChainBySign(remoteChain.sign)
                // An existing chain keeps its id and is revived, while a new chain takes its id
                // from the insert.
                val chainId = if (existingChain != null) {
                    existingChain.updateFrom(remoteChain)
                    existingChain.deleted = false
                    dao.updateChain(existingChain)
                    existingChain.chainId
                } else {
                    val entity = ChainEntity()
                    entity.updateFrom(remoteChain)
                    // The return value of insertChain becomes chainId for the new chain's
                    // contracts.
                    dao.insertChain(entity)
                }

                // Contracts are looked up by this chain's id and their address, so the same
                // address on two chains makes two rows.
                remoteChain.contracts.forEach { contract ->
                    val existingContract = dao.getContractByAddress(
                        chainId,
                        contract.address
                    )
                    // Native-coin contracts without their own history URL inherit the chain's
                    if (contract.address.isEmpty() && contract.transferHistoryUrl.isEmpty()) {
                        // This is set before either branch, so both updateFrom calls copy the
                        // inherited URL.
                        contract.transferHistoryUrl = remoteChain.transferHistoryUrl
                    }

                    // An existing contract is updated and revived, and a new one is tied to this
                    // chain's id before the server fields are copied in.
                    if (existingContract != null) {
                        existingContract.updateFrom(contract)
                        existingContract.deleted = false
                        dao.upsertWalletContract(existingContract)
                    } else {
                        val entity = WalletContractEntity()
                        entity.chainId = chainId
                        entity.updateFrom(contract)
                        dao.insertWalletContract(entity)
                    }
                }
            }

            // Each recommendation's insertTime is the current clock plus
            // AccountSession.lastLoadTime, so all entries from one sync get nearly the same time.
            val recommendEntities = data?.recommend_list.orEmpty().map {
                BrowserHistoryEntity().apply {
                    insertTime = System.currentTimeMillis().plus(AccountSession.lastLoadTime)
                    iconUrl = it.iconUrl
                    name = it.name
                    chainName = it.chain
                    url = it.url
                    isRecommend = true
                }
            }
            // Recommended entries are replaced wholesale. An empty recommend_list still clears the
            // old ones.
            dao.deleteRecommendedBrowserHistory(true)
            // The batch insert is skipped when there is nothing to insert.
            if (recommendEntities.isNotEmpty()) {
                dao.insertBrowserHistories(recommendEntities.toTypedArray())
            }
        } catch (e: Exception) {
            // Failures are ignored; the current wallet is refreshed in any case
        } finally {
            // This runs after success, early return or exception.
            updateCurrentWallet()
        }
    }

    // ==================== Members the wallet screens call ====================

    /**
     * Reloads every balance of the current wallet from its chain, then the wallet itself.
     * Caller: WalletActivity (refresh icon, return to the home page).
     */
    fun reloadData() {
        // The routine runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) { Erc20BalanceRefresh() }
    }

    /**
     * Loads the current wallet, then marks keystore files that no wallet row names for deletion.
     * Caller: WalletActivity, on IO at start.
     */
    suspend fun loadWalletInfo() {
        // The wallet is found first, in the caller's coroutine, and the keystore cleanup runs only
        // after that.
        updateCurrentWallet()
        DeleteAbandonedFileCoroutine.run(this)
    }

    /** Saves the address card to the gallery; emits its Uri, or null. Caller: WalletCollectionFragment. */
    fun saveBitmapLiveData(bitmap: Bitmap): LiveData<Uri?> = liveData(Dispatchers.IO) { saveBitmap(bitmap) }

    /** The name a new wallet on [chain] gets by default. Callers: WalletCreateFragment, WalletImportFragment. */
    fun generateWalletNameLiveData(chain: ChainEntity): LiveData<String> =
        liveData(Dispatchers.IO) { emit(GenerateWalletNameCoroutine.run(this@WalletViewModel, chain)) }

    /** Deletes the current wallet; emits whether it is gone. Caller: WalletDetailFragment. */
    fun deleteCurrentWallet(): LiveData<Boolean> =
        liveData(Dispatchers.IO) { DeleteCurrentWalletCoroutine.run(this@WalletViewModel, this) }

    /** Deletes the visited (not recommended) browser history. Caller: BrowserSearchFragment. */
    fun deleteAllBrowserHistory() {
        // getWalletConfig makes the same DAO call with true to clear the recommendations.
        viewModelScope.launch(Dispatchers.IO) { dao.deleteRecommendedBrowserHistory(false) }
    }

    /**
     * The recommended dapps of the chain named [chainName] when [isRecommend], else the whole
     * history. Caller: BrowserSearchFragment.
     */
    @Suppress("UNCHECKED_CAST")
    fun getBrowserHistory(isRecommend: Boolean, chainName: String): LiveData<List<BrowserHistoryEntity>> =
        liveData<Any?>(Dispatchers.IO) {
            // The builder is typed Any? for the collector and then cast, so observers get
            // BrowserHistoryEntity lists only if the collector emits exactly that type.
            with(BrowserHistoryCollector(isRecommend, this@WalletViewModel, chainName)) { collect() }
        } as LiveData<List<BrowserHistoryEntity>>

    /** The chain's contracts, checked where the current wallet shows them. Caller: AddCoinFragment. */
    @Suppress("UNCHECKED_CAST")
    fun getMyContracts(): LiveData<List<CheckData<WalletContractEntity>>> =
        liveData<Any?>(Dispatchers.IO) {
            // As with getBrowserHistory, the cast holds only if the collector emits lists of
            // CheckData of WalletContractEntity.
            with(ContractListCollector(this@WalletViewModel)) { collect() }
        } as LiveData<List<CheckData<WalletContractEntity>>>

    /** The wallet and contract of one balance row. Caller: WalletTokenDetailFragment. */
    fun getTokenDetail(contractBalanceId: Long): LiveData<Pair<WalletView?, WalletContractView?>> =
        liveData(Dispatchers.IO) { GetTokenDetailCoroutine(this@WalletViewModel, contractBalanceId)(this) }

    /** The ten latest transfers. Caller: the transfer-record dialog (SwitchClickListener2). */
    fun getTransferHistoryCoroutine(): LiveData<Any> =
        liveData(Dispatchers.IO) { GetTransferHistoryCoroutine(this@WalletViewModel)(this) }

    /** Sends [price] of the contract to [toAddress]; emits the block hash, empty on failure. Caller: PasswordConfirmCallback. */
    fun transferContract(contract: WalletContractView, toAddress: String, price: BigDecimal): LiveData<String> =
        liveData(Dispatchers.IO) {
            // The transfer starts only when the returned LiveData gets an active observer. Like
            // any liveData builder, it is cancelled if it stays unobserved past the builder's
            // timeout.
            with(TransferRoutine(this@WalletViewModel, contract, toAddress, price)) { invoke() }
        }

    /** Emits false for an address that holds contract code. Caller: TransferFragment. */
    fun validateAddress(address: String): LiveData<Boolean> =
        liveData(Dispatchers.IO) { with(ValidateAddressRoutine(this@WalletViewModel, address)) { invoke() } }

    /** Re-encrypts the current wallet under [password]. Caller: ChangePasswordFragment (SwitchClickListener). */
    fun modifyCoinPassword(oldPassword: String, password: String): LiveData<Boolean> =
        liveData(Dispatchers.IO) { modifyPassword(this@WalletViewModel, oldPassword, password) }

    /** Sets a new password after the mnemonic is given again. Caller: WalletResetPasswordFragment (ActionClickListener2). */
    fun resetWalletPassword(mnemonics: String, password: String): LiveData<Boolean> =
        liveData(Dispatchers.IO) { resetPassword(this@WalletViewModel, mnemonics, password) }

    /** Marks the current wallet's mnemonic as backed up. Caller: MnemonicsVerifyFragment (MultiActionClickListener). */
    fun markMnemonicsBackedUp(): LiveData<Boolean> =
        liveData(Dispatchers.IO) { rememberMnemonics(this@WalletViewModel) }

    /** Imports a wallet from a key, keystore or mnemonic. Caller: WalletImportFragment (ClickDispatcher2). */
    fun importWallet(
        type: WalletType, walletName: String, password: String, message: String, chainId: Long
    ): LiveData<Boolean> =
        liveData(Dispatchers.IO) { importWallet(this@WalletViewModel, type, walletName, password, message, chainId) }

    /** The current wallet's address as a QR code [width] wide, the chain's icon in its middle. Caller: WalletCollectionFragment. */
    @Suppress("UNCHECKED_CAST")
    fun addressQrBitmap(width: Int): LiveData<Bitmap> =
        liveData<Any?>(Dispatchers.IO) { with(AddressQrImageCollector(this@WalletViewModel, width)) { collect() } } as LiveData<Bitmap>
}
