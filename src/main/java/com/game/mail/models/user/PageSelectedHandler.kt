/*
 * Handles a tap at an adapter position in the account list. Position 0 calls onAccountItemClick
 * with null. For an account row it relies on the list's ScaleLayoutManager, and does nothing if
 * the layout manager is of another type.
 */
package com.game.mail.models.user

import com.game.mail.models.avatar.AvatarActivity
import com.game.mail.room.entity.AccountView
import com.leochuan.ScaleLayoutManager
import text.StringUtils

class PageSelectedHandler(private val activity: UserActivity) : (Int, AccountView?) -> Unit {

   override fun invoke(position: Int, accountView: AccountView?) {
      if (position == 0) {
         activity.onAccountItemClick(null)
      } else {
         val layoutManager = activity.binding.a.layoutManager
         val manager = layoutManager as? ScaleLayoutManager
         if (manager != null) {
            // A click on the centered item opens it, any other item is scrolled to the center first
            if (manager.currentPosition == position) {
               // Shifted by one for the extra first entry, as in AccountAdapter.
               val accountEntity = activity.accountViews[position - 1].accountEntity

               val name: String
               // An empty nickname falls back to the formatted account string as the display name.
               if (accountEntity.nickname.isEmpty()) {
                  name = StringUtils.formatAccount(accountEntity.account)
               } else {
                  name = accountEntity.nickname
               }

               activity.startActivity(AvatarActivity.IntentBuilder.createIntent2(activity, accountEntity.account, name, accountEntity.avatarColor, accountEntity.avatarImage))
               // The user screen closes after AvatarActivity has been started.
               activity.finish()
            } else {
               activity.binding.a.smoothScrollToPosition(position)
            }
         }
      }

   }
}
