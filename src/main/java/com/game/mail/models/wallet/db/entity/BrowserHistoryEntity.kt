/*
 * A Room table row describing one browser page; every field has a default, so the no-argument
 * constructor yields an empty page with id 0, which the insert turns into a new key.
 */
package com.game.mail.models.wallet.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A page of the dApp browser: visited, or recommended by the backend.
 */
@Entity
class BrowserHistoryEntity() {
    /**
     * Primary key, auto-generated
     */
    @PrimaryKey(autoGenerate = true)
    var browserHistoryId: Long = 0

    var iconUrl: String = ""

    var url: String = ""

    var name: String = ""

    /**
     * Name of the chain the page is for
     */
    var chainName: String = ""

    /**
     * Recommended by the backend rather than visited
     */
    var isRecommend: Boolean = false

    var insertTime: Long = 0

    /**
     * Lists all seven fields by name, for logs and debugging.
     */
    override fun toString(): String {
        return "BrowserHistoryEntity(browserHistoryId=$browserHistoryId, iconUrl=$iconUrl, url=$url, name=$name, chainName=$chainName, isRecommend=$isRecommend, insertTime=$insertTime)"
    }
}
