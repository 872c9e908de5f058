/*
 * Creates GoogleOrderEntity for schema 5, with productId text and purchaseToken as the primary
 * key. The unique index stores each purchase token only once.
 */
package com.game.mail.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("CREATE TABLE GoogleOrderEntity(productId TEXT NOT NULL ,purchaseToken TEXT PRIMARY KEY NOT NULL UNIQUE);")
            execSQL("CREATE UNIQUE INDEX index_GoogleOrderEntity_purchaseToken on GoogleOrderEntity (purchaseToken)")
        }
    }
}
