/*
 * Dispatches a folder-menu click by the kind fixed at construction.
 */
package com.game.mail.models.mail.list

import android.view.View
import com.game.mail.models.account.AccountManagerActivity

/**
 * Folder menu entries without a dispatcher of their own: kind 3 opens the deleted folder, any
 * other kind opens the account manager.
 */
class FolderMenuClickListener(private val fragment: MailListFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Folder 3 is loaded with the deleted-folder title from the current language, or an
            // empty title while no language is loaded.
            3 -> fragment.onFolderLoaded(3, fragment.appViewModel.language.value?.deletedStr ?: "")
            else -> fragment.launchActivity(AccountManagerActivity::class)
        }
    }
}
