package o

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement as SharedSqliteStatement

internal class EventDeleteQuery2(__db: RoomDatabase) : SharedSqliteStatement(__db) {
    override fun createQuery(): String = "DELETE From events WHERE appEIDPID = ?"
}
