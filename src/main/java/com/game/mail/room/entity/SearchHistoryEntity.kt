/*
 * Stores one search keyword per account, with the time it was created. The unique index on keyword
 * and account lets the table hold each pair only once. Data-class equality and hashing ignore
 * keywordId, because it is declared outside the constructor.
 */
package com.game.mail.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.mail.core.AccountSession

/**
 * 搜索关键字
 */
@Entity(indices = [Index(value = ["keyword", "account"], unique = true)])
data class SearchHistoryEntity(
    val keyword: String,
    val searchDatetime: Long = System.currentTimeMillis(),
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val account: String = AccountSession.savedAccount,
) {

    /**
     * 自增关键字id
     */
    @PrimaryKey(autoGenerate = true)
    var keywordId: Long = 0

    override fun toString(): String {
        return "SearchHistoryEntity(keyword=$keyword, searchDatetime=$searchDatetime, account=$account)"
    }
}
