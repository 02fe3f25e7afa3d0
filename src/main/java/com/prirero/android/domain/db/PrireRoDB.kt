package com.prirero.android.domain.db

import android.content.Context
import android.content.SharedPreferences
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import app.AppServices
import androidx.sqlite.db.SupportSQLiteDatabase
import o.PrireRoDao

/**
 * The local store: tables `accounts`, `responses`, `events` and `event_locks`. Room builds it
 * through PrireRoDB_Impl, whose open helper creates the tables with PrireRoDBOpenDelegate.
 */
abstract class PrireRoDB : RoomDatabase() {
    abstract fun prireRoDao(): PrireRoDao

    fun eventDao(): PrireRoDao = prireRoDao()

    fun noteDao(): PrireRoDao = prireRoDao()

    /** The cached responses' queries, under the names the data source loaders use. */
    fun dao(): PrireRoDao = prireRoDao()

    fun queries(): PrireRoDao = prireRoDao()

    fun cacheDao(): PrireRoDao = prireRoDao()

    fun blockDao(): PrireRoDao = prireRoDao()

    /** The cached response of a badge source, as it changes. */
    fun observeBadge(endPoint: String, paramsHash: Int, appEIDPID: String?) = prireRoDao().observe(endPoint, paramsHash, appEIDPID)

    fun accountDao(): AccountDao = AccountDao(this)

    /** What Room's generated delegate does on open: keep the database and start change tracking. */
    internal fun opened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            for (table in TABLES) db.execSQL("DELETE FROM `$table`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    companion object {
        val TABLES = listOf("accounts", "responses", "events", "event_locks")

        /** The schema's version: the migrations below bring an older file up to it. */
        const val VERSION = 4

        /** Encrypted preferences that keep the database's passphrase. */
        @JvmStatic
        fun securePrefs(context: Context): SharedPreferences = AppServices.encryptedPrefs("db_secure_prefs")

        /** 1 to 2: the event locks get their table. */
        @JvmStatic
        fun migrationA(): Migration = migration(1) {
            it.execSQL("CREATE TABLE IF NOT EXISTS `event_locks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appEIDPID` TEXT NOT NULL, `areBiometricsEnabled` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `code` TEXT)")
        }

        /** 2 to 3: an event records whether its activation storyboard was checked. */
        @JvmStatic
        fun migrationB(): Migration = migration(2) {
            it.execSQL("ALTER TABLE `events` ADD COLUMN `isActivationStoryboardChecked` INTEGER NOT NULL DEFAULT 0")
        }

        /** 3 to 4: an event keeps its anonymized analytics config and id. */
        @JvmStatic
        fun migrationC(): Migration = migration(3) {
            it.execSQL("ALTER TABLE `events` ADD COLUMN `anonymizedConfig` TEXT")
            it.execSQL("ALTER TABLE `events` ADD COLUMN `anonymizedPid` TEXT")
        }

        private fun migration(from: Int, steps: (SupportSQLiteDatabase) -> Unit): Migration =
            object : Migration(from, from + 1) {
                override fun migrate(db: SupportSQLiteDatabase) = steps(db)
            }
    }
}
