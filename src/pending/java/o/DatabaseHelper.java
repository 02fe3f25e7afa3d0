/*
 * Opens, caches and versions a SQLCipher database, calling subclass hooks to create, upgrade,
 * downgrade or open it. getWritableDatabase reuses the cached handle while it is usable.
 * Otherwise, under the instance lock, it opens a new handle and brings the stored user_version to
 * the target. Only after that succeeds does it put the new handle in the cache and close the old
 * one.
 */
package o;

import android.content.Context;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

public abstract class DatabaseHelper {
    /**
     * When set before opening, write-ahead logging is enabled on each newly opened database and
     * its outcome is stored in writeAheadResult.
     */
    boolean writeAheadEnabled;
    boolean writeAheadResult;
    private final Context context;
    final String name;
    private final SQLiteDatabase.CursorFactory factory;
    private final int version;
    private final DatabaseHooks.Hook hook;
    private final DbErrorHandler errorHandler;
    SQLiteDatabase database = null;
    /**
     * Set while a new handle is being opened; the monitor is reentrant, so a hook calling
     * getWritableDatabase on the same thread is stopped by this flag instead.
     */
    boolean initializing = false;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseHooks.Hook hook) {
        this(context, name, factory, version, hook, new DefaultDbErrorHandler());
    }

    private DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseHooks.Hook hook, DbErrorHandler errorHandler) {
        // A target of 0 is refused because a stored version of 0 is what triggers onCreate.
        if (version < 1) {
            throw new IllegalArgumentException("Version must be >= 1, was " + version);
        }
        this.context = context;
        this.name = name;
        this.factory = factory;
        this.version = version;
        this.hook = hook;
        this.errorHandler = errorHandler;
    }

    public final SQLiteDatabase getWritableDatabase(byte[] password) {
        SQLiteDatabase result;
        synchronized (this) {
            // Reuse the cached database while it is open and not read-only.
            if (this.database != null && this.database.mNativeHandle != 0 && (this.database.mFlags & 1) != 1) {
                result = this.database;
            } else {
                if (this.initializing) {
                    throw new IllegalStateException("getWritableDatabase called recursively");
                }
                // The old handle stays locked until the new one either replaces it or fails; both
                // paths in the finally block unlock it.
                if (this.database != null)
                    this.database.lock();

                boolean success = false;
                SQLiteDatabase db = null;
                try {
                    this.initializing = true;

                    if (this.name == null) {
                        db = SQLiteDatabase.create(null, "");
                    } else {
                        String path = this.context.getDatabasePath(this.name).getPath();
                        File dbPathFile = new File(path);
                        if (!dbPathFile.exists()) {
                            File dir = dbPathFile.getParentFile();
                            dir.mkdirs();
                        }
                        db = SQLiteDatabase.openOrCreateDatabase(path, password, this.factory, this.hook, this.errorHandler);
                    }
                    if (this.writeAheadEnabled) {
                        this.writeAheadResult = db.enableWriteAheadLogging();
                    }

                    int version = db.getVersion();

                    // Example: stored 0 runs onCreate, stored 3 with target 2 runs onDowngrade,
                    // stored 1 with target 3 runs onUpgrade(db, 1, 3); equal versions skip all
                    // three.
                    if (version != this.version) {
                        db.RemoteActionCompatParcelizer(null, SQLiteDatabase.SQLiteDatabaseTransactionType.Exclusive);
                        try {
                            if (version == 0) {
                                this.onCreate(db);
                            } else if (version > this.version) {
                                this.onDowngrade(db, version, this.version);
                            } else {
                                this.onUpgrade(db, version, this.version);
                            }
                            db.execSQL("PRAGMA user_version = " + this.version);
                            // Reached only if the hook and the version stamp succeed; a throwing
                            // hook skips it, so endTransaction runs without the success mark and
                            // the exception propagates.
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    }

                    this.onOpen(db);
                    success = true;

                    return db;

                } finally {
                    this.initializing = false;
                    if (success) {
                        // On success the previous handle is closed with its close errors ignored,
                        // then unlocked before the new handle is cached.
                        if (this.database != null) {
                            try {
                                this.database.close();
                            } catch (Exception ignored) {
                            }
                            this.database.unlock();
                        }
                        this.database = db;
                    } else {
                        // On failure the cached handle is kept and the half-opened one is closed.
                        if (this.database != null)
                            this.database.unlock();

                        if (db != null) {
                            db.close();
                        }
                    }
                }
            }
        }

        // Only the reuse branch reaches here; the open branch returns inside its try.
        return result;
    }

    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The default refuses any downgrade by throwing, which aborts the open and leaves the
        // cache unchanged.
        throw new SQLiteException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }

    public abstract void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1);


    public abstract void onCreate(SQLiteDatabase sqLiteDatabase);

    public void onOpen(SQLiteDatabase database) {
    }
}
