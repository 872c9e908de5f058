/*
 * Runs one of two click actions, chosen by kind: passing an input field's text and its dialog to a
 * callback, or opening a wallet history URL with the wallet's address filled in. The three untyped
 * constructor arguments are cast to the chosen kind's types only when a click arrives, so callers
 * must pass them in that kind's order.
 */
package com.game.mail.dialog

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.game.mail.models.wallet.db.entity.WalletView
import com.game.mail.models.wallet.token.WalletTokenDetailFragment
import com.game.mail.utils.MailUtils
import java.io.Serializable

internal class DialogActionClickListener(first: Any?, second: Serializable, kind: Int, third: Any) : View.OnClickListener {
    // Selects which click action this listener performs.
    private val kind: Int
    private val first: Any?
    private val second: Any
    private val third: Any

    init {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val editText = first as EditText?
                val callBack = second as (String, AlertDialog) -> Unit
                val dialog = third as AlertDialog
                // A missing field or missing text becomes an empty string, so the callback still
                // runs with empty input.
                val value = (editText?.text?.toString() ?: "")
                callBack(value, dialog)
            }
            else -> {
                val walletTokenDetailFragment = first as WalletTokenDetailFragment
                val transferContractHistoryUrl = second as String
                val walletView = third as WalletView
                // Every case-sensitive occurrence of the literal marker in the URL is replaced by
                // the wallet's address before it is opened. requireContext throws if the fragment
                // is no longer attached.
                MailUtils.openUrl(walletTokenDetailFragment.requireContext(), transferContractHistoryUrl.replace("gameappwalletaddress", walletView.walletEntity.address, false))
            }
        }
    }
}
