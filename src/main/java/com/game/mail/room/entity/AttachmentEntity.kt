/*
 * Room row for one attachment, tied to its mail by mailId and to its mailbox by the
 * case-insensitive account column, and passed between screens as a Parcelable. The Parcel
 * constructor and writeToParcel must walk the fields in the same order and with the same types,
 * because a Parcel holds no field names. A field added in only one of them shifts every later
 * value.
 */
package com.game.mail.room.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An attachment of a mail.
 */
@SuppressLint("ParcelCreator")
@Entity
class AttachmentEntity() : Parcelable {
    /**
     * Primary key, auto-generated
     */
    @PrimaryKey(autoGenerate = true)
    var attachmentId: Long = 0

    /**
     * MailEntity.mailId of the mail that carries it
     */
    var mailId: Long = 0

    /**
     * Name of the saved file
     */
    var fileName: String = ""

    /**
     * Name given in the mail
     */
    var originalName: String = ""

    var mailSubject: String = ""

    /**
     * Local path once downloaded
     */
    var filePath: String = ""

    var folderName: String = ""

    var fromAddress: String = ""

    var sentDate: Long = 0

    /**
     * Size in bytes
     */
    var size: Long = 0

    var receivedDate: Long = 0

    /**
     * NOCASE, as on the account column of AccountEntity and ContractEntity, so a query for an
     * attachment's mailbox matches however the address was cased when stored.
     */
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    var account: String = ""

    var messageID: String = ""

    /**
     * MIME type of the part
     */
    var partType: String = ""

    /**
     * File extension, used to group attachments
     */
    var extensionName: String = ""

    /**
     * Reads in the order that writeToParcel writes, one field after the other.
     */
    constructor(parcel: Parcel) : this() {
        attachmentId = parcel.readLong()
        mailId = parcel.readLong()
        // readString is typed nullable; orEmpty keeps every String field non-null by turning a
        // null read into "".
        fileName = parcel.readString().orEmpty()
        originalName = parcel.readString().orEmpty()
        mailSubject = parcel.readString().orEmpty()
        filePath = parcel.readString().orEmpty()
        folderName = parcel.readString().orEmpty()
        fromAddress = parcel.readString().orEmpty()
        sentDate = parcel.readLong()
        size = parcel.readLong()
        receivedDate = parcel.readLong()
        account = parcel.readString().orEmpty()
        messageID = parcel.readString().orEmpty()
        partType = parcel.readString().orEmpty()
        extensionName = parcel.readString().orEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The written layout is long, long, six strings, three longs, four strings; change it only
     * together with the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(attachmentId)
        parcel.writeLong(mailId)
        parcel.writeString(fileName)
        parcel.writeString(originalName)
        parcel.writeString(mailSubject)
        parcel.writeString(filePath)
        parcel.writeString(folderName)
        parcel.writeString(fromAddress)
        parcel.writeLong(sentDate)
        parcel.writeLong(size)
        parcel.writeLong(receivedDate)
        parcel.writeString(account)
        parcel.writeString(messageID)
        parcel.writeString(partType)
        parcel.writeString(extensionName)
    }

    override fun toString(): String {
        return "AttachmentEntity(attachmentId=$attachmentId, mailId=$mailId, fileName=$fileName, originalName=$originalName, mailSubject=$mailSubject, filePath=$filePath, folderName=$folderName, fromAddress=$fromAddress, sentDate=$sentDate, size=$size, receivedDate=$receivedDate, account=$account, messageID=$messageID, partType=$partType, extensionName=$extensionName)"
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * when it rebuilds an AttachmentEntity, including inside lists and arrays.
     */
    companion object CREATOR : Parcelable.Creator<AttachmentEntity> {
        override fun createFromParcel(parcel: Parcel): AttachmentEntity {
            return AttachmentEntity(parcel)
        }

        override fun newArray(size: Int): Array<AttachmentEntity?> {
            return arrayOfNulls(size)
        }
    }
}
