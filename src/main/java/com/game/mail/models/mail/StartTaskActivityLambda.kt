package com.game.mail.models.mail

import text.StringUtils
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.room.entity.AccountEntity
import service.SyncScheduler
import analytics.AnalyticsTracker

internal class StartTaskActivityLambda(
    private val activity: MainActivity,
    private val accountEntity: AccountEntity
) : (Boolean) -> Unit {
    override fun invoke(hasNextAccount: Boolean) {
        SyncScheduler.schedule(activity, activity.queryAccountUid)
        activity.viewModel.reset()
        // Only the masked account is passed on to the next screen.
        val account = StringUtils.formatAccount(accountEntity.account)
        // finish() only schedules teardown, so the startActivity calls below still run.
        activity.finish()
        // With another account active the app restarts into it; with none left, analytics is
        // cleared and the removed account is asked to log in again.
        if (hasNextAccount) {
            activity.startActivity(
                TaskBottomActivity.createIntent(
                    activity,
                    isChangeLanguage = true,
                    account = account
                )
            )
        } else {
            AnalyticsTracker.clearAccount()
            activity.startActivity(
                TaskBottomActivity.createIntent(
                    activity,
                    isReLogin = true,
                    account = account
                )
            )
        }
    }
}
