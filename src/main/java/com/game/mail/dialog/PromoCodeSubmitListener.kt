/*
 * Checks a promo code typed into a dialog. If the code is not blank, the listener puts the dialog
 * into a loading state and hands the dialog and the code to the submit callback.
 */
package com.game.mail.dialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.game.mail.R
import app.mail.core.AppState
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.utils.UiUtils

internal class PromoCodeSubmitListener(codeInput: EditText?, tvNext: TextView, dialog: AlertDialog, submitClickListener: (AlertDialog, String) -> Unit) : View.OnClickListener {
    private val tvNext: TextView
    private val dialog: AlertDialog
    private val codeInput: EditText?
    val submitClickListener: (AlertDialog, String) -> Unit

    override fun onClick(v: View) {
        val codeInput = this.codeInput
        val code = codeInput?.text?.toString() ?: ""
        // Whitespace-only input counts as blank, so in that case only a toast is shown and nothing
        // is submitted.
        if (code.isBlank()) {
            UiUtils.showToast(AppState.language.pleaseInputPromoCodeStr)
        } else {
            // Clearing and disabling the next button blocks a second submit while the request is
            // pending. This listener never restores the button.
            tvNext.text = ""
            tvNext.isEnabled = false
            dialog.findViewById<View?>(R.id.layoutLoading)?.let { it.setVisibleOrGone(true) }
            submitClickListener(dialog, code)
        }
    }

    init {
        this.codeInput = codeInput
        this.tvNext = tvNext
        this.dialog = dialog
        this.submitClickListener = submitClickListener
    }
}
