/*
 * Room row and Parcelable for one wallet. The e-methods pass plain text through
 * WalletSecret.encrypt into the secret fields. The d-properties run WalletSecret.decrypt again on
 * every read, and nothing is cached. Parceling copies the stored, still encrypted strings, so a
 * wallet sent through a Parcel carries no plain secret. WalletView embeds this row next to its
 * ChainEntity.
 */
package com.game.mail.models.wallet.db.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A wallet: one account on one chain, its keystore and its secrets (kept encrypted).
 */
@SuppressLint("ParcelCreator")
@Entity(
    indices = [Index(value = ["walletId"]), Index(value = ["chain_id"])],
    foreignKeys = [ForeignKey(entity = ChainEntity::class, parentColumns = ["chainId"], childColumns = ["chain_id"])]
)
/**
 * The key to ChainEntity declares no onDelete, so unlike tokens and balances, wallets are not
 * removed along with their chain.
 */
class WalletEntity() : Parcelable {
    /**
     * Primary key, auto-generated
     */
    @PrimaryKey(autoGenerate = true)
    var walletId: Long = 0

    /**
     * ChainEntity.chainId of the wallet's chain
     */
    @ColumnInfo(name = "chain_id")
    var chainId: Long = 0

    /**
     * Address of the account, 0x-prefixed
     */
    var address: String = ""

    /**
     * Name the user gave the wallet
     */
    var name: String = ""

    /**
     * Wallet password, encrypted: set with ePassword, read with dPassword
     */
    var password: String = ""

    /**
     * Mnemonic phrase, encrypted, empty for a wallet imported from a key
     */
    var mnemonic: String = ""

    /**
     * Private key (hex), encrypted
     */
    var privateKey: String = ""

    /**
     * Whether the wallet was created here rather than imported
     */
    var isCreateByLocal: Boolean = false

    /**
     * Whether the user has backed up the mnemonic
     */
    var backupMnemonic: Boolean = false

    /**
     * Path of the keystore file
     */
    var keystorePath: String = ""

    /**
     * Whether balances are shown or masked
     */
    var showBalance: Boolean = false

    /**
     * The password in plain text.
     */
    val dPassword: String
        get() = WalletSecret.decrypt(password)

    /**
     * The mnemonic in plain text, empty when the wallet has none.
     */
    val dMnemonic: String
        get() = WalletSecret.decrypt(mnemonic)

    /**
     * The private key in plain text.
     */
    val dPrivateKey: String
        get() = WalletSecret.decrypt(privateKey)

    /**
     * Stores the password encrypted.
     */
    fun ePassword(plain: String) {
        // An empty plain value is stored as empty rather than encrypted, so dPassword of a wallet
        // without a password reads back empty.
        password = WalletSecret.encrypt(plain)
    }

    /**
     * Stores the mnemonic encrypted.
     */
    fun eMnemonic(plain: String) {
        // A wallet imported from a key keeps mnemonic empty. That makes dMnemonic empty without
        // touching the cipher.
        mnemonic = WalletSecret.encrypt(plain)
    }

    /**
     * Stores the private key encrypted.
     */
    fun ePrivateKey(plain: String) {
        privateKey = WalletSecret.encrypt(plain)
    }

    /**
     * Reads in the order that writeToParcel writes, one field after the other.
     */
    constructor(parcel: Parcel) : this() {
        walletId = parcel.readLong()
        chainId = parcel.readLong()
        // orEmpty turns a null read back into "", matching the non-null field defaults.
        address = parcel.readString().orEmpty()
        name = parcel.readString().orEmpty()
        password = parcel.readString().orEmpty()
        mnemonic = parcel.readString().orEmpty()
        privateKey = parcel.readString().orEmpty()
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        isCreateByLocal = parcel.readByte() != 0.toByte()
        backupMnemonic = parcel.readByte() != 0.toByte()
        keystorePath = parcel.readString().orEmpty()
        showBalance = parcel.readByte() != 0.toByte()
    }

    /**
     * 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the encrypted forms, so only a reader holding the same WalletSecret key can recover
     * plain values. A new field must be written here and read at the same position in the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(walletId)
        parcel.writeLong(chainId)
        parcel.writeString(address)
        parcel.writeString(name)
        parcel.writeString(password)
        parcel.writeString(mnemonic)
        parcel.writeString(privateKey)
        parcel.writeByte(if (isCreateByLocal) 1 else 0)
        parcel.writeByte(if (backupMnemonic) 1 else 0)
        parcel.writeString(keystorePath)
        parcel.writeByte(if (showBalance) 1 else 0)
    }

    /**
     * The plain mnemonic split into its words, empty when the wallet has none.
     * Callers: MnemonicsBackupFragment, MnemonicsVerifyFragment, MnemonicsExportFragment.
     */
    fun mnemonicList(): List<String> = dMnemonic.split(" ").filter { it.isNotBlank() }

    /**
     * password, mnemonic and privateKey print in their stored, encrypted form.
     */
    override fun toString(): String {
        return "WalletEntity(walletId=$walletId, chainId=$chainId, address=$address, name=$name, password=$password, mnemonic=$mnemonic, privateKey=$privateKey, isCreateByLocal=$isCreateByLocal, backupMnemonic=$backupMnemonic, keystorePath=$keystorePath, showBalance=$showBalance)"
    }

    /**
     * A companion object named CREATOR becomes the static CREATOR field that Parcelable unpacking
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<WalletEntity> {
        override fun createFromParcel(parcel: Parcel): WalletEntity {
            return WalletEntity(parcel)
        }

        override fun newArray(size: Int): Array<WalletEntity?> {
            return arrayOfNulls(size)
        }
    }
}
