/*
 * Contract for removing a SQLCipher database, given its database object.
 */
package o;

import net.sqlcipher.database.SQLiteDatabase;

public interface DatabaseDeleter {
	public void delete(SQLiteDatabase database);
}
