/*
 * Deletes an account and passes the view model's next result code to AccountActionHandler,
 * observing once and then unregistering.
 */
package com.game.mail.models.user

import com.game.mail.room.entity.AccountEntity

class AccountSelectRunnable(private val activity: UserActivity, private val accountEntity: AccountEntity) : Runnable {
   override fun run() {
      val liveData = activity.accountViewModel.resultCode
      val handler = AccountActionHandler(activity, accountEntity)
      // The observer is registered before the account is deleted so the result reaches
      // AccountActionHandler.
      var skipStale = liveData.value != null
      liveData.observe(activity) {
         if (skipStale) {
            skipStale = false
            return@observe
         }
         // Removed before handling so later result codes do not run the handler again.
         liveData.removeObservers(activity)
         handler(it)
      }
      activity.accountViewModel.deleteAccountByAccountEntity(accountEntity)
   }
}
