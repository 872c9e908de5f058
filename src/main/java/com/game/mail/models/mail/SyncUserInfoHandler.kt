/*
 * Handles a user-info sync result by first posting a tracking event with elapsed time, account and
 * error code to the main thread, then branching on the code. An account error deletes the current
 * account and invokes StartTaskActivityLambda when a result code arrives, and every failure shows
 * its error message. On success, an expired VIP time opens the pay screen on each response, while
 * seven or fewer remaining days open it at most once per day.
 */
package com.game.mail.models.mail

import androidx.lifecycle.Observer
import com.game.mail.models.account.setting.SettingHelpers
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.register.fragment.pay.PayFragment
import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.DateFormats
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import kotlin.math.abs
import app.mail.core.AccountSession

internal class SyncUserInfoHandler(
        private val activity: MainActivity,
        private val startTime: Long
) : Function1<BaseResponse<*>, Unit> {
    override fun invoke(response: BaseResponse<*>) {
        // startTime must come from System.nanoTime; dividing by 1,000,000 gives whole
        // milliseconds, e.g. 2,500,000 ns becomes "2ms".
        val timeConsuming = ((System.nanoTime() - startTime) / 1000000).toString() + "ms"
        UiUtils.runOnMainThread(
                MailUtils.EventTrackTask(
                        "SYNC_USER_INFO", mapOf(
                                "time_consuming" to timeConsuming,
                                "account" to AccountSession.currentAccount.accountEntity.account,
                                "error_code" to (response.error_code ?: 0),
                                "type" to "auto"
                        )
                )
        )

        if (response.error_code != BaseResponse.CODE_SUCCESS) {
            if (BaseResponse.accountError(response.error_code)) {
                val currentAccount = AccountSession.currentAccount
                val acc = currentAccount.accountEntity
                // The rejected account is removed; code 2 means another stored account took its place.
                activity.accountViewModel.deleteAccountByAccountEntity(acc)
                activity.accountViewModel.resultCode.observe(activity, Observer { code ->
                            StartTaskActivityLambda(activity, acc).invoke(code == 2)
                        })
            }
            SettingHelpers.showErrorMessage(response, BaseResponse.Companion, response.error_code)
        } else {
            // vip_expire_at is taken as seconds and multiplied into milliseconds; a zero value
            // returns without opening anything.
            val expireTime = response.common.data.user_info.basic_info.vip_expire_at * 1000
            if (expireTime == 0L) {
                return
            }
            val diff = expireTime - System.currentTimeMillis()
            // whole days between now and the expiry time
            val days = abs(diff / 86400000).toInt()
            when {
                diff < 0 -> {
                    val bundle = PayFragment.createArguments(1, days, AccountSession.currentAccount.accountEntity.account, "")
                    val intent = EmptyFragmentActivity.IntentBuilder.createIntent(activity, "MailPayFragment", bundle)
                    activity.startActivity(intent)
                }

                // Reached only when diff is not negative; the division truncates, so 7.9 days left
                // gives 7 and the reminder applies from just under eight days.
                days <= 7 -> {
                    val key = AccountSession.savedAccount + "_Expired"
                    val lastTickTime = PreferenceStore.getLong(key, 0L)
                    // The key holds the last reminder time for the saved account; if a reminder
                    // was already shown today this returns early, so at most one shows per day.
                    if (DateFormats.isToday(lastTickTime)) return
                    PreferenceStore.put(key, System.currentTimeMillis())
                    val bundle = PayFragment.createArguments(2, days, AccountSession.currentAccount.accountEntity.account, "")
                    val intent = EmptyFragmentActivity.IntentBuilder.createIntent(activity, "MailPayFragment", bundle)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
