/*
 * Runs one of two actions, chosen by the type given at construction. Type 0 refreshes the
 * fragment's mail list. Any other value starts junk deletion on the view model's IO scope, hides
 * the loading view and shows the cleared message.
 */
package com.game.mail.models.mail.list

import android.view.View
import androidx.lifecycle.viewModelScope
import com.game.mail.models.mail.RealDeleteJunkCoroutine
import com.game.mail.utils.UiUtils
import kotlinx.coroutines.Dispatchers
import app.mail.core.AppState
import kotlinx.coroutines.launch

class ActionClickListener(
    private val type: Int,
    private val mailFragment: MailListFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fragment = mailFragment
                fragment.refreshList()
            }
            else -> {
                val fragment = mailFragment
                // launch returns at once, so the loading view is hidden and the toast shown while
                // the deletion may still be running.
                fragment.viewModel.viewModelScope.launch(Dispatchers.IO) { RealDeleteJunkCoroutine(fragment.viewModel).invoke() }
                fragment.hideLoadingView()
                UiUtils.showToast(AppState.language.clearedStr)
            }
        }
    }
}
