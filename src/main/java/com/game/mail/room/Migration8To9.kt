/*
 * Adds StepEntity for schema 9, with stepId as the integer primary key plus stepTimestamp,
 * insertTimestamp and stepCount. The unique index rejects two rows that share an insertTimestamp.
 */
package com.game.mail.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration8To9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("CREATE TABLE StepEntity(stepId INTEGER PRIMARY KEY NOT NULL, stepTimestamp INTEGER NOT NULL, insertTimestamp INTEGER NOT NULL, stepCount INTEGER NOT NULL);")
            execSQL("CREATE UNIQUE INDEX index_StepEntity_insertTimestamp on StepEntity (insertTimestamp);")
        }
    }
}
