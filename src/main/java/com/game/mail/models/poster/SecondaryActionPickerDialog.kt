/*
 * A single-choice AlertDialog configured entirely through newInstance. Cancelability goes straight
 * to DialogFragment.isCancelable, while the title, checked row, actions and callback stay in
 * fields read when the dialog is built.
 */
package com.game.mail.models.poster

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A one-choice list of [actions] under the title text [titleRes] (0 for none), row [checked] marked; a tap hands the
 * row to [onPicked] and closes the picker, which back closes only where [cancelable].
 */
class SecondaryActionPickerDialog : DialogFragment() {

    companion object {
        fun newInstance(titleRes: Int, checked: Int, cancelable: Boolean, actions: Array<String>, onPicked: (Int) -> Unit) =
            SecondaryActionPickerDialog().apply {
                this.titleRes = titleRes
                this.checked = checked
                this.isCancelable = cancelable
                this.actions = actions
                this.onPicked = onPicked
            }
    }

    private var titleRes = 0
    private var checked = 0
    private var actions: Array<String> = emptyArray()
    private var onPicked: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        // Resource id 0 is never valid, so it doubles as "no title".
        if (titleRes != 0) builder.setTitle(titleRes)
        // AlertDialog takes −1 as "no row marked"; a tap on the marked row still reports it.
        return builder.setSingleChoiceItems(actions, checked) { _, which ->
            onPicked?.invoke(which)
            // Closes even after the state is saved instead of throwing.
            dismissAllowingStateLoss()
        }.create()
    }
}
