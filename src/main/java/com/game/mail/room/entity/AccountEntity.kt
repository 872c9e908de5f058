package com.game.mail.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A mailbox signed in on this phone, with its server settings.
 */
@Entity
class AccountEntity() {
    /**
     * Primary key, auto-generated
     */
    @PrimaryKey(autoGenerate = true)
    var accountId: Long = 0

    /**
     * Mail address of the mailbox, compared without case
     */
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    var account: String = ""

    /**
     * Mailbox password as stored by the login flow
     */
    var password: String = ""

    /**
     * Name shown as the sender
     */
    var nickname: String = ""

    /**
     * Time of the last login, milliseconds; the newest login is the current account
     */
    var loginDate: Long = 0

    /**
     * Whether remote images in mail are shown
     */
    var showImageInMail: Boolean = false

    /**
     * Path of the avatar picture
     */
    var avatarImage: String = ""

    /**
     * Background colour of the letter avatar
     */
    var avatarColor: Int = 0

    /**
     * Whether new mail raises a notification
     */
    var isOpenNotification: Boolean = false

    /**
     * Whether the mailbox is polled for new mail
     */
    var isReceiveMail: Boolean = false

    /**
     * Signature appended to outgoing mail
     */
    var sign: String = ""

    /**
     * Whether the signature is appended
     */
    var signOpen: Boolean = false

    /**
     * Receiving protocol, IMAP or POP3
     */
    var protocolType: String = ""

    /**
     * Receiving server host
     */
    var host: String = ""

    /**
     * Receiving server port
     */
    var port: Int = 0

    /**
     * Whether the receiving server uses SSL
     */
    var isSSL: Boolean = false

    /**
     * Sending server host
     */
    var smtpHost: String = ""

    /**
     * Sending server port
     */
    var smtpPort: Int = 0

    /**
     * Whether the sending server uses SSL
     */
    var smtpIsSSL: Boolean = false

    /**
     * Mailbox whose mail this account shows (MailEntity.account)
     */
    var parentAccount: String = ""

    /**
     * Uid of the own-backend account (MailAccountEntity.uid), 0 for a third-party mailbox
     */
    var gameUID: Long = 0

    /**
     * Whether the user changed the default signature
     */
    var changeSign: Boolean = false

    /**
     * The class overrides toString but not equals or hashCode. Two instances loaded for the same
     * accountId are therefore different objects and compare unequal, so code that matches accounts
     * has to compare accountId or account itself.
     */
    override fun toString(): String {
        return "AccountEntity(accountId=$accountId, account=$account, password=$password, nickname=$nickname, loginDate=$loginDate, showImageInMail=$showImageInMail, avatarImage=$avatarImage, avatarColor=$avatarColor, isOpenNotification=$isOpenNotification, isReceiveMail=$isReceiveMail, sign=$sign, signOpen=$signOpen, protocolType=$protocolType, host=$host, port=$port, isSSL=$isSSL, smtpHost=$smtpHost, smtpPort=$smtpPort, smtpIsSSL=$smtpIsSSL, parentAccount=$parentAccount, gameUID=$gameUID, changeSign=$changeSign)"
    }
}
