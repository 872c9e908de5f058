package com.game.mail.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.mail.core.AccountSession
import com.game.mail.utils.PreferenceStore

/**
 * 搜索关键字
 */
@Entity(indices = [Index(value = ["keyword", "account"], unique = true)])
data class SearchHistoryEntity(
    val keyword: String,
    val searchDatetime: Long = System.currentTimeMillis(),
    // The saved session account: the preference AccountSession.savedAccount reads.
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val account: String = PreferenceStore.getInstance().getString("ACCOUNT_KEY"),
) {

    /**
     * 自增关键字id
     */
    @PrimaryKey(autoGenerate = true)
    var keywordId: Long = 0

    /**
     * keywordId sits outside the constructor, so equals and hashCode ignore it. The unique
     * keyword+account index makes a repeated keyword for one account conflict on insert.
     */
    override fun toString(): String {
        return "SearchHistoryEntity(keyword=$keyword, searchDatetime=$searchDatetime, account=$account)"
    }
}
