/*
 * Rebuilds AccountView for schema 3, since SQLite has no ALTER VIEW. Each AccountEntity row is
 * left-joined to MailAccountEntity by gameUID, with unReadCount counting its parentAccount's
 * unread MailEntity rows outside Drafts.
 */
package com.game.mail.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("DROP VIEW AccountView")
            execSQL(
                "CREATE VIEW `AccountView` AS " +
                        "select *," +
                        "(select count(M.account) from MailEntity as M where M.account =A.parentAccount and M.isReaded == 0 and folderName != 'Drafts') as unReadCount " +
                        " from AccountEntity as A left join MailAccountEntity as MA on MA.uid = A.gameUID")
        }
    }
}
