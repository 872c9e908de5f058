/*
 * Room row per Google Play purchase token. The token is both the primary key and uniquely indexed,
 * so storing a token already present conflicts with its row instead of adding a second one.
 */
package com.game.mail.room.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A Google Play purchase not yet confirmed by the backend.
 */
@Entity(indices = [Index(value = ["purchaseToken"], unique = true)])
class GoogleOrderEntity() {
    /**
     * Play purchase token, the key
     */
    @PrimaryKey
    var purchaseToken: String = ""

    var productId: String = ""

    override fun toString(): String {
        return "GoogleOrderEntity(purchaseToken=$purchaseToken, productId=$productId)"
    }
}
