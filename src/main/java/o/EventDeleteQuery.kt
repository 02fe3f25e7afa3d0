/*
 * A reusable Room statement that deletes the events row whose appEIDPID matches the bound
 * argument.
 */
package o

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement as SharedSqliteStatement

internal class EventDeleteQuery(database: RoomDatabase) : SharedSqliteStatement(database) {
    override fun createQuery(): String = "DELETE From events WHERE appEIDPID = ?"
}
