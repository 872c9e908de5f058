/*
 * Sets up the main mail screen and keeps its send-status banner and guide overlay current.
 * initViews starts a user sync for the current mail account and watches view-model state and bus
 * events. It then places the mail list or IM list according to the stored UI mode and runs several
 * one-off start checks, ending with step counting. updateSendState redraws the banner from an
 * integer status. onRestoreInstanceState rebuilds the list fragment, and onDestroy flushes
 * analytics before clearing the session cache.
 */
package com.game.mail.models.mail

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import analytics.AnalyticsTracker
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityMainBinding
import com.game.mail.dialog.ActionClickListener2
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.im.list.ImListFragment
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.niefantuan.NieFanTuanActivity
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.register.RegisterFragmentActivity
import com.game.mail.models.register.fragment.pay.GoogleOrderViewModel
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.service.FetchService
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.ResUtils
import app.mail.core.AccountSession
import app.mail.core.getLanguageKey
import bus.EventBus

class MainActivity : BaseBindingActivity<ActivityMainBinding>() {
    val accountViewModel: AccountViewModel by viewModels()

    val mailViewModel: MailViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * 初始化View
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // The sync only runs when the session has a mail account; the nanoTime stamp is passed to
        // the handler together with the result.
        AccountSession.getCurrentAccount().mailAccountEntity?.let { account ->
            val startTime = System.nanoTime()
            accountViewModel.syncUserFromNet(account.token)
                .observe(this, Observer(SyncUserInfoHandler(this, startTime)))
        }
        mailViewModel.getConfig().observe(this) {
            // An empty config list is ignored rather than appended.
            if (it.isNotEmpty()) {
                viewModel.appendMails(it)
            }
        }
        viewModel.detailListState.observe(this@MainActivity, Observer(SaveDraftStateObserver(this)))
        // 邮件发送状态
        viewModel.mailListState.observe(this@MainActivity, Observer(SendStateObserver(this)))

        // 监听切换账户的通知
        EventBus.get("SwitchAccountEvent").observe(this, ActivityStateObserver(this))
        // 监听切换语言的通知
        EventBus.get("LocalLanguageEvent").observe(this, DispatchingObserver(this, 0))

        // Only an exact, case-sensitive "IMAP" protocol type starts FetchService; any other value
        // starts no service here.
        if (AccountSession.getCurrentAccount().accountEntity.protocolType == "IMAP") {
            // IMAP账户启动拉取服务
            startService(Intent(this, FetchService::class.java))
        }

