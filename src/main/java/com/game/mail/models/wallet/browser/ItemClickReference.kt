/*
 * Passes each clicked history entry straight to the fragment's onItemClick, as a one-argument
 * function object.
 */
package com.game.mail.models.wallet.browser

import com.game.mail.models.wallet.db.entity.BrowserHistoryEntity

class ItemClickReference(private val fragment: BrowserSearchFragment) :
    Function1<BrowserHistoryEntity, Unit> {

    override fun invoke(entity: BrowserHistoryEntity) {
        fragment.onItemClick(entity)
    }
}
