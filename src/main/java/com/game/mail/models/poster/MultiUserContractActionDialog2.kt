/*
 * A list AlertDialog built from fields set by newInstance. The title joins every contact's
 * address, and the rows are write and, optionally, delete. AlertDialog closes itself after a row
 * is tapped.
 */
package com.game.mail.models.poster

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.mail.core.AppState
import com.game.mail.room.entity.ContractEntity

/**
 * What to do with several contacts at once: write to them, or, where [deletable], delete them. The addresses are the
 * title; a tap hands the action's row (0 write, 1 delete) to [onAction].
 */
class MultiUserContractActionDialog2 : DialogFragment() {

    companion object {
        fun newInstance(contracts: List<ContractEntity>, deletable: Boolean, onAction: (Int) -> Unit) =
            MultiUserContractActionDialog2().apply {
                this.contracts = contracts
                this.deletable = deletable
                this.onAction = onAction
            }
    }

    private var contracts: List<ContractEntity> = listOf()
    private var deletable = false
    private var onAction: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // takeIf yields null when not deletable and listOfNotNull drops it, so the rows are
        // [write] or [write, delete], and index 0 and index 1 always mean the same actions.
        val actions = listOfNotNull(AppState.language.writeMailStr, AppState.language.deleteStr.takeIf { deletable })
        // joinToString's default separator turns two contacts x and y into the title "x, y".
        return AlertDialog.Builder(requireContext()).setTitle(contracts.joinToString { it.mailAddress })
            .setItems(actions.toTypedArray()) { _, which -> onAction?.invoke(which) }.create()
    }
}
