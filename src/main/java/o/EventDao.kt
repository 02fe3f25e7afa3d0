package o

import androidx.room.RoomSQLiteQuery

/** The event store's DAO (PrireRoDao_Impl, over the Room database) under the names its readers use. */
typealias EventDao = PrireRoDao_Impl
typealias EventDatabase = PrireRoDao_Impl
typealias EventQuerySource = PrireRoDao_Impl

/** A reader's prepared query (Room's RoomSQLiteQuery, released after the read). */
typealias RoomStatement = RoomSQLiteQuery
typealias CompletionCallback = RoomSQLiteQuery
