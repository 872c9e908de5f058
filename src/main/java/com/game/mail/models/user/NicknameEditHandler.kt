/*
 * Handles the outcome of a nickname save, reported as a string. On success it closes the dialog
 * and writes the new nickname into the activity's text field and the account view's entities. When
 * the edited account is the current session account, it also updates the session entities and
 * posts an AvatarEvent. In every case it shows a toast with the error or success text.
 */
package com.game.mail.models.user

import androidx.appcompat.app.AlertDialog
import bus.EventBus
import com.game.mail.room.entity.AccountView
import com.game.mail.utils.UiUtils
import com.leochuan.ScaleLayoutManager
import app.mail.core.AppState.language
import app.mail.core.AccountSession
import event.AvatarEvent

class NicknameEditHandler(private val dialog: AlertDialog, private val activity: UserActivity, private val nickname: String, private val accountView: AccountView, private val scaleLayoutManager: ScaleLayoutManager) : (String) -> Unit {

   override operator fun invoke(str: String) {
      var message = str
      // An empty result means the new nickname was saved, otherwise it holds the error text
      if (str.isEmpty()) {
         dialog.dismiss()
         // Uses the nickname given at construction, since str is empty on this path.
         activity.binding.c.setText(nickname)
         val mailAccountEntity = accountView.mailAccountEntity
         if (mailAccountEntity != null) {
            mailAccountEntity.accountNickName = nickname
         }

         accountView.accountEntity.nickname = nickname
         // Only the item at the layout manager's current position is redrawn.
         activity.accountAdapter.notifyItemChanged(scaleLayoutManager.currentPosition)
         // Accounts are matched by account string; only a match updates the session copies and
         // posts the AvatarEvent for that account.
         if (AccountSession.getCurrentAccount().accountEntity.account == accountView.accountEntity.account) {
            AccountSession.getCurrentAccount().accountEntity.nickname = nickname
            val currentMailAccountEntity = AccountSession.getCurrentAccount().mailAccountEntity
            if (currentMailAccountEntity != null) {
               currentMailAccountEntity.accountNickName = nickname
            }

            EventBus.get("AvatarEvent").post(AvatarEvent(accountView.accountEntity.account))
         }

         message = language.modifySuccessStr
      }

      UiUtils.showToast(message)
   }
}
