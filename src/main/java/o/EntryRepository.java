/*
 * Contract for a store of DataEntry and DataRecord values: asynchronous loads by key, synchronous
 * snapshots, record listeners, an entry change stream and a loaded flag.
 */
package o;

import java.util.List;

public interface EntryRepository {
    AsyncResult<DataEntry> loadEntry(EntryKey key);

    AsyncResult<DataRecord> loadRecord(String hbmUniqueKey);

    List<DataEntry> getEntries();

    List<DataRecord> getRecords();

    DataEntry getEntry(EntryKey key);

    void unregisterListener(ListViewHost.RecordListener listener);

    void registerListener(ListViewHost.RecordListener listener);

    ChangeStream<List<DataEntry>> observeEntries();

    boolean isLoaded();
}
