/*
 * Builds the settings screen: each row either opens another screen, asks for confirmation before
 * logging out, or is handed to a shared click listener object built with this activity and a
 * number. The header avatar and name come from AccountSession's current account. They are read
 * once during setup and again whenever a "SwitchAccountEvent" is observed, with this activity as
 * the observer's owner. Logging out stops the fetch service, clears the session and two stored
 * keys, opens the start screen and finishes this activity.
 */
package com.game.mail.models.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import com.game.mail.R
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.service.FetchService
import com.game.mail.utils.PreferenceStore
import app.mail.core.AccountSession
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivitySettingBinding
import com.game.mail.dialog.ClickHandler
import com.game.mail.dialog.DialogClickListener4
import com.game.mail.dialog.MailDialogs
import com.game.mail.dialogfragment.DialogClickListener2
import com.game.mail.models.im.list.MultiClickListener
import com.game.mail.models.language.LanguageActivity
import com.game.mail.models.notification.datetime.NotificationDatetimeActivity
import com.game.mail.models.sign.SignManagerActivity
import bus.EventBus

class SettingActivity : BaseBindingActivity<ActivitySettingBinding>() {

    override fun getLayoutId() = R.layout.activity_setting

    override fun initViews(savedInstanceState: Bundle?) = with(binding) {
        titleToolbar.setOnBackClickListener {
            finish()
        }

        deleteTv.setOnClickListener {
            // loginOut is only reached from the callback given to the dialog, so tapping the row
            // alone clears nothing.
            MailDialogs.showWithdrawMailDialog(this@SettingActivity){
                loginOut()
            }
        }

        themeTv.setOnClickListener {
            changeTheme()
        }

        notificationTv.setOnClickListener {
            launchActivity(NotificationDatetimeActivity::class)
        }

        languageTv.setOnClickListener {
            launchActivity(LanguageActivity::class)
        }

        aiTv.setOnClickListener {
            goPage<AiSettingActivity>()
        }

        promptTv.setOnClickListener {
        }

        signTv.setOnClickListener {
            launchActivity(SignManagerActivity::class)
        }

        // the rows the shared click handlers serve: accounts, about, FAQ page, mail to support, rating
        root.findViewById<View>(R.id.accountTv)!!.setOnClickListener(DialogClickListener2(this@SettingActivity, 9))
        // Each findViewById result is forced with !!, so a layout without one of these ids throws
        // NullPointerException during initViews.
        root.findViewById<View>(R.id.aboutTv)!!.setOnClickListener(DialogClickListener4(this@SettingActivity, 10))
        // The help row uses the ClickHandler from the avatar package, written out in full because
        // the imported ClickHandler from the dialog package serves the feedback row below; both
        // get 11.
        root.findViewById<View>(R.id.helpTv)!!.setOnClickListener(com.game.mail.models.avatar.ClickHandler(this@SettingActivity, 11))
        root.findViewById<View>(R.id.feedbackTv)!!.setOnClickListener(ClickHandler(this@SettingActivity, 11))
        root.findViewById<View>(R.id.rateTv)!!.setOnClickListener(MultiClickListener(this@SettingActivity, 7))

        avatarNameView.setTextSize(12f)
        val current = AccountSession.getCurrentAccount()
        val currentAccount = current.accountEntity
        avatarNameView.setData(currentAccount.nickname, currentAccount.account, currentAccount.avatarColor,
            currentAccount.avatarImage, current.mailAccountEntity)

        // The header is filled once above and refilled here on every "SwitchAccountEvent". The
        // payload is ignored and the current account is read again.
        EventBus.get("SwitchAccountEvent").observe<Any?>(this@SettingActivity) { _ ->
            val current = AccountSession.getCurrentAccount()
            val currentAccount = current.accountEntity
            avatarNameView.setData(currentAccount.nickname, currentAccount.account, currentAccount.avatarColor,
                currentAccount.avatarImage, current.mailAccountEntity)
        }

    }

    /**
     * Leaves the current mailbox: the sync service stops, the session and the stored account keys are cleared, and
     * the start screen opens in its logged-out state.
     */
    private fun loginOut() {
        // stopService with an explicit intent has no effect and returns false when the service is
        // not running, so logging out works either way.
        stopService(Intent(this, FetchService::class.java))
        AnalyticsTracker.clearAccount()
        AccountSession.clearCache()
        PreferenceStore.remove("ACCOUNT_KEY")
        PreferenceStore.remove("REAL_ACCOUNT_KEY")
        startActivity(TaskBottomActivity.createIntent(this, isLogout = true))
        // finish() takes settings off the back stack, so Back from the start screen does not
        // return to a screen that still shows the cleared account.
        finish()
    }

    /**
     * 切换主题
     */
    private fun changeTheme() {

    }

}
