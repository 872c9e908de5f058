/*
 * Describes one stored mail as a Room table row, indexed on mailId, and copies it field by field
 * into and out of an Android Parcel. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order with the same types, because the parcel carries no field names.
 * Booleans travel as one byte, 1 or 0. replyMessage nests another MailEntity recursively. checked
 * and replyMessage are kept out of the table by @Ignore, yet both still go through the parcel.
 */
package com.game.mail.room.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 邮件实体类
 */
@SuppressLint("ParcelCreator")
@Entity(indices = [Index(value = ["mailId"])])
class MailEntity() : Parcelable {
    var delayedOperation = 0

    /**
     * 主键，自增
     */
    @PrimaryKey(autoGenerate = true)
    var mailId: Long = 0

    /**
     * 唯一id
     */
    var uid: Long = 0

    /**
     * 邮件主题
     */
    var subject: String = ""

    /**
     * 邮件发送时间 毫秒
     */
    var sentDate: Long = 0

    /**
     * 邮件接受时间 毫秒
     */
    var receivedDate: Long = 0

    /**
     * 是否需要已读回执
     */
    var needReply: Boolean = false

    /**
     * 是否已读
     */
    var isReaded = false

    /**
     * 是否收藏
     */
    var isFavorite = false

    /**
     * 是否有附件
     */
    var containsAttachments = false

    /**
     * 服务端唯一id
     */
    var messageID: String = ""

    var messageNum = 0

    /**
     * 手机唯一绑定的账号
     */
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    var account: String = ""

    /**
     * 邮件所在的文件夹名称
     */
    var folderName: String = ""
    var full: Boolean = false

    /**
     * 邮件文内容
     */
    var content = ""

    /**
     * 邮件文内容 摘要
     */
    var abstractStr = ""

    var json = ""

    /**
     * 账号 + 文件夹名 + uid + messageID
     */
    var mailKey: String = ""
        get() = account + folderName + uid + messageID

    @Ignore
    var checked = false

    /**
     * 是否是回复消息
     */
    var isReply = false

    /**
     * 是否作为全部回复
     */
    var isReplyAll = false
    /**
     * 回复邮件
     */
    @Ignore
    var replyMessage: MailEntity? = null

    constructor(parcel: Parcel) : this() {
        mailId = parcel.readLong()
        uid = parcel.readLong()
        subject = parcel.readString().orEmpty()
        sentDate = parcel.readLong()
        receivedDate = parcel.readLong()
        // Any non-zero byte reads as true, although writeToParcel only ever writes 1 or 0.
        needReply = parcel.readByte() != 0.toByte()
        isReaded = parcel.readByte() != 0.toByte()
        isFavorite = parcel.readByte() != 0.toByte()
        containsAttachments = parcel.readByte() != 0.toByte()
        messageID = parcel.readString().orEmpty()
        messageNum = parcel.readInt()
        account = parcel.readString().orEmpty()
        folderName = parcel.readString().orEmpty()
        full = parcel.readByte() != 0.toByte()
        content = parcel.readString().orEmpty()
        abstractStr = parcel.readString().orEmpty()
        json = parcel.readString().orEmpty()
        // The value read here lands in the backing field, but the getter never returns it. The
        // getter always concatenates account, folderName, uid and messageID, so "a", "INBOX", 5
        // and "m" give "aINBOX5m".
        mailKey = parcel.readString().orEmpty()
        checked = parcel.readByte() != 0.toByte()
        isReply = parcel.readByte() != 0.toByte()
        isReplyAll = parcel.readByte() != 0.toByte()
        // A null written by writeParcelable comes back as null. A non-null reply is rebuilt by
        // this same constructor, so a chain of replies is restored level by level.
        replyMessage = parcel.readParcelable(MailEntity::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every String field here is non-null, so no null is written. The reader still maps a null
     * string to empty with orEmpty.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(mailId)
        parcel.writeLong(uid)
        parcel.writeString(subject)
        parcel.writeLong(sentDate)
        parcel.writeLong(receivedDate)
        parcel.writeByte(if (needReply) 1 else 0)
        parcel.writeByte(if (isReaded) 1 else 0)
        parcel.writeByte(if (isFavorite) 1 else 0)
        parcel.writeByte(if (containsAttachments) 1 else 0)
        parcel.writeString(messageID)
        parcel.writeInt(messageNum)
        parcel.writeString(account)
        parcel.writeString(folderName)
        parcel.writeByte(if (full) 1 else 0)
        parcel.writeString(content)
        parcel.writeString(abstractStr)
        parcel.writeString(json)
        parcel.writeString(mailKey)
        parcel.writeByte(if (checked) 1 else 0)
        parcel.writeByte(if (isReply) 1 else 0)
        parcel.writeByte(if (isReplyAll) 1 else 0)
        parcel.writeParcelable(replyMessage, flags)
    }

    override fun toString(): String {
        return "MailEntity(mailId=$mailId, uid=$uid, subject='$subject', sentDate=$sentDate, receivedDate=$receivedDate, needReply=$needReply, isReaded=$isReaded, isFavorite=$isFavorite, containsAttachments=$containsAttachments, messageID='$messageID', messageNum=$messageNum, account='$account', folderName='$folderName', full=$full, content='$content', abstractStr='$abstractStr', json='$json', checked=$checked, isReply=$isReply, isReplyAll=$isReplyAll, replyMessage=$replyMessage)"
    }

    companion object CREATOR : Parcelable.Creator<MailEntity> {
        override fun createFromParcel(parcel: Parcel): MailEntity {
            return MailEntity(parcel)
        }

        override fun newArray(size: Int): Array<MailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
