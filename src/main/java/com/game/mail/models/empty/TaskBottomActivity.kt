/*
 * A trampoline started as the root of a fresh task, which decides where the app goes next from
 * boolean extras. onCreate and onNewIntent first divert to the maintenance screen. handleIntent
 * then picks logout, restart, re-login or the default MainActivity launch. On the MainActivity
 * paths this activity stays alive until ActivityResultHandler finishes it on MainActivity's
 * result, while the other paths finish it directly.
 */
package com.game.mail.models.empty

import app.mail.core.AccountSession
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import bus.EventBus
import cache.CacheCleaner
import com.game.mail.base.BaseActivity
import com.game.mail.base.EventObserver
import com.game.mail.models.mail.MainActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.models.register.RegisterFragmentActivity
import com.game.mail.service.FetchService

/**
 * 跳板
 */
class TaskBottomActivity : BaseActivity() {

    /**
     * Because it is lazy, the first read fixes the value, and it always comes from getIntent(),
     * not from an intent passed to handleIntent. A missing extra becomes an empty string.
     */
    private val reLoginAccount: String by lazy { intent.getStringExtra("INTENT_KEY_RE_LOGIN_ACCOUNT") ?: "" }

    /**
     * Registered as a field initializer, before the activity starts. Type 0 makes the callback
     * finish this activity.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))

    /**
     * 启动方法
     */
    companion object {
        fun createIntent(context: Context, isLogout: Boolean = false, isChangeLanguage: Boolean = false, isReLogin: Boolean = false, isMaintain: Boolean = false, maintainTime: String = "", account: String = ""): Intent = Intent(context, TaskBottomActivity::class.java)
            .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) }
            .apply {
                putExtra("INTENT_KEY_LOGOUT", isLogout)
                putExtra("INTENT_KEY_RESTART", isChangeLanguage)
                putExtra("INTENT_KEY_RE_LOGIN", isReLogin)
                putExtra("INTENT_KEY_MAINTAIN", isMaintain)
                putExtra("INTENT_KEY_MAINTAIN_TIME", maintainTime)
                putExtra("INTENT_KEY_RE_LOGIN_ACCOUNT", account)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In maintenance mode, enqueue, the FCM observer and cache cleaning are all skipped.
        if (handleMaintenance(intent)) return
        enqueue()
        //FCM更新
        EventBus.get("FCMTokenEvent")
            .observe(this, EventObserver(this, 2))

        CacheCleaner.attach(this)
        CacheCleaner.clean()
        handleIntent(intent)
    }

    /**
     * 处理维护通知
     */
    fun handleMaintenance(intent: Intent?): Boolean {
        val isMaintenance = intent?.getBooleanExtra("INTENT_KEY_MAINTAIN", false) ?: false
        if (isMaintenance) {
            stopService(Intent(this, FetchService::class.java))
            val time = intent?.getStringExtra("INTENT_KEY_MAINTAIN_TIME") ?: ""
            Intent(this, SystemMaintainActivity::class.java)
                .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                .apply { putExtra("INTENT_KEY_TIME", time) }
                .apply { startActivity(this) }
            finish()
        }
        return isMaintenance
    }

    /**
     * 跳转Main
     */
    fun launchMain() {
        // Every extra of the activity's own intent is copied, so MainActivity sees the same flags
        // this activity received.
        Intent(this, MainActivity::class.java).putExtras(intent)
            .also { launcher.launch(it) }.also {
                // With a re-login account, the login screen opens above MainActivity. Its "back"
                // flag is true when the current account name is non-empty.
                if (reLoginAccount.isNotEmpty()) {
                    val param = Bundle().apply { putBoolean("back", AccountSession.getCurrentAccount().accountEntity.account.isNotEmpty()) }.also { it.putString("account", reLoginAccount) }
                    // This intent is built by hand with the same extra keys that
                    // EmptyFragmentActivity.createIntent writes, and with a tag that its map
                    // knows.
                    Intent(this, EmptyFragmentActivity::class.java)
                        .putExtra("INTENT_KEY_FRAGMENT_TAG", "LoginFragment")
                        .putExtra("INTENT_KEY_ARGUMENT", param.also { it.putBoolean("BUNDLE_KEY_SINGLE", true) }).also { startActivity(it) }
                }
            }
    }

    /**
     * 处理新实例
     */
    fun handleIntent(intent: Intent?) {
        // Branches are checked in order, so logout wins over the others. For example, logout and
        // re-login both set only opens RegisterFragmentActivity.
        when {
            intent?.getBooleanExtra("INTENT_KEY_LOGOUT", false) == true -> startActivity(Intent(this, RegisterFragmentActivity::class.java))
            intent?.getBooleanExtra("INTENT_KEY_RESTART", false) == true -> {
                // 由启动结果回调结束
                launchMain()
                return
            }
            intent?.getBooleanExtra("INTENT_KEY_RE_LOGIN", false) == true -> {
                val param = Bundle().apply { putBoolean("back", AccountSession.getCurrentAccount().accountEntity.account.isNotEmpty()) }.also { it.putString("account", reLoginAccount) }
                Intent(this, EmptyFragmentActivity::class.java)
                    .putExtra("INTENT_KEY_FRAGMENT_TAG", "LoginFragment")
                    .putExtra("INTENT_KEY_ARGUMENT", param.also { it.putBoolean("BUNDLE_KEY_SINGLE", true) }).also { startActivity(it) }
            }
            else -> {
                // Returning skips the finish() below, which keeps the activity alive to receive
                // MainActivity's result.
                launchMain()
                return
            }
        }
        // The logout and re-login paths hand off directly and close the trampoline.
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The same routing as onCreate, but without enqueue, FCM observation or cache cleaning.
        if (handleMaintenance(intent)) return
        handleIntent(intent)
    }
}
