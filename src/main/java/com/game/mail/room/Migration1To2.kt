/*
 * Upgrades schema 1 to 2 by adding a non-null delayedOperation integer column to MailEntity;
 * existing rows get 0.
 */
package com.game.mail.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("ALTER TABLE MailEntity ADD COLUMN delayedOperation INTEGER NOT NULL DEFAULT 0;")
        }
    }
}
