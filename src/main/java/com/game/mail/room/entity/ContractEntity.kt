package com.game.mail.room.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A contact (sender or recipient) of one mailbox.
 */
@SuppressLint("ParcelCreator")
@Entity(indices = [Index(value = ["mailAddress", "account"], unique = true)])
class ContractEntity() : Parcelable {
    /**
     * Primary key, auto-generated
     */
    @PrimaryKey(autoGenerate = true)
    var contractId: Long = 0

    var nickName: String = ""

    var mailAddress: String = ""

    /**
     * Mailbox the contact belongs to
     */
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    var account: String = ""

    /**
     * Date of the newest mail with this contact
     */
    var lastMailDate: Long = 0

    var avatarImage: String = ""

    var avatarColor: Int = 0

    /**
     * Pinned in the chat list
     */
    var isTop: Boolean = false

    /**
     * Starred contact
     */
    var isStar: Boolean = false

    /**
     * Whether chat messages of this contact notify
     */
    var imIsNotification: Boolean = false

    /**
     * Whether the contact shows in the chat list: a new contact does, until its conversation is removed from the
     * list or it is blacklisted (the only writers, both setting false)
     */
    var showInIm: Boolean = true

    var newestUid: Long = 0

    var contractKey: String = ""

    /**
     * Reads in the order that writeToParcel writes, one field after the other.
     */
    constructor(parcel: Parcel) : this() {
        contractId = parcel.readLong()
        nickName = parcel.readString().orEmpty()
        mailAddress = parcel.readString().orEmpty()
        account = parcel.readString().orEmpty()
        lastMailDate = parcel.readLong()
        avatarImage = parcel.readString().orEmpty()
        avatarColor = parcel.readInt()
        // Booleans travel as one byte, written as 1 or 0 by writeToParcel; any non-zero byte reads
        // back as true.
        isTop = parcel.readByte() != 0.toByte()
        isStar = parcel.readByte() != 0.toByte()
        imIsNotification = parcel.readByte() != 0.toByte()
        showInIm = parcel.readByte() != 0.toByte()
        newestUid = parcel.readLong()
        contractKey = parcel.readString().orEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order and types must match the Parcel constructor exactly: long, three strings, long,
     * string, int, four boolean bytes, long, string. A field added in only one place shifts every
     * later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(contractId)
        parcel.writeString(nickName)
        parcel.writeString(mailAddress)
        parcel.writeString(account)
        parcel.writeLong(lastMailDate)
        parcel.writeString(avatarImage)
        parcel.writeInt(avatarColor)
        parcel.writeByte(if (isTop) 1 else 0)
        parcel.writeByte(if (isStar) 1 else 0)
        parcel.writeByte(if (imIsNotification) 1 else 0)
        parcel.writeByte(if (showInIm) 1 else 0)
        parcel.writeLong(newestUid)
        parcel.writeString(contractKey)
    }

    /** Equal when the primary key is, as rows of the table compare (the picker leaves out a recent contact's second row). */
    override fun equals(other: Any?): Boolean = other is ContractEntity && contractId == other.contractId

    /**
     * Hashes only contractId, to match equals. Rows not inserted yet all carry contractId 0, so
     * they compare equal, and a HashSet or distinct() keeps just one of them.
     */
    override fun hashCode(): Int = contractId.hashCode()

    override fun toString(): String {
        return "ContractEntity(contractId=$contractId, nickName=$nickName, mailAddress=$mailAddress, account=$account, lastMailDate=$lastMailDate, avatarImage=$avatarImage, avatarColor=$avatarColor, isTop=$isTop, isStar=$isStar, imIsNotification=$imIsNotification, showInIm=$showInIm, newestUid=$newestUid, contractKey=$contractKey)"
    }

    /**
     * The companion is named CREATOR so the class has the static CREATOR field that Parcel uses to
     * rebuild a ContractEntity; ContractView relies on it through readParcelable.
     */
    companion object CREATOR : Parcelable.Creator<ContractEntity> {
        override fun createFromParcel(parcel: Parcel): ContractEntity {
            return ContractEntity(parcel)
        }

        override fun newArray(size: Int): Array<ContractEntity?> {
            return arrayOfNulls(size)
        }
    }
}
