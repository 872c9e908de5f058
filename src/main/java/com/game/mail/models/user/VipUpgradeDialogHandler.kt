/*
 * Closes the given dialog, opens RegisterVipAccountFragment with isUpgrade true in an
 * EmptyFragmentActivity, then finishes the user activity. AppItemClickHandler passes it to the
 * VIP-limit dialog.
 */
package com.game.mail.models.user

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.game.mail.models.empty.EmptyFragmentActivity

class VipUpgradeDialogHandler(private val activity: UserActivity) : (AlertDialog) -> Unit {

   override operator fun invoke(dialog: AlertDialog) {
      dialog.dismiss()
      val bundle = Bundle()
      bundle.putBoolean("isUpgrade", true)
      activity.startActivity(EmptyFragmentActivity.createIntent(activity, "RegisterVipAccountFragment", bundle))
      activity.finish()
   }
}
