/*
 * Takes a schema-5 database straight to 7 by adding a non-null iconColor text column to
 * MailAccountEntity, empty for existing rows, and recreating AccountView with the INBOX-only
 * unReadCount. The result matches running Migration5To6 and then Migration6To7.
 */
package com.game.mail.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To7 : Migration(5, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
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
