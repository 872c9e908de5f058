/*
 * A Room row for one chain that can also travel in a Parcel between Android components. updateFrom
 * copies the backend's ChainBean onto an existing row while keeping its key and deleted flag, so
 * the row can then be written back with ChainUpdateAdapter. The Parcel constructor and
 * writeToParcel must move the 17 fields in one fixed order, and CREATOR lets Android rebuild the
 * object from that stream.
 */
package com.game.mail.models.wallet.db.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.game.mail.net.response.ChainBean

/**
 * A chain the wallet supports, as the backend's wallet config lists it.
 */
@SuppressLint("ParcelCreator")
@Entity(indices = [Index(value = ["sign"], unique = true), Index(value = ["chainId"])])
class ChainEntity() : Parcelable {
    /**
     * Primary key, auto-generated
     */
    @PrimaryKey(autoGenerate = true)
    var chainId: Long = 0

    /**
     * JSON-RPC node url
     */
    var urlStr: String = ""

    /**
     * node and chainUrlId are plain numbers, converted to Long by updateFrom.
     */
    var node: Long = 0

    var chainUrlId: Long = 0

    var name: String = ""

    /**
     * Symbol of the native coin
     */
    var symbol: String = ""

    /**
     * Key of the chain in the backend's wallet config, unique
     */
    var sign: String = ""

    var iconNormal: String = ""

    var iconSelected: String = ""

    var bgColors: String = ""

    var bgIcon: String = ""

    var nameColor: String = ""

    var addressColor: String = ""

    var mainChain: Int = 0

    /**
     * Explorer url of the transfer history
     */
    var transferHistoryUrl: String = ""

    var transferSign: String = ""

    /**
     * Set when the backend no longer lists the chain
     */
    var deleted: Boolean = false

    /**
     * Takes the chain's settings from the backend's wallet config; chainId and deleted stay.
     */
    fun updateFrom(remote: ChainBean) {
        urlStr = remote.urlStr
        // toLong converts the bean's value to the entity's Long type.
        node = remote.node.toLong()
        chainUrlId = remote.chainUrlId.toLong()
        name = remote.name
        symbol = remote.symbol
        // sign is overwritten as well, so when the bean's sign differs, the unique sign index is
        // checked again on update.
        sign = remote.sign
        iconNormal = remote.iconNormal
        iconSelected = remote.iconSelected
        bgColors = remote.bgColors
        bgIcon = remote.bgIcon
        nameColor = remote.nameColor
        addressColor = remote.addressColor
        mainChain = remote.mainChain
        transferHistoryUrl = remote.transferHistoryUrl
        transferSign = remote.transferSign
    }

    /**
     * Reads in the order that writeToParcel writes, one field after the other.
     */
    constructor(parcel: Parcel) : this() {
        chainId = parcel.readLong()
        // orEmpty turns a null read into "", which keeps the non-null String field valid even if
        // the writer sent null.
        urlStr = parcel.readString().orEmpty()
        node = parcel.readLong()
        chainUrlId = parcel.readLong()
        name = parcel.readString().orEmpty()
        symbol = parcel.readString().orEmpty()
        sign = parcel.readString().orEmpty()
        iconNormal = parcel.readString().orEmpty()
        iconSelected = parcel.readString().orEmpty()
        bgColors = parcel.readString().orEmpty()
        bgIcon = parcel.readString().orEmpty()
        nameColor = parcel.readString().orEmpty()
        addressColor = parcel.readString().orEmpty()
        // mainChain is read with readInt to match writeInt; a readLong here would consume eight
        // bytes and shift every later field.
        mainChain = parcel.readInt()
        transferHistoryUrl = parcel.readString().orEmpty()
        transferSign = parcel.readString().orEmpty()
        // deleted travels as a byte, 1 for true and 0 for false; any non-zero byte reads as true.
        deleted = parcel.readByte() != 0.toByte()
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them, so a field added
     * here must be added there at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(chainId)
        parcel.writeString(urlStr)
        parcel.writeLong(node)
        parcel.writeLong(chainUrlId)
        parcel.writeString(name)
        parcel.writeString(symbol)
        parcel.writeString(sign)
        parcel.writeString(iconNormal)
        parcel.writeString(iconSelected)
        parcel.writeString(bgColors)
        parcel.writeString(bgIcon)
        parcel.writeString(nameColor)
        parcel.writeString(addressColor)
        parcel.writeInt(mainChain)
        parcel.writeString(transferHistoryUrl)
        parcel.writeString(transferSign)
        parcel.writeByte(if (deleted) 1 else 0)
    }

    override fun toString(): String {
        return "ChainEntity(chainId=$chainId, urlStr=$urlStr, node=$node, chainUrlId=$chainUrlId, name=$name, symbol=$symbol, sign=$sign, iconNormal=$iconNormal, iconSelected=$iconSelected, bgColors=$bgColors, bgIcon=$bgIcon, nameColor=$nameColor, addressColor=$addressColor, mainChain=$mainChain, transferHistoryUrl=$transferHistoryUrl, transferSign=$transferSign, deleted=$deleted)"
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ChainEntity> {
        override fun createFromParcel(parcel: Parcel): ChainEntity {
            return ChainEntity(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<ChainEntity?> {
            return arrayOfNulls(size)
        }
    }
}
