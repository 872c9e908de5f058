/*
 * Ends the payment flow. On success it returns the chosen plan to the calling activity and closes
 * it. On failure it looks up the current account's email and lets LoginRequiredHandler choose the
 * next screen.
 */
package com.game.mail.models.register.fragment.pay

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.lifecycle.Observer
import app.mail.core.AccountSession
import com.game.mail.models.vip.MyVipActivity

class PayCompleteHandler(
    private val fragment: PayFragment
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            fragment.dismissLoading()
            // Only state 3 also opens MyVipActivity with the open flag before this activity
            // closes.
            if (fragment.state == 3) {
                val intent = Intent(
                    fragment.requireContext(),
                    MyVipActivity::class.java
                )
                intent.putExtra("open", true)
                fragment.startActivity(intent)
            }
            val data = Intent().apply {
                putExtra("vipId", fragment.selectedPayment?.id)
                // Elvis binds tighter than >, so this compares (selected id or 0) with (vipId or
                // -1). For example, id 3 against vipId 2 gives true, and a null vipId counts as
                // -1.
                putExtra(
                    "isUpgrade",
                    (fragment.selectedPayment?.id
                        ?: 0) > fragment.vipId ?: -1
                )
            }
            fragment.requireActivity().setResult(RESULT_OK, data)
            fragment.requireActivity().finish()
        } else {
            val emailSource = fragment.accountViewModel
                .getAccountEmailAsync(accountEntity = AccountSession.getCurrentAccount().accountEntity)
            emailSource.observe(
                fragment.viewLifecycleOwner,
                Observer(LoginRequiredHandler(fragment))
            )
        }
    }
}
