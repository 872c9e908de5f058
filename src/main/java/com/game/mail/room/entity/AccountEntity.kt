package com.game.mail.room.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A mailbox signed in on this phone, with its server settings.
 */
@SuppressLint("ParcelCreator")
@Entity
class AccountEntity() : Parcelable {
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
     * Reads in the order that writeToParcel writes, one field after the other.
     */
    constructor(parcel: Parcel) : this() {
        accountId = parcel.readLong()
        account = parcel.readString().orEmpty()
        password = parcel.readString().orEmpty()
        nickname = parcel.readString().orEmpty()
        loginDate = parcel.readLong()
        showImageInMail = parcel.readByte() != 0.toByte()
        avatarImage = parcel.readString().orEmpty()
        avatarColor = parcel.readInt()
        isOpenNotification = parcel.readByte() != 0.toByte()
        isReceiveMail = parcel.readByte() != 0.toByte()
        sign = parcel.readString().orEmpty()
        signOpen = parcel.readByte() != 0.toByte()
        protocolType = parcel.readString().orEmpty()
        host = parcel.readString().orEmpty()
        port = parcel.readInt()
        isSSL = parcel.readByte() != 0.toByte()
        smtpHost = parcel.readString().orEmpty()
        smtpPort = parcel.readInt()
        smtpIsSSL = parcel.readByte() != 0.toByte()
        parentAccount = parcel.readString().orEmpty()
        gameUID = parcel.readLong()
        changeSign = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(accountId)
        parcel.writeString(account)
        parcel.writeString(password)
        parcel.writeString(nickname)
        parcel.writeLong(loginDate)
        parcel.writeByte(if (showImageInMail) 1 else 0)
        parcel.writeString(avatarImage)
        parcel.writeInt(avatarColor)
        parcel.writeByte(if (isOpenNotification) 1 else 0)
        parcel.writeByte(if (isReceiveMail) 1 else 0)
        parcel.writeString(sign)
        parcel.writeByte(if (signOpen) 1 else 0)
        parcel.writeString(protocolType)
        parcel.writeString(host)
        parcel.writeInt(port)
        parcel.writeByte(if (isSSL) 1 else 0)
        parcel.writeString(smtpHost)
        parcel.writeInt(smtpPort)
        parcel.writeByte(if (smtpIsSSL) 1 else 0)
        parcel.writeString(parentAccount)
        parcel.writeLong(gameUID)
        parcel.writeByte(if (changeSign) 1 else 0)
    }

    override fun toString(): String {
        return "AccountEntity(accountId=$accountId, account=$account, password=$password, nickname=$nickname, loginDate=$loginDate, showImageInMail=$showImageInMail, avatarImage=$avatarImage, avatarColor=$avatarColor, isOpenNotification=$isOpenNotification, isReceiveMail=$isReceiveMail, sign=$sign, signOpen=$signOpen, protocolType=$protocolType, host=$host, port=$port, isSSL=$isSSL, smtpHost=$smtpHost, smtpPort=$smtpPort, smtpIsSSL=$smtpIsSSL, parentAccount=$parentAccount, gameUID=$gameUID, changeSign=$changeSign)"
    }

    companion object CREATOR : Parcelable.Creator<AccountEntity> {
        override fun createFromParcel(parcel: Parcel): AccountEntity {
            return AccountEntity(parcel)
        }

        override fun newArray(size: Int): Array<AccountEntity?> {
            return arrayOfNulls(size)
        }
    }
}
