package o

import android.database.Cursor
import androidx.room.util.getColumnIndex as roomColumnIndex
import androidx.room.util.getColumnIndexOrThrow

/**
 * The column lookup of the event store's readers: the index of a named column in a query's cursor,
 * which must hold it (Room's CursorUtil). Its callers use three names for the one lookup;
 * [getColumnIndex] is the lookup that gives -1 for a missing column.
 */
object CursorColumns {
    @JvmStatic
    fun indexOf(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    @JvmStatic
    fun columnIndex(cursor: Cursor, name: String): Int = indexOf(cursor, name)

    @JvmStatic
    fun index(cursor: Cursor, name: String): Int = indexOf(cursor, name)

    @JvmStatic
    fun getColumnIndex(cursor: Cursor, name: String): Int = roomColumnIndex(cursor, name)
}
