/*
 * Changes a pager's page on click. Kind 0 treats fragment as the attachment picker, and any other
 * kind treats it as the wallet home screen. The listener then sets that screen's pager to index.
 * The fragment's binding must be the matching binding type or the cast throws.
 */
package com.game.mail.dialogfragment

import android.view.View
import androidx.fragment.app.Fragment
import com.game.mail.databinding.FragmentSelectAttachmentDialogBinding
import com.game.mail.databinding.FragmentWalletHomeBinding
import com.game.mail.models.wallet.home.WalletHomeFragment

class PageSwitchClickListener(
    val fragment: Fragment,
    val index: Int,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val selectAttachmentDialogFragment = fragment as SelectAttachmentDialogFragment
                (selectAttachmentDialogFragment.dataBinding as FragmentSelectAttachmentDialogBinding).viewPager.currentItem = index
            }
            else -> {
                val walletHomeFragment = fragment as WalletHomeFragment
                (walletHomeFragment.binding as FragmentWalletHomeBinding).viewPager.currentItem = index
            }
        }
    }
}
