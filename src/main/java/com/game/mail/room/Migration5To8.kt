/*
 * Takes a schema-5 database directly to 8 in one step by adding four non-null MailAccountEntity
 * columns: iconColor, empty by default, and safeSwitch, longSwitch and longRecord, each 0 by
 * default. It then rebuilds AccountView with the INBOX-only unread count. The result matches
 * running Migration5To6, Migration6To7 and Migration7To8 in turn.
 */
package com.game.mail.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To8 : Migration(5, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            //mail_account表 新增字段
            execSQL("ALTER TABLE MailAccountEntity ADD COLUMN iconColor TEXT NOT NULL DEFAULT '';")
            execSQL("ALTER TABLE MailAccountEntity ADD COLUMN safeSwitch INTEGER NOT NULL DEFAULT 0;")
            execSQL("ALTER TABLE MailAccountEntity ADD COLUMN longSwitch INTEGER NOT NULL DEFAULT 0;")
            execSQL("ALTER TABLE MailAccountEntity ADD COLUMN longRecord INTEGER NOT NULL DEFAULT 0;")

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
