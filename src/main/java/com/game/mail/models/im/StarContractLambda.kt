/*
 * Reads the account's starred contracts into starContracts.
 */
package com.game.mail.models.im

import app.mail.core.AccountSession

// Star (favorite) contacts related
fun ImViewModel.starContractLambda() {
    val stars = accountDao.getStarredContracts(AccountSession.savedAccount)
    // Setting value directly must happen on the main thread.
    starContracts.value = stars
}
