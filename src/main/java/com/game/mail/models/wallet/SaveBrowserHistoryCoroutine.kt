/*
 * Stores a page visit in browser history unless its URL equals the latest entry that the DAO
 * returns for false.
 */
package com.game.mail.models.wallet

import com.game.mail.models.wallet.db.entity.BrowserHistoryEntity
import app.mail.core.AccountSession

suspend fun WalletViewModel.saveBrowserHistory(url: String, image: String, newTitle: String) {
    val browserHistoryEntity = dao.getLatestRecommendedBrowserHistory(false)
    if ((browserHistoryEntity?.url ?: "") == url) {
        return
    }
    val entity = BrowserHistoryEntity()
    entity.url = url
    entity.iconUrl = image
    entity.name = newTitle
    // The stored time is the current clock plus AccountSession.lastLoadTime.
    entity.insertTime = System.currentTimeMillis() + AccountSession.lastLoadTime
    dao.insertBrowserHistory(entity)
}
