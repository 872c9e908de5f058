/*
 * Updates the mail list's empty views, loading view and refresh header from an (isEmpty, local)
 * pair.
 */
package com.game.mail.models.mail.list

import com.game.mail.extension.setVisibleOrGone

/**
 * Receives (empty, local) after each load: an empty result clears the list and shows the empty
 * view of the current filter; a load from the server also ends the pull to refresh.
 */
class LoadingStateHandler(private val fragment: MailListFragment) : (Pair<Boolean, Boolean>) -> Unit {
    override fun invoke(state: Pair<Boolean, Boolean>) {
        val (isEmpty, local) = state
        if (isEmpty) {
            // The groups are cleared before refresh so the adapter redraws with no rows.
            fragment.adapter.groups.clear()
            fragment.adapter.refresh()
            fragment.updateEmptyView()
        } else {
            // Only the image is hidden here; the text's visibility is set below for both cases.
            fragment.binding.ivEmpty.setVisibleOrGone(false)
        }
        fragment.binding.tvEmpty.setVisibleOrGone(isEmpty)
        // The loading view is hidden in both cases.
        fragment.hideLoadingView()
        // A local load leaves the pull-to-refresh header running. Only a server load finishes it
        // and updates the refresh state.
        if (!local) {
            fragment.binding.refreshLayout.finishRefresh()
            fragment.updateRefreshState()
        }
    }
}
