package o

import androidx.room.RoomDatabase
import androidx.room.withTransaction as roomWithTransaction

/** Runs [block] in one transaction of the database (Room's withTransaction). */
suspend fun <R> RoomDatabase.withTransaction(block: suspend () -> R): R = roomWithTransaction(block)
