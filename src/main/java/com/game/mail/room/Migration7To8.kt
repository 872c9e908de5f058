/*
 * Upgrades 7 to 8 by adding three non-null integer columns to MailAccountEntity: safeSwitch,
 * longSwitch and longRecord, each 0 for existing rows. It then rebuilds AccountView with its
 * INBOX-only unReadCount. SQLite's ALTER TABLE adds one column per statement, so each column needs
 * its own execSQL.
 */
package com.game.mail.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration7To8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            //mail_account表 新增字段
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
