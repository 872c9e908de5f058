/*
 * Creates empty group lists; the shared FACTORY instance serves as a lazy initializer.
 */
package com.game.mail.models.mail.list

import app.ui.model.MailGroup

class ListSupplier : () -> ArrayList<MailGroup> {
    override fun invoke(): ArrayList<MailGroup> {
        return ArrayList()
    }

    companion object {
        val FACTORY = ListSupplier()
    }
}
