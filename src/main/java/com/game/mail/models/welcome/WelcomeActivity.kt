/*
 * Serves as the launch screen, which plays a splash video at most once per calendar day and then
 * opens registration, the main screen, or a share target. onCreate stores a device identifier if
 * none is saved and starts time calibration on the IO dispatcher. After the first language value
 * arrives it watches the account list, which sets nextAction to toRegister or toMain and restores
 * the current account. navigateNext runs once the accounts arrive when there is no video, and
 * otherwise when the video completes. onPause and onResume keep the video's playback position.
 */
package com.game.mail.models.welcome

import analytics.AnalyticsTracker
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.game.mail.R
import com.game.mail.base.BaseActivity
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.register.RegisterFragmentActivity
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.viewmodel.calibrationTime
import com.game.mail.viewmodel.initLanguage
import app.mail.core.AccountSession
import app.databinding.FrameVideoBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.UUID

class WelcomeActivity : BaseActivity() {
    companion object {
        // The screen a notification opens the app on: the launcher's first.
        const val initialIndex = 0
    }

    private lateinit var dataBinding: FrameVideoBinding
    private var savedPosition = 0
    private var showSplashVideo = false
    // Screen to open once the splash video has finished or the accounts are loaded
    private var nextAction: () -> Unit = this::toRegister
    private val accountViewModel: AccountViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = FrameVideoBinding.inflate(layoutInflater)
        setContentView(dataBinding.root)
        // The identifier is the system Android ID joined with a random UUID, and it is written
        // only while the stored value is empty, so it stays the same on later launches.
        val androidId = PreferenceStore.getInstance().getString("ANDROID_ID")
        if (androidId.isEmpty()) {
            PreferenceStore.put(
                "ANDROID_ID",
                Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID) + UUID.randomUUID(),
                false
            )
        }
        // Cleared each time this screen is created.
        AccountSession.isInitialized=false
        // A missing SPLASH_TIME defaults to -1 ms, just before the epoch and never the current
        // day, so the very first launch always plays the video.
        val lastTime = Calendar.getInstance().apply {
            timeInMillis = PreferenceStore.getInstance().getLong("SPLASH_TIME", -1L)
        }
        showSplashVideo = !MailUtils.isSameDay(lastTime, Calendar.getInstance())
        dataBinding.vv.setVisibleOrGone(showSplashVideo)
        if (showSplashVideo) {
            dataBinding.vv.setZOrderOnTop(true)
            dataBinding.vv.setOnPreparedListener { mp ->
                mp.setOnInfoListener { _, what, _ ->
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        // The view's background becomes transparent only once the first video
                        // frame renders; returning true marks each info event as handled.
                        dataBinding.vv.setBackgroundColor(0x00000000)
                    }
                    true
                }
            }
            dataBinding.vv.setVideoPath("android.resource://${packageName}/${R.raw.start_vdo}")
            dataBinding.vv.start()
            dataBinding.vv.setOnCompletionListener {
                // The time is saved only on completion, so a video that never finishes plays again
                // on the next launch the same day.
                PreferenceStore.put("SPLASH_TIME", System.currentTimeMillis())
                navigateNext()
            }
        }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            calibrationTime()
        }
        // The account list is observed only after initLanguage emits its first value, so
        // navigation waits for the language setup.
        liveData<String> {
            viewModel.initLanguage { emit(it) }
        }.observe(this) {
            accountViewModel.allAccountViewLiveData.observe(this) { accountList ->
                nextAction = if (accountList.isEmpty()) {
                    this::toRegister
                } else if (accountList.isEmpty()) {
                    this::toRegister
                } else {
                    // The account whose name equals the stored REAL_ACCOUNT_KEY becomes the
                    // session account and the analytics account; if none matches, currentAccount
                    // keeps its earlier value but toMain is still chosen.
                    val key = PreferenceStore.getString("REAL_ACCOUNT_KEY")
                    accountList.forEach { account ->
                        if (account.accountEntity.account == key) {
                            AccountSession.currentAccount = account
                            AnalyticsTracker.setAccount(account.accountEntity.account)
                        }
                    }
                    this::toMain
                }
                // With a splash video playing, navigation is left to the completion listener
                // instead.
                if (!showSplashVideo) {
                    navigateNext()
                }
            }
        }
        // Analytics is initialized and flushed only when POLICY is at least 1, so the default of 0
        // skips both.
        val statue = PreferenceStore.getInstance().getInt("POLICY", 0)
        if (statue >= 1) {
            AnalyticsTracker.init(applicationContext)
            AnalyticsTracker.flush()
        }
    }

    override fun onDestroy() {
        dataBinding.vv.stopPlayback()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        dataBinding.vv.pause()
        savedPosition = dataBinding.vv.currentPosition
    }

    override fun onResume() {
        super.onResume()
        // Resuming restarts playback from the position saved in onPause.
        if (!dataBinding.vv.isPlaying) {
            dataBinding.vv.seekTo(savedPosition)
            dataBinding.vv.start()
        }
    }

    private fun navigateNext() {
        // Share intents are retargeted to PosterActivity with their action, data and extras
        // intact, and nextAction is skipped.
        when (intent?.action) {
            Intent.ACTION_SEND,
            Intent.ACTION_SEND_MULTIPLE,
            Intent.ACTION_SENDTO -> {
                intent.setClass(this, PosterActivity::class.java)
                startActivity(intent)
                finish()
                return
            }
        }

        nextAction()
    }

    private fun toRegister() {
        finish()
        launchActivity(RegisterFragmentActivity::class)
    }

    private fun toMain() {
        finish()
        val intent = TaskBottomActivity.createIntent(this)
        // The launching intent's extras carry over to the main screen.
        intent.putExtras(getIntent())
        startActivity(intent)
    }

}
