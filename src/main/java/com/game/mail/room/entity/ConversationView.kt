/*
 * Plain pair of a contact and its newest mail; equals is not overridden, so instances compare by
 * identity.
 */
package com.game.mail.room.entity

/**
 * One row of the chat list: a contact and the newest mail exchanged with it (null when none is in
 * the folders looked at). Built in memory, not a Room view.
 */
class ConversationView(var contractEntity: ContractEntity, var mailEntity: MailEntity?) {
    override fun toString(): String {
        return "ConversationView(contractEntity=$contractEntity, mailEntity=$mailEntity)"
    }
}
