/*
 * Supplies the schema steps Room's open helper runs for PrireRoDB at version PrireRoDB.VERSION.
 * createAllTables builds the accounts, responses, events and event_locks tables, plus the master
 * table that holds the identity hash. dropAllTables removes every table named in PrireRoDB.TABLES,
 * and onOpen hands each opened database to PrireRoDB.opened. Schema validation always passes, so
 * existing tables are used as they stand.
 */
package com.prirero.android.domain.db

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/** Creates, drops and opens the tables of PrireRoDB (the part Room's compiler would generate). */
class PrireRoDBOpenDelegate(private val database: PrireRoDB) : RoomOpenHelper.Delegate(PrireRoDB.VERSION) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Keeps one cached response per endpoint, event and parameter hash; a second row with the
        // same three keys collides with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`endPoint` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `paramsHash` INTEGER NOT NULL, `responseJson` TEXT, PRIMARY KEY(`endPoint`, `appEIDPID`, `paramsHash`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`eid` TEXT, `pid` TEXT, `appEIDPID` TEXT NOT NULL, `actCode` TEXT, `authKey` TEXT, `imgUrl` TEXT, `isActivating` INTEGER NOT NULL, `isInvitation` INTEGER NOT NULL, `isTestEvent` INTEGER NOT NULL, `languages` TEXT, `mixPanelPID` TEXT, `activationUUID` TEXT, `privateKey` TEXT, `manifest` TEXT, `nodeUrl` TEXT, `parentEvent` TEXT, `categoryId` TEXT, `eventDescription` TEXT, `eventSettings` TEXT, `eventConfig` TEXT, `metadata` TEXT, `user` TEXT, `timeZoneName` TEXT, `stage` TEXT, `activeEvent` INTEGER NOT NULL, `isActivationStoryboardChecked` INTEGER NOT NULL, `anonymizedConfig` TEXT, `anonymizedPid` TEXT, PRIMARY KEY(`appEIDPID`))")
        // appEIDPID is not unique here, so an event can have several lock rows, each with its own
        // generated id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `event_locks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appEIDPID` TEXT NOT NULL, `areBiometricsEnabled` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `code` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row under the fixed id and rewrites its hash if the row
        // already exists.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e026b803191cc1e1066699c29a2ba7bd')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        for (table in PrireRoDB.TABLES) db.execSQL("DROP TABLE IF EXISTS `$table`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.opened(db)
    }

    /**
     * Reports the schema valid whatever the tables hold.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)
}
