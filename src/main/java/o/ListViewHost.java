/*
 * Contract for a host that owns a ListView, reports whether it is active and defines a listener
 * that is given DataRecord values.
 */
package o;

import android.widget.ListView;

public interface ListViewHost {

    interface Capability {
    }

    interface Feature {
    }

    interface Trait {
    }

    interface Role {
    }

    interface RecordListener {

        /**
         * @param record the record passed to the listener
         */
        void onRecord(DataRecord record);
    }

    void handleResult();

    void onRemoteAction();

    boolean isActive();

    ListView getListView();
}
