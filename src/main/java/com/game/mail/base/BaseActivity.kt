/*
 * Base activity that gives every screen the app-wide ConfigViewModel, a reusable loading dialog
 * with a GIF logo, immersive bar styling, analytics page timing keyed by class name, and typed
 * activity launchers. onCreate subscribes to "CheckVersionEvent" through EventObserver type 0, and
 * enqueue starts the CheckVersionWorker and a configuration query.
 */
package com.game.mail.base

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.bumptech.glide.Glide
import com.game.mail.App
import com.game.mail.dialog.MailDialogs
import com.game.mail.viewmodel.ConfigViewModel
import com.game.mail.work.CheckVersionWorker
import com.gyf.immersionbar.ktx.immersionBar
import bus.EventBus
import app.mail.core.AccountSession
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

open class BaseActivity : AppCompatActivity() {
    /**
     * Scoped to App, so all activities and fragments share one instance.
     */
    val viewModel by lazy {
        ViewModelProvider(application as App)[ConfigViewModel::class.java]
    }

    private var loadingDialog: AlertDialog? = null

    /**
     * Enqueues the version check worker and queries the system configuration, only once.
     */
    fun enqueue() {
        // AccountSession.isLoading is set after enqueuing, so once any activity has called this,
        // later calls do nothing while the flag stays true.
        if (AccountSession.isLoading) return
        //constraints
        val constraints = Constraints.Builder()
            //网络已连接
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request: WorkRequest =
            //一次性任务
            OneTimeWorkRequestBuilder<CheckVersionWorker>()
                .setConstraints(constraints) //重试策略，10秒后重试
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .build()
        WorkManager.getInstance(this).enqueue(request)
        viewModel.querySystemConfiguration()
        AccountSession.isLoading = true
    }

    open fun showLoading(cancelable: Boolean) {
        // The dialog is created once and reused; a second call while it shows changes nothing, not
        // even the cancelable setting.
        if (loadingDialog?.isShowing == true) return
        if (loadingDialog == null) loadingDialog = MailDialogs.showLoadingDialog(this)
        loadingDialog?.setCanceledOnTouchOutside(cancelable)
        loadingDialog?.show()
        // Views are looked up after show, since an AlertDialog builds its content then; a null
        // language value clears the text.
        loadingDialog?.findViewById<TextView>(com.game.mail.R.id.tv)?.apply {
            text = viewModel.language.value?.loadingTipStr
        }
        loadingDialog?.findViewById<ImageView>(com.game.mail.R.id.iv_logo)?.let {
            Glide.with(it)
                .asGif()
                .load(com.game.mail.R.mipmap.load4)
                .into(it)
        }
    }

    open fun setupViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before subclasses such as BaseBindingActivity inflate their layout, so overrides
        // must not touch the binding.
        setupViews()
        //设置共同沉浸式样式
        immersionBar {
            statusBarDarkFont(true, 0.2f)
            navigationBarDarkIcon(true, 0.2f)
        }
        EventBus.get("CheckVersionEvent")
            .observe(this, EventObserver(this, 0))

    }


    open fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    fun launchActivity(kClass: KClass<out Activity>) =
        startActivity(Intent(this, kClass.java))

    /** Starts [T] with the extras [extras] puts on its intent. */
    inline fun <reified T : Activity> launchActivity(extras: (Intent) -> Unit) =
        startActivity(Intent(this, T::class.java).also(extras))

    override fun onDestroy() {
        // Dismissing a still-showing dialog before destruction avoids leaking its window.
        loadingDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(javaClass.simpleName)
    }

    // Caller: SettingActivity (goPage<AiSettingActivity>())
    /** Opens the activity [T], as [launchActivity] does. */
    inline fun <reified T : Activity> goPage() = launchActivity(T::class)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
