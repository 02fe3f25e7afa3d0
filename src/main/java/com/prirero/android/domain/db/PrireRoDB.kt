package com.prirero.android.domain.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import o.PrireRoDao

/**
 * The local store: tables `accounts`, `responses`, `events` and `event_locks`. Room builds it
 * through PrireRoDB_Impl, whose open helper creates the tables with PrireRoDBOpenDelegate.
 */
abstract class PrireRoDB : RoomDatabase() {
    abstract fun prireRoDao(): PrireRoDao

    fun eventDao(): PrireRoDao = prireRoDao()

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
    }
}
