/*
 * Caches one statement built from createKey and lends it to one user at a time, with inUse as the
 * guard; callers arriving while it is out get a freshly built statement. release frees the cached
 * one only when handed that exact instance.
 */
package o;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LazyDatabaseValue {
    public volatile SqliteStatement statement;
    public AtomicBoolean inUse;
    private RoomDatabase database;

    public LazyDatabaseValue() {
    }

    public LazyDatabaseValue(RoomDatabase roomDatabase) {
        this.inUse = new AtomicBoolean(false);
        this.database = roomDatabase;
    }

    public final SqliteStatement get() {
        // Throws before any statement is built when the database flag is false and the static
        // RoomDatabase check returns true.
        if (!this.database.RemoteActionCompatParcelizer && RoomDatabase.IconCompatParcelizer()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        } else if (this.inUse.compareAndSet(false, true)) {
            // The cached statement is free: hand it out, creating it on first use.
            if (this.statement == null) {
                String createKey = createKey();
                this.statement = this.database.read(createKey);
            }
            return this.statement;
        } else {
            // The cached statement is taken, so a new one is built on every such call; releasing
            // it later leaves inUse untouched.
            String createKey2 = createKey();
            return this.database.read(createKey2);
        }
    }

    public final void release(SqliteStatement statement) {
        if (statement == this.statement) {
            this.inUse.set(false);
        }
    }

    protected abstract String createKey();
}
