/*
 * Room deletion adapter that removes one row of the accounts table, matched by the account's id.
 */
package o

import androidx.room.EntityDeletionOrUpdateAdapter as DeletionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement as SqliteStatement
import com.prirero.android.domain.db.dto.DBAccount

internal class AccountDeleter(database: RoomDatabase): DeletionAdapter<DBAccount>(database) {
    override fun createQuery(): String = "DELETE FROM `accounts` WHERE `id` = ?"

    override fun bind(statement: SqliteStatement, entity: DBAccount) {
        // The id is bound to the single placeholder at position 1. A null id binds SQL NULL, and
        // `id = NULL` matches no row, so nothing is deleted.
        if (entity.id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.id)
        }
    }
}
