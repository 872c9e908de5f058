/*
 * Reacts to the result code of an account deletion. It first cancels the scheduled sync for the
 * activity's current uid, then either shows a failure toast or opens the next screen and closes
 * the activity. Code 1 opens the login screen with the formatted account. Code 2 resets the view
 * model, reschedules sync, starts FetchService and opens the task screen. Code 3 resets, stops
 * FetchService, clears both stored account keys and opens the login screen.
 */
package com.game.mail.models.user

import android.content.Intent
import android.os.Bundle
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.room.entity.AccountEntity
import com.game.mail.service.FetchService
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import app.mail.core.AppState.language
import service.SyncScheduler
import text.StringUtils

class AccountActionHandler(private val activity: UserActivity, private val accountEntity: AccountEntity) : (Int?) -> Unit {

   override operator fun invoke(action: Int?) {
      val account = StringUtils.formatAccount(accountEntity.account)
      SyncScheduler.cancel(activity, activity.currentUid)
      // Code 0 is a failure: sync stays cancelled and the activity stays open.
      if (action != null && action == 0) {
         UiUtils.showToast(language.deleteFailTipStr)
         return
      }

      // A null or unlisted code returns without finishing the activity, with sync still cancelled.
      when (action) {
         1 -> {
            val bundle = Bundle()
            bundle.putString("account", account)
            activity.startActivity(EmptyFragmentActivity.createIntent(activity, "LoginFragment", bundle))
         }
         2 -> {
            activity.viewModel.reset()
            SyncScheduler.schedule(activity, activity.currentUid)
            activity.startService(Intent(activity, FetchService::class.java))
            activity.startActivity(TaskBottomActivity.createIntent(activity, isChangeLanguage = true))
         }
         3 -> {
            activity.viewModel.reset()
            activity.stopService(Intent(activity, FetchService::class.java))
            PreferenceStore.remove("ACCOUNT_KEY")
            PreferenceStore.remove("REAL_ACCOUNT_KEY")
            val bundle = Bundle()
            bundle.putString("account", account)
            activity.startActivity(EmptyFragmentActivity.createIntent(activity, "LoginFragment", bundle))
         }
         else -> return
      }

      // Reached only by codes 1 to 3, after the next screen has been started.
      activity.finish()
   }
}
