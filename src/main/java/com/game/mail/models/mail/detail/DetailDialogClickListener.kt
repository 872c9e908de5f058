/*
 * Click listener for two unrelated dialog actions, chosen by kind, with argument1 and argument2
 * read differently for each kind. Kind 0 opens ContractDetailActivity for a nickname from a
 * MailDetailFragment. Any other kind asks a Web3BrowserFragment to show a password dialog.
 */
package com.game.mail.models.mail.detail

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.game.mail.models.contract.detail.ContractDetailActivity
import com.game.mail.models.wallet.browser.TrueCallbackAdapter
import com.game.mail.models.wallet.browser.Web3BrowserFragment
import com.game.mail.room.entity.ContractEntity

class DetailDialogClickListener(
    private val host: com.game.mail.base.BaseBindingFragment<*>,
    private val argument1: Any?, private val argument2: Any?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = host as MailDetailFragment
                val nickName = argument1 as String
                // The entity may be null. In that case both avatar fields are passed as null, the
                // address falls back to an empty string and the contract id to 0L.
                val entity = argument2 as ContractEntity?
                val context = fragment.requireContext()
                fragment.startActivity(
                    ContractDetailActivity.ContractDetailIntents.createIntent(
                        context,
                        nickName,
                        entity?.avatarColor,
                        entity?.avatarImage,
                        entity?.mailAddress ?: "",
                        entity?.contractId ?: 0L
                    )
                )
            }
            else -> {
                val fragment = host as Web3BrowserFragment
                val dialog = argument1 as AlertDialog
                @Suppress("UNCHECKED_CAST")
                val callback = argument2 as (Boolean) -> Unit
                // The raw Boolean callback is wrapped in TrueCallbackAdapter and passed to
                // showPasswordDialog together with the AlertDialog taken from argument1.
                fragment.showPasswordDialog(dialog, TrueCallbackAdapter(callback))
            }
        }
    }
}
