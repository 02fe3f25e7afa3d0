/*
 * Produces a TypedCursor from bind arguments and a cursor factory, with separate release.
 */
package o;

import net.sqlcipher.database.SQLiteDatabase;

public interface QueryProvider {
    TypedCursor query(SQLiteDatabase.CursorFactory factory, String[] bindArgs);

    void release();
}
