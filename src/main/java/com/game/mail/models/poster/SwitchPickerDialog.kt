/*
 * Starts with an empty list adapter and fills it from the account LiveData, so the dialog shows as
 * soon as it opens and its rows appear or change as data arrives.
 */
package com.game.mail.models.poster

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.mail.core.AppState
import com.game.mail.models.account.AccountViewModel

/** The compose screen's switch button: the mailboxes on this device; a tap hands the chosen address to [onPicked]. */
class SwitchPickerDialog : DialogFragment() {

    companion object {
        fun newInstance(onPicked: (String) -> Unit) = SwitchPickerDialog().apply { this.onPicked = onPicked }
    }

    private var onPicked: ((String) -> Unit)? = null
    /**
     * Fragment-scoped, so this is a view model instance of its own, not the hosting activity's.
     */
    private val accountViewModel by viewModels<AccountViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val accounts = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        // ArrayAdapter notifies the list on clear and addAll, so each emission replaces the rows
        // in place.
        accountViewModel.allAccountViewLiveData.observe(this) { list ->
            accounts.clear()
            accounts.addAll(list.map { it.accountEntity.account })
        }
        return AlertDialog.Builder(requireContext()).setTitle(AppState.language.exchangeAccountStr)
            .setAdapter(accounts) { _, position ->
                onPicked?.invoke(accounts.getItem(position)!!)
                dismissAllowingStateLoss()
            }.create()
    }
}
