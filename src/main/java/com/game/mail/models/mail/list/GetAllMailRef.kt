/*
 * Function object that, when invoked, makes the fragment load all mail through getAllMail.
 */
package com.game.mail.models.mail.list

class GetAllMailRef(private val receiver: MailListFragment) : () -> Unit {
    override fun invoke() {
        receiver.getAllMail()
    }
}
