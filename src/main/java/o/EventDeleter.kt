/*
 * Room deletion adapter that removes an event row whose appEIDPID column equals the entity's
 * appEIDPID.
 */
package o

import androidx.room.EntityDeletionOrUpdateAdapter as DeletionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement as SqliteStatement
import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * Deletion adapter for event
 */
internal class EventDeleter(database: RoomDatabase): DeletionAdapter<PrireRoEvent>(database) {
    override fun createQuery(): String = "DELETE FROM `events` WHERE `appEIDPID` = ?"

    override fun bind(statement: SqliteStatement, entity: PrireRoEvent) {
        // The property is copied into a local once, so the null check and the bind use the same
        // value. A null key binds SQL NULL, which matches no row.
        val appIdPid = entity.appEIDPID
        if (appIdPid == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, appIdPid)
        }
    }
}
