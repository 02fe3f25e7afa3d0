/*
 * Implements WorkNameDao on a Room database. The insert method binds a WorkName into an INSERT OR
 * IGNORE through an insertion adapter. The lookup method runs a SELECT with one argument and
 * collects the first column of each row.
 */
package o;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

public final class WorkNameDaoImpl implements WorkNameDao {
    private final RoomDatabase database;
    private final InsertionAdapter<WorkModels.WorkName> insertionAdapterOfWorkName;

    public WorkNameDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binds name to placeholder 1 and workSpecId to placeholder 2; a null field is bound as
        // SQL NULL, not as a string.
        this.insertionAdapterOfWorkName = new InsertionAdapter(roomDatabase) {
            @Override
            public final void bind(SqlStatementBinder supportSQLiteStatement, Object obj) {
                WorkModels.WorkName workName = (WorkModels.WorkName) obj;
                String str = workName.name;
                if (str == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, str);
                }
                String str2 = workName.workSpecId;
                if (str2 == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, str2);
                }
            }

            @Override
            public final String createQuery() {
                // OR IGNORE makes a row that breaks a table constraint get skipped instead of
                // raising an error.
                return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
            }
        };
    }

    @Override // o.WorkNameDao
    public final void insert(WorkModels.WorkName workName) {
        this.database.AudioAttributesCompatParcelizer();
        this.database.write();
        try {
            this.insertionAdapterOfWorkName.insert(workName);
            this.database.MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer().AudioAttributesImplApi26Parcelizer();
        } finally {
            // In the finally block, read() is called directly when the executor is null; otherwise
            // an EndTransactionTask is handed to it. Either way, this step runs even if the insert
            // throws.
            RoomDatabase roomDatabase = this.database;
            TransactionExecutor transactionExecutor = roomDatabase.AudioAttributesCompatParcelizer;
            if (transactionExecutor == null) {
                roomDatabase.read();
            } else {
                transactionExecutor.execute(new EndTransactionTask(roomDatabase));
            }
        }
    }

    @Override // o.WorkNameDao
    public final List<String> getNamesForWorkSpecId(String str) {
        // A null id binds NULL. Because work_spec_id = NULL is never true in SQL, that case
        // returns an empty list.
        RoomStatement acquire = RoomStatement.acquire("SELECT name FROM workname WHERE work_spec_id=?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.database.AudioAttributesCompatParcelizer();
        Cursor cursor = this.database.AudioAttributesCompatParcelizer(acquire, null);
        try {
            // Presizes the list to the row count and adds the names in cursor order; no rows gives
            // an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            // Closes the cursor and then releases the statement, even when reading throws.
            cursor.close();
            acquire.release();
        }
    }
}
