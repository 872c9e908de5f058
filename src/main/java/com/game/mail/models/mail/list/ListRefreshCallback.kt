/*
 * Reloads the list through reloadIfAllMail whenever notified; the flag's value is ignored.
 */
package com.game.mail.models.mail.list

class ListRefreshCallback(private val fragment: MailListFragment) : (Boolean?) -> Unit {
    override fun invoke(isRefreshing: Boolean?) {
        fragment.reloadIfAllMail()
    }
}
