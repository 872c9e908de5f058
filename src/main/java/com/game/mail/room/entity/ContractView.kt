/*
 * Read-only Room view giving one row per link in MailContractCrossEntity, with mailId and type
 * taken from the link and the contact's columns embedded. A contact with two roles in the same
 * mail, say recipient and copy, comes back as two rows that differ only in type. The inner join
 * drops links whose contact row is gone.
 */
package com.game.mail.room.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.room.DatabaseView
import androidx.room.Embedded

/**
 * A contact of a mail with its role in that mail (type 1 sender, 2 recipient, 3 copy, 4 blind
 * copy): MailContractCrossEntity joined with ContractEntity.
 */
@SuppressLint("ParcelCreator")
@DatabaseView(
    "select C.mailId,C.type,E.* from MailContractCrossEntity as C inner join ContractEntity as E on C.contractId = E.contractId"
)
class ContractView() : Parcelable {
    var mailId: Long = 0

    var type = 0

    @Embedded
    var contractEntity: ContractEntity? = null

    /**
     * Reads in the order that writeToParcel writes: mailId, type, contractEntity.
     */
    constructor(parcel: Parcel) : this() {
        mailId = parcel.readLong()
        type = parcel.readInt()
        // writeParcelable stores the class name before the fields, so readParcelable needs a class
        // loader that can find ContractEntity. A null contractEntity is written as null and reads
        // back as null.
        contractEntity = parcel.readParcelable(ContractEntity::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(mailId)
        parcel.writeInt(type)
        parcel.writeParcelable(contractEntity, flags)
    }

    override fun toString(): String {
        return "ContractView(mailId=$mailId, type=$type, contractEntity=$contractEntity)"
    }

    companion object CREATOR : Parcelable.Creator<ContractView> {
        override fun createFromParcel(parcel: Parcel): ContractView {
            return ContractView(parcel)
        }

        override fun newArray(size: Int): Array<ContractView?> {
            return arrayOfNulls(size)
        }
    }
}
