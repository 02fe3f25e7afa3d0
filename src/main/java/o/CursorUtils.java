/*
 * Helpers for moving values between Java objects, SQLCipher statements and cursor windows:
 * bindValue maps an object to the matching bind call, and fillWindow copies rows from a
 * TypedCursor into a CursorWindow starting at a given position.
 */
package o;

import android.database.Cursor;
import android.database.CursorWindow;

import net.sqlcipher.database.SQLiteProgram;

final public class CursorUtils {

  private static final String[] COUNT_PROJECTION = new String[]{"count(*)"};

  /**
   * Type checks run in order, so Double and Float are caught before the general Number case: 2.5f
   * binds as 2.5, while an Integer 3 binds as long 3; a Boolean binds as 1 or 0 and any other
   * object as its toString().
   */
  public static void bindValue(SQLiteProgram sqLiteProgram, int position, Object value) {
    if (value == null) {
      sqLiteProgram.bindNull(position);
    } else if (value instanceof Double || value instanceof Float) {
      sqLiteProgram.bindDouble(position, ((Number) value).doubleValue());
    } else if (value instanceof Number) {
      sqLiteProgram.bindLong(position, ((Number) value).longValue());
    } else if (value instanceof Boolean) {
      Boolean bool = (Boolean) value;
      if (bool) {
        sqLiteProgram.bindLong(position, 1);
      } else {
        sqLiteProgram.bindLong(position, 0);
      }
    } else if (value instanceof byte[]) {
      sqLiteProgram.bindBlob(position, (byte[]) value);
    } else {
      sqLiteProgram.bindString(position, value.toString());
    }
  }

  public static void fillWindow(final TypedCursor cursor, int position, CursorWindow window) {
    // An out-of-range position returns before the window is cleared, so the window keeps its
    // previous contents.
    if (position < 0 || position >= cursor.getCount()) {
      return;
    }
    // The cursor's position is saved here and restored at the end, so callers see it unchanged.
    int oldPos = cursor.getPosition();
    int numColumns = cursor.getColumnCount();
    window.clear();
    window.setStartPosition(position);
    window.setNumColumns(numColumns);
    if (cursor.moveToPosition(position)) {
      do {
        // When the window has no room for another row, copying stops and the rows already written
        // stay.
        if (!window.allocRow()) {
          break;
        }
        for (int i = 0; i < numColumns; i++) {
          boolean success;
          switch (cursor.getType(i)) {
            case Cursor.FIELD_TYPE_NULL:
              success = window.putNull(position, i);
              break;
            case Cursor.FIELD_TYPE_INTEGER:
              success = window.putLong(cursor.getLong(i), position, i);
              break;
            case Cursor.FIELD_TYPE_FLOAT:
              success = window.putDouble(cursor.getDouble(i), position, i);
              break;
            case Cursor.FIELD_TYPE_BLOB:
              byte[] value = cursor.getBlob(i);
              success = value != null ? window.putBlob(value, position, i) : window.putNull(position, i);
              break;
            case Cursor.FIELD_TYPE_STRING:
            default:
              String value2 = cursor.getString(i);
              success = value2 != null ? window.putString(value2, position, i) : window.putNull(position, i);
              break;
          }
          // A failed put releases the partly written row, so the window is not left with a
          // half-filled row.
          if (!success) {
            window.freeLastRow();
            break;
          }
        }
        position += 1;
      } while (cursor.moveToNext());
    }
    cursor.moveToPosition(oldPos);
  }

}
