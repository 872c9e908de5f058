/*
 * Function object that forwards a long-clicked history entry to the search fragment's
 * onItemLongClick.
 */
package com.game.mail.models.wallet.browser

import com.game.mail.models.wallet.db.entity.BrowserHistoryEntity

class ItemLongClickReference(
    private val receiver: BrowserSearchFragment
) : (BrowserHistoryEntity) -> Unit {

    override fun invoke(entity: BrowserHistoryEntity) {
        receiver.onItemLongClick(entity)
    }
}
