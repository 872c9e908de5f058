/*
 * Loads the saved account's mails matching the star flag, then posts an emptiness flag and the
 * list only while the coroutine remains active.
 */
package com.game.mail.models.mail

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import app.mail.core.AccountSession

suspend fun MailViewModel.filterAllStared(star: Boolean) {
    val list = accountDao.queryFavoriteMails(AccountSession.savedAccount, star)
    if (currentCoroutineContext().isActive) {
        flagsLiveData.postValue(Pair(list.isEmpty(), false))
        if (list.isNotEmpty()) {
            mailListLiveData.postValue(list)
        }
    }
}
