/*
 * Merges the checked read and unread mails, deletes them through the view model and ends edit
 * mode.
 */
package com.game.mail.models.mail.list

import android.view.View

/**
 * Deletes the checked mails (to the deleted folder, or for good from there) and leaves edit mode.
 * Nothing checked only leaves edit mode.
 */
class DeleteCheckedClickListener(private val fragment: MailListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val (read, unread) = fragment.getCheckedMails()
        val mails = read + unread
        // Guarded so an empty array never reaches deleteMail.
        if (mails.isNotEmpty()) {
            fragment.viewModel.deleteMail(mails.toTypedArray())
        }
        // Runs whether or not anything was deleted.
        fragment.setEditMode(false, false)
    }
}
