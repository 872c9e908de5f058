/*
 * Read-only Room view that pairs each AccountEntity with its backend MailAccountEntity and its
 * unread INBOX count. The two tables share no column name, so "select *" maps every column
 * straight into the two embedded objects without prefixes.
 */
package com.game.mail.room.entity

import androidx.room.DatabaseView
import androidx.room.Embedded

/**
 * An account with its backend account (left join, so null for a third-party mailbox) and the
 * count of its unread INBOX mail. The SQL is the one Migration7To8 creates.
 */
@DatabaseView(
    "select *," +
            "(select count(M.account) from MailEntity as M where M.account =A.parentAccount and M.isReaded == 0 and folderName = 'INBOX') as unReadCount " +
            " from AccountEntity as A left join MailAccountEntity as MA on MA.uid = A.gameUID"
)
class AccountView() {
    @Embedded
    var accountEntity = AccountEntity()

    /**
     * When the left join finds no MailAccountEntity row (gameUID 0 or an unknown uid), all its
     * columns are null and Room leaves this field null.
     */
    @Embedded
    var mailAccountEntity: MailAccountEntity? = null

    /**
     * Unread mail in the INBOX of accountEntity.parentAccount
     */
    var unReadCount = 0

    /**
     * Name shown for the account: the mailbox nickname, else the backend nickname; empty when
     * neither is set (callers then show the address).
     */
    val nickname: String
        get() = accountEntity.nickname.ifEmpty { mailAccountEntity?.accountNickName.orEmpty() }

    override fun toString(): String {
        return "AccountView(accountEntity=$accountEntity, mailAccountEntity=$mailAccountEntity, unReadCount=$unReadCount)"
    }
}
