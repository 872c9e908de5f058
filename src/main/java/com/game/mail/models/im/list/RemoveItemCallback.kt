/*
 * Handles a removal result. True drops the conversation at the stored position and tells the
 * adapter; false shows a failure toast.
 */
package com.game.mail.models.im.list

import com.game.mail.utils.UiUtils
import app.mail.core.AppState

class RemoveItemCallback (val owner: ImListFragment, val position: Int) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            with (owner) {
                conversationList.removeAt(position)
                binding.rvConversation.adapter?.notifyItemRemoved(position)
            }
        } else {
            UiUtils.showToast(AppState.language.operatingFailStr)
        }
    }
}
