/*
 * Rebuilds AccountView for schema 6 with the same join, but unReadCount counts only unread
 * MailEntity rows in the INBOX folder instead of every folder except Drafts.
 */
package com.game.mail.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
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
