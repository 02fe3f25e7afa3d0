package o

import androidx.room.RoomDatabase

internal class ResponseInsertQuery(__db: RoomDatabase) : InsertionAdapter(__db) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `responses` (`endPoint`,`appEIDPID`,`paramsHash`,`responseJson`) VALUES (?,?,?,?)"

    override fun bind(statement: SqliteStatement, entity: Any) {
        val response = entity as ResponseEntity
        if (response.endPoint == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, response.endPoint)
        }
        if (response.appEidPid == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, response.appEidPid)
        }
        statement.bindLong(3, response.paramsHash)
        if (response.responseJson == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, response.responseJson)
        }
    }
}
