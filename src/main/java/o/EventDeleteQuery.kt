package o

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement as SharedSqliteStatement

internal class EventDeleteQuery(__db: RoomDatabase) : SharedSqliteStatement(__db) {
    override fun createQuery(): String = "DELETE From events WHERE appEIDPID = ?"
}
