/*
 * Upgrades 6 to 7 by adding a non-null iconColor text column to MailAccountEntity, empty for
 * existing rows, and then dropping and recreating AccountView with the same INBOX-only definition
 * as schema 6. From version 6, Room has only this migration to start with, and Migration7To8
 * follows it.
 */
package com.game.mail.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            //change mail_account_table
            execSQL("ALTER TABLE MailAccountEntity ADD COLUMN iconColor TEXT NOT NULL DEFAULT '';")

            //change AccountView
            execSQL("DROP VIEW AccountView")
            execSQL(
                "CREATE VIEW `AccountView` AS " +
                        "select *," +
                        "(select count(M.account) from MailEntity as M where M.account =A.parentAccount and M.isReaded == 0 and folderName = 'INBOX') as unReadCount " +
                        " from AccountEntity as A left join MailAccountEntity as MA on MA.uid = A.gameUID")
        }
    }

}
