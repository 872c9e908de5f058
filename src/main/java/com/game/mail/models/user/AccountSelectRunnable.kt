package com.game.mail.models.user

import com.game.mail.room.entity.AccountEntity

class AccountSelectRunnable(private val activity: UserActivity, private val accountEntity: AccountEntity) : Runnable {
   override fun run() {
      val liveData = activity.accountViewModel.resultCode
      val handler = AccountActionHandler(activity, accountEntity)
      // The observer is registered before the account is deleted so the result reaches
      // AccountActionHandler.
      liveData.observe(activity) { handler(it) }
      activity.accountViewModel.deleteAccountByAccountEntity(accountEntity)
   }
}
