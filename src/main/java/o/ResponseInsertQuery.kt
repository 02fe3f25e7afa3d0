/*
 * Writes DBCachedResponse objects into the responses table for Room, binding each field to one
 * placeholder of an INSERT OR REPLACE statement. If a new row conflicts with a uniqueness
 * constraint, it replaces the stored row instead of failing.
 */
package o

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class ResponseInsertQuery(database: RoomDatabase) : EntityInsertionAdapter<DBCachedResponse>(database) {
    /**
     * Placeholder order here fixes the indices 1 to 4 used in bind, so adding or reordering
     * columns requires changing both together.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `responses` (`endPoint`,`appEIDPID`,`paramsHash`,`responseJson`) VALUES (?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: DBCachedResponse) {
        val response = entity
        if (response.endPoint == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, response.endPoint)
        }
        if (response.appEIDPID == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, response.appEIDPID)
        }
        // paramsHash is bound as a long with no null check, so it is always written as a number.
        statement.bindLong(3, response.paramsHash.toLong())
        if (response.responseJson == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, response.responseJson)
        }
    }
}
