/*
 * Keeps process-wide session state in a singleton: the active account view, an ordered cache, load
 * and sync flags, and lookup lists for display names, month abbreviations, avatar colors and
 * avatar icon names, each built on first access. getCurrentAccount loads the account view through
 * the Room DAO, keyed by the REAL_ACCOUNT_KEY preference, only while the held view has an empty
 * account. clearCache empties the cache, drops PollingTaskManager's folder cache, store and
 * session, and resets the view so the next getCurrentAccount call loads it again.
 */
package app.mail.core

import android.graphics.Color

import com.game.mail.net.response.PaymentBean
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountView
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils

import app.mail.dao.MailDao

/**
 * 账号Session：当前账号配置与共用列表
 */
object AccountSession {

    var lastLoadTime: Long = 0
    var isLoading: Boolean = false
    var isSyncing: Boolean = false
    var isPending: Boolean = false

    /** Set once the pending registration of this launch has been checked (reset by the welcome screen). */
    var isInitialized: Boolean = false

    @JvmField
    var currentAccount: AccountView = AccountView()

    /**
     * Keys and values are untyped and kept in insertion order; clearCache is the only place in
     * this object that empties it.
     */
    val accountCache: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    /**
     * 付款信息
     */
    var payments: List<PaymentBean>? = null

    /**
     * 名称选项（首项为设备默认）
     */
    val defaultNames: List<Pair<String, Int>> by lazy {
        // Every pair carries 0 as its number, and index 0 stands for the device default.
        listOf(
            "设备默认" to 0,
            "Lina Ferro（app默认）" to 0,
            "Marco Deluna" to 0,
            "Tessa Wyle" to 0,
            "Ivo Brandt" to 0,
            "Rhea Solvik" to 0,
            "Otto Varn" to 0,
            "Cleo Amsel" to 0,
            "Pavel Orn" to 0,
            "Mira Tolland" to 0
        )
    }

    /**
     * 月份编号到英文缩写
     */
    val monthNames: Map<Int, String> by lazy {
        // Keys run 1 to 12, so a month number outside that range yields null from get; September
        // maps to the four-letter Sept while the others have three letters.
        mapOf(
            1 to "Jan", 2 to "Feb", 3 to "Mar", 4 to "Apr",
            5 to "May", 6 to "Jun", 7 to "Jul", 8 to "Aug",
            9 to "Sept", 10 to "Oct", 11 to "Nov", 12 to "Dec"
        )
    }

    /**
     * アバター色（10種類）
     */
    val avatarColors: List<Int> by lazy {
        // Parsed once from #RRGGBB strings on first access, giving ten opaque colors.
        listOf(
            Color.parseColor("#7772F8"),
            Color.parseColor("#22CEEC"),
            Color.parseColor("#42D6A5"),
            Color.parseColor("#B884FE"),
            Color.parseColor("#4C91FE"),
            Color.parseColor("#43CC4C"),
            Color.parseColor("#F45252"),
            Color.parseColor("#D3B2FE"),
            Color.parseColor("#FFD65C"),
            Color.parseColor("#FFBFDB")
        )
    }

    /**
     * アバターアイコン（12種類）
     */
    val avatarIcons: List<String> by lazy {
        // Twelve names, icon_cartoon_avatar_1 to icon_cartoon_avatar_12, held as plain strings.
        listOf(
            "icon_cartoon_avatar_1",
            "icon_cartoon_avatar_2",
            "icon_cartoon_avatar_3",
            "icon_cartoon_avatar_4",
            "icon_cartoon_avatar_5",
            "icon_cartoon_avatar_6",
            "icon_cartoon_avatar_7",
            "icon_cartoon_avatar_8",
            "icon_cartoon_avatar_9",
            "icon_cartoon_avatar_10",
            "icon_cartoon_avatar_11",
            "icon_cartoon_avatar_12"
        )
    }

    /**
     * アカウントキャッシュをクリア（ログアウト時）
     */
    fun clearCache() {
        accountCache.clear()
        // The polling state is dropped as well, so no folder list, store or session of the
        // logged-out account stays reachable through PollingTaskManager.
        PollingTaskManager.folderCache.clear()
        PollingTaskManager.store = null
        PollingTaskManager.session = null
        // Dropping the old view makes getCurrentAccount's empty-account check decide afresh
        // whether to load from the database.
        currentAccount = AccountView()
    }

    /**
     * 保存されたアカウントキーを取得（共有設定から直接取得）
     */
    @JvmStatic
    val savedAccount: String
        get() = PreferenceStore.getString("ACCOUNT_KEY")

    /**
     * アカウント設定取得（未設定ならRoom DBから読み込む）
     */
    fun getCurrentAccount(): AccountView {

        // An empty account name marks the held view as not yet loaded.
        if (currentAccount.accountEntity.account.isEmpty()) {
            val daoInstance: MailDao = MailDatabase.getInstance().mailDao()
            // A missing row falls back to a fresh view; if that view's account is empty, every
            // later call repeats this query.
            currentAccount = daoInstance.getAccountViewByAccount(PreferenceStore.getString("REAL_ACCOUNT_KEY")) ?: AccountView()

            // Logs the loaded account and the calling thread's name, since the load runs on
            // whichever thread asks first.
            UiUtils.logDebug("Constants.config create by accident(${currentAccount.accountEntity.account}) in Thread(${Thread.currentThread().name})")
        }
        return currentAccount
    }
}
