/*
 * Declares the Room database of mail, attachments, contracts, accounts, search history, Google
 * orders and steps, plus two views, at schema version 9 with no exported schema, and gives access
 * to MailDao. The companion builds one shared instance lazily and registers all ten migrations, so
 * Room can upgrade an older database on the device instead of failing to open it.
 */
package com.game.mail.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.game.mail.App
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.AccountView
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.room.entity.ContractEntity
import com.game.mail.room.entity.ContractView
import com.game.mail.room.entity.GoogleOrderEntity
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.room.entity.MailContractCrossEntity
import com.game.mail.room.entity.MailEntity
import com.game.mail.room.entity.SearchHistoryEntity
import com.game.mail.room.entity.StepEntity
import app.mail.dao.MailDao

@Database(
    entities = [
        StepEntity::class,
        MailEntity::class, AttachmentEntity::class,
        ContractEntity::class, MailContractCrossEntity::class,
        AccountEntity::class, SearchHistoryEntity::class, MailAccountEntity::class, GoogleOrderEntity::class],
    views = [ContractView::class, AccountView::class], version = 9, exportSchema = false
)
public abstract class MailDatabase : RoomDatabase() {
    abstract fun mailDao(): MailDao

    companion object DatabaseFactory {

        /**
         * Each migration is wrapped in lazy, but build2 reads every value, so all ten are created
         * together when the database is first built.
         */
        val migration1To2Lazy = lazy { Migration1To2() }
        val migration2To3Lazy = lazy { Migration2To3() }
        val migration3To4Lazy = lazy { Migration3To4() }
        val migration4To5Lazy = lazy { Migration4To5() }
        val migration5To6Lazy = lazy { Migration5To6() }
        val migration6To7Lazy = lazy { Migration6To7() }
        val migration7To8Lazy = lazy { Migration7To8() }
        val migration5To7Lazy = lazy { Migration5To7() }
        val migration5To8Lazy = lazy { Migration5To8() }
        val migration8To9Lazy = lazy { Migration8To9() }

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * build the database once; App.context must already be set by that first call.
         */
        private val database by lazy { build2() }

        /**
         * The app's one MailDatabase, built by build2 on first use and shared from then on.
         */
        @JvmStatic
        fun getInstance(): MailDatabase = database

        /**
         * From the current version, Room picks the registered migration that reaches furthest
         * without passing 9. A version-5 database runs Migration5To8 then Migration8To9, while one
         * at version 6 runs 6→7, 7→8 and 8→9. allowMainThreadQueries lets DAO calls run on the
         * main thread without Room throwing.
         */
        fun build2() =
            Room
                .databaseBuilder(App.context, MailDatabase::class.java, "Mail")
                .addMigrations(migration1To2Lazy.value)
                .addMigrations(migration2To3Lazy.value)
                .addMigrations(migration3To4Lazy.value)
                .addMigrations(migration4To5Lazy.value)
                .addMigrations(migration5To6Lazy.value)
                .addMigrations(migration6To7Lazy.value)
                .addMigrations(migration5To7Lazy.value)
                .addMigrations(migration7To8Lazy.value)
                .addMigrations(migration5To8Lazy.value)
                .addMigrations(migration8To9Lazy.value)
                .allowMainThreadQueries().build()
    }
}
