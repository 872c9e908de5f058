/*
 * Handles the keyboard search action on ContractListActivity's search field by hiding the
 * keyboard. Filtering already runs on each text change.
 */
package com.game.mail.models.contract.list

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.game.mail.utils.KeyboardUtils

internal class SearchEditorActionListener(
    private val activity: ContractListActivity
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean =
        when (actionId) {
            // Returning true consumes the search action. Other actions return false so the default
            // handling still runs.
            EditorInfo.IME_ACTION_SEARCH -> {
                KeyboardUtils.hideKeyboard(activity.binding.a)
                true
            }
            else -> false
        }
}
