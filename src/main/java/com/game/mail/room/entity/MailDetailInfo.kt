/*
 * Holds one mail row with its attachments and contacts, as Room loads them through the @Embedded
 * entity and two @Relation fields matched on mailId. It also passes the whole set between Android
 * components as a Parcelable. The four address getters filter contracts by type and keep the
 * result in contractMap, so later reads return the cached list. copyFrom replaces the data and
 * empties that cache. The parcel carries mailEntity, attachments and contracts in that order, but
 * never the cache.
 */
package com.game.mail.room.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import app.ui.model.ListItem

/**
 * 邮件的详情信息
 */
@SuppressLint("ParcelCreator")
class MailDetailInfo() : ListItem(), Parcelable {
    @Embedded
    var mailEntity = MailEntity()
    // 每封邮件对应的附件列表， 一封邮件会有多个或者没有附件
    @Relation(parentColumn = "mailId", entityColumn = "mailId", entity = AttachmentEntity::class)
    var attachments: MutableList<AttachmentEntity> = ArrayList()

    // 每封邮件对应的联系人读写视图列表，一封邮件会有多个联系人
    @Relation(
        parentColumn = "mailId",
        entityColumn = "mailId",
        entity = ContractView::class
    )
    var contracts: MutableList<ContractView> = ArrayList()

    // 按联系人类型缓存的联系人列表
    @Ignore
    private val contractMap: Map<Int, MutableList<ContractView>> = mapOf(
        1 to ArrayList<ContractView>(),
        2 to ArrayList<ContractView>(),
        3 to ArrayList<ContractView>(),
        4 to ArrayList<ContractView>(),
    )

    /**
     * With an empty cache, the getter filters contracts for type 1 rows that have a contract
     * entity, stores them in the cache and returns that new list. With a non-empty cache, it
     * returns the cache as is. If no row matches, the cache stays empty and the filter runs again
     * on every read. The other three getters work the same way for types 2, 3 and 4.
     */
    val fromAddress: List<ContractView>
        get() = contractMap[1].let { result ->
            result?.takeIf { it.isNotEmpty() } ?: contracts.filter { it.type == 1 && it.contractEntity != null }.toMutableList().also {
                result?.addAll(it)
            }
        }

    val toAddress: List<ContractView>
        get() = contractMap[2].let { result ->
            result?.takeIf { it.isNotEmpty() } ?: contracts.filter { it.type == 2 && it.contractEntity != null }.toMutableList().also {
                result?.addAll(it)
            }
        }

    val copyAddress: List<ContractView>
        get() = contractMap[3].let { result ->
            result?.takeIf { it.isNotEmpty() } ?: contracts.filter { it.type == 3 && it.contractEntity != null }.toMutableList().also {
                result?.addAll(it)
            }
        }

    val secretAddress: List<ContractView>
        get() = contractMap[4].let { result ->
            result?.takeIf { it.isNotEmpty() } ?: contracts.filter { it.type == 4 && it.contractEntity != null }.toMutableList().also {
                result?.addAll(it)
            }
        }

    /**
     * 将it的数据都拷贝到自身
     */
    fun copyFrom(it: MailDetailInfo) {
        // mailEntity is shared by reference, and the lists receive the same element objects, not
        // copies. The cached lists in contractMap are emptied so the getters recompute.
        mailEntity = it.mailEntity
        contractMap.values.forEach { list -> list.clear() }
        this.contracts.clear()
        this.contracts.addAll(it.contracts)
        this.attachments.clear()
        this.attachments.addAll(it.attachments)
    }

    /**
     * Reads in the same order writeToParcel writes. readList appends into the freshly built empty
     * lists, and the cache starts empty, so the getters filter on first use.
     */
    constructor(parcel: Parcel) : this() {
        mailEntity = parcel.readParcelable(MailEntity::class.java.classLoader) ?: MailEntity()
        parcel.readList(attachments, AttachmentEntity::class.java.classLoader)
        parcel.readList(contracts, ContractView::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(mailEntity, flags)
        parcel.writeList(attachments)
        parcel.writeList(contracts)
    }

    override fun toString(): String {
        return "MailDetailInfo(mailEntity=$mailEntity, attachments=$attachments, contracts=$contracts)"
    }

    companion object CREATOR : Parcelable.Creator<MailDetailInfo> {
        override fun createFromParcel(parcel: Parcel): MailDetailInfo {
            return MailDetailInfo(parcel)
        }

        override fun newArray(size: Int): Array<MailDetailInfo?> {
            return arrayOfNulls(size)
        }
    }


}
