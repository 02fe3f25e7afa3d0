/*
 * Deletes a SQLCipher database's backing file: it first closes the database if it is open,
 * ignoring close failures, then removes the file at its path.
 */
package o;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

public final class FileDatabaseDeleter implements DatabaseDeleter {

  public FileDatabaseDeleter() {
    super();
  }

  @Override
  public final void delete(final SQLiteDatabase database) {
    // an open database holds a native handle
    if (database.mNativeHandle != 0L) {
      try {
        database.close();
      } catch (Exception ignore) {}
    }

    final String path = database.mPath;
    // In-memory or blank paths have no file to delete.
    if (path.equalsIgnoreCase(":memory:") || path.trim().length() == 0) {
      return;
    }

    try {
      new File(path).delete();
    } catch (Exception ignore) {
      String msg = ignore.getMessage();
    }
  }

}
