/*
 * Upgrades 3 to 4 by adding changeSign to AccountEntity, rebuilding AccountView with its
 * non-Drafts unread count, and then filling changeSign row by row from each account's sign. The
 * column is added before the cursor is opened because the loop reads it to decide whether an
 * update is needed.
 */
package com.game.mail.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("ALTER TABLE AccountEntity ADD COLUMN changeSign INTEGER NOT NULL DEFAULT 0;")
            //change AccountView
            execSQL("DROP VIEW AccountView")
            execSQL(
                "CREATE VIEW `AccountView` AS " +
                        "select *," +
                        "(select count(M.account) from MailEntity as M where M.account =A.parentAccount and M.isReaded == 0 and folderName != 'Drafts') as unReadCount " +
                        " from AccountEntity as A left join MailAccountEntity as MA on MA.uid = A.gameUID")

            //change changeSign
            val cursor = query("select * from AccountEntity")
            // moveToFirst is false on an empty table, so the loop is skipped and only the close
            // runs.
            if (cursor.moveToFirst()) {
                do {
                    // A NULL sign comes back as null, matches none of the five fixed strings, and
                    // so gets changeSign 1.
                    val sign = cursor.getString(cursor.getColumnIndex("sign"))//签名
                    // 1 when the signature is not one of the default ones
                    val changeSign = if (sign == "\u90ae\u4ef6\u6765\u81ea Game.com \u90ae\u7bb1App" ||
                            sign == "Form Game.com Mail App" ||
                            sign == "Game.com \u092e\u0947\u0932 \u0910\u092a \u092c\u0928\u093e\u090f\u0902" ||
                            sign == "T\u1eeb \u1ee9ng d\u1ee5ng h\u1ed9p th\u01b0 Game.com" ||
                            sign == "Dari Game.com Pesan Aplikasi") 0 else 1
                    // Every row starts at the column default 0, so only rows computed as 1 are
                    // rewritten. A row signed with one of the five strings keeps 0 and issues no
                    // UPDATE.
                    if (changeSign != cursor.getInt(cursor.getColumnIndex("changeSign")))
                        execSQL(
                            "update AccountEntity set changeSign=$changeSign where accountId=${
                                cursor.getLong(
                                    cursor.getColumnIndex("accountId")
                                )
                            }"
                        )
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
    }
}