        // 根据UI模式添加邮件列表或IM列表
        if (PreferenceStore.getInstance().getInt("UI_MODEL_KEY", 0) == 0) {
            val mainFragmentTag = "MainFragment"
            // The tag lookup stops a second list from being stacked on one the fragment manager
            // already holds under the same tag.
            if (supportFragmentManager.findFragmentByTag(mainFragmentTag) == null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, MailListFragment(), mainFragmentTag)
                    .commit()
            }
        } else {
            val imFragmentTag = "ImListFragment"
            if (supportFragmentManager.findFragmentByTag(imFragmentTag) == null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, ImListFragment(), imFragmentTag)
                    .commit()
            }
        }

        // 显示使用引导
        if (PreferenceStore.getInstance().getInt(
                "GUIDE_SHOW",
                0
            ) != 26
        ) {
            // The guide shows for any stored GUIDE_SHOW value other than 26, including the default
            // 0.
            binding.ivGuide.setVisibleOrGone(true)
            binding.tvGuide.setVisibleOrGone(true)
            // The guide image takes the taps meant for the screen under it; its label steps on.
            binding.ivGuide.isClickable = true
            val stepEntity = viewModel.language.value
            binding.tvGuide.text = stepEntity?.nextStepStr
            val languageKey = getLanguageKey()
            // The resource name is built from the language key, so a key k looks up mipmap
            // "image_use_guide_k_1".
            binding.ivGuide.setImageResource(
                ResUtils.getResId(
                    this, "image_use_guide_${languageKey}_1", "mipmap"
                )
            )
            binding.tvGuide.setOnClickListener(ActionClickListener2(this, 2))
        }

        // 会话未初始化且有未完成注册的账户时，跳转到注册界面
        if (!AccountSession.isInitialized) {
            val account = PreferenceStore.getInstance().getString("STAY_REGISTER_ACCOUNT", "")
            // Launching registration does not end this method, so the checks below still run.
            if (account.isNotEmpty()) {
                launchActivity(RegisterFragmentActivity::class)
            }
        }

        viewModel.imGetHistoryMsgList()
        payViewModel.refundAllOrder()
        // uid与当前账户匹配时打开NieFanTuanActivity
        val uid = intent.getStringExtra("uid")
        if (uid != null) {
            AccountSession.getCurrentAccount().mailAccountEntity?.let { accountEntity ->
                val base64uid = accountEntity.uid.toString()
                // A match needs both strings non-empty and is a case-insensitive substring test,
                // so an extra of "234" matches an account uid of 12345.
                if (base64uid.isNotEmpty() && uid.isNotEmpty() && base64uid.contains(
                        uid, ignoreCase = true
                    )
                ) {
                    launchActivity(NieFanTuanActivity::class)
                }
            }
        }

        // 有活动识别权限时获取步数
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This return skips only the step count because that call comes last; code added below
            // it would also be skipped without the permission. Below Android Q no check is made.
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACTIVITY_RECOGNITION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // 权限没有被授予，不获取步数
                return
            }
        }
        viewModel.startGetStepCount(applicationContext)
    }

    var pendingIndex = 0

    /**
     * 更新邮件发送状态
     */
    fun updateSendState(sendState: Int, index: Long?) {
        // Status 1 shows success, 2 shows failure with the check action, and any other value shows
        // the progress bar.
        when (sendState) {
            1 -> {
                binding.ivSendState.setVisibleOrGone(true)
                binding.ivSendState.setImageResource(R.mipmap.send_success)
                binding.pbSendState.setVisibleOrGone(false)
                val stepEntity = viewModel.language.value
                // If no language value is loaded yet, the label is set to null.
                binding.sendTv.text = stepEntity?.mailSendSuccessStr
                binding.tvCheck.setVisibleOrGone(false)
            }
            2 -> {
                binding.ivSendState.setVisibleOrGone(true)
                binding.ivSendState.setImageResource(R.mipmap.send_failed)
                binding.pbSendState.setVisibleOrGone(false)
                val stepEntity = viewModel.language.value
                binding.sendTv.text = stepEntity?.mailSendFailedStr
                binding.tvCheck.setVisibleOrGone(true)
                // The listener is rebuilt on each failure and carries this send's index, which may
                // be null.
                binding.tvCheck.setOnClickListener(SendCheckClickListener(index, this))
            }
            else -> {
                binding.ivSendState.setVisibleOrGone(false)
                binding.pbSendState.setVisibleOrGone(true)
                val stepEntity = viewModel.language.value
                binding.sendTv.text = stepEntity?.mailSendingStr
                binding.tvCheck.setVisibleOrGone(false)
            }
        }
    }

    override fun onDestroy() {
        // Analytics are flushed before the session cache is cleared, and super runs last.
        AnalyticsTracker.flush()

        AccountSession.clearCache()
        super.onDestroy()
    }

    /**
     * 恢复时移除所有已保存的Fragment，根据UI模式重新添加邮件列表或IM列表
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        try {
            // Every restored fragment is removed and the list for the stored UI mode is added with
            // its tag. Errors from the transaction are swallowed.
            supportFragmentManager.beginTransaction().apply {
                supportFragmentManager.fragments.forEach { fragment ->
                    remove(fragment)
                }
                if (PreferenceStore.getInstance().getInt("UI_MODEL_KEY", 0) == 0) {
                    add(R.id.fragment_container, MailListFragment(), "MainFragment")
                } else {
                    add(R.id.fragment_container, ImListFragment(), "ImListFragment")
                }
                commit()
            }
        } catch (ignore: Exception) {
        }

        // super runs only after the replacement transaction has been committed.
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * 当前邮箱账户的uid，没有账户时为0
     */
    val queryAccountUid = (AccountSession.getCurrentAccount().mailAccountEntity?.uid
        ?: 0L)

    /**
     * The viewModels delegate is lazy, so initViews can use this property even though it is
     * declared further down.
     */
    val payViewModel: GoogleOrderViewModel by viewModels()

    /**
     * Opens PosterActivity for a non-null detail; a null detail is ignored.
     */
    class MailDetailOpener(private val activity: MainActivity) : Function1<MailDetailInfo?, Unit> {
        override fun invoke(detailInfo: MailDetailInfo?) {
            if (detailInfo != null) {
                activity.startActivity(PosterActivity.IntentBuilder.newIntent(activity, detailInfo))
            }
        }
    }

    /**
     * Each TaskRunnable is created on first access only and reused after that.
     */
    val database: Lazy<TaskRunnable> = lazy { TaskRunnable(this, 1) }
    val helper: Lazy<TaskRunnable> = lazy { TaskRunnable(this, 0) }
}
