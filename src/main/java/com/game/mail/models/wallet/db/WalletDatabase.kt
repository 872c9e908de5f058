/*
 * Declares the six wallet tables and exposes WalletDao; the companion builds a single Room
 * database lazily and shares it across the app. exportSchema is off, so no schema file is written.
 */
package com.game.mail.models.wallet.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.game.mail.App
import com.game.mail.models.wallet.db.entity.BrowserHistoryEntity
import com.game.mail.models.wallet.db.entity.ChainEntity
import com.game.mail.models.wallet.db.entity.ContractBalanceEntity
import com.game.mail.models.wallet.db.entity.TransferHistoryEntity
import com.game.mail.models.wallet.db.entity.WalletContractEntity
import com.game.mail.models.wallet.db.entity.WalletEntity

/**
 * The wallet's database, file "Wallet", version 1. WalletDatabase_Impl is its hand-written Room
 * implementation.
 */
@Database(
    entities = [
        WalletEntity::class, ChainEntity::class, WalletContractEntity::class,
        ContractBalanceEntity::class, TransferHistoryEntity::class, BrowserHistoryEntity::class],
    version = 1, exportSchema = false
)
abstract class WalletDatabase : RoomDatabase() {
    abstract fun walletDao(): WalletDao

    companion object {
        /**
         * by lazy uses synchronized initialization, so concurrent first callers still get one
         * instance; App.context must be set before the first call.
         */
        private val database by lazy {
            // allowMainThreadQueries lets DAO calls run on the UI thread instead of raising Room's
            // exception.
            Room.databaseBuilder(App.context, WalletDatabase::class.java, "Wallet")
                .allowMainThreadQueries()
                .build()
        }

        /**
         * The app's one WalletDatabase, built on first use.
         */
        @JvmStatic
        fun getInstance(): WalletDatabase = database
    }
}
