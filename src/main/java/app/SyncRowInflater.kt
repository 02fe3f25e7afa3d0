/*
 * Binds rows that follow the app's syncing state. Each bind replaces the row's previous observer
 * with a new one attached to the shared LiveData through observeForever. Observers are keyed
 * weakly by row view.
 */
package app

import android.view.ViewGroup

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

import java.lang.ref.WeakReference
import java.util.WeakHashMap

class SyncRowInflater : o.BaseRowInflater<o.BaseRowInflater.RowHolder, BaseRowInfo>() {

    private val rowObservers = WeakHashMap<ViewGroup, SyncStateObserver>()

    override fun bindRow(parcelizer: o.BaseRowInflater.RowHolder, info: BaseRowInfo) {
        super.bindRow(parcelizer, info)
        val viewRef = WeakReference(parcelizer.itemView as ViewGroup)
        val appContainer = AppContainer.getInstance()
        val syncState = appContainer.syncingState()
        val view = parcelizer.itemView as ViewGroup
        // Removing first keeps a reused row view from piling up observers from earlier binds.
        rowObservers.remove(view)?.let { syncState.removeObserver(it) }
        val observer = SyncStateObserver(viewRef, syncState, this, info)
        rowObservers[view] = observer
        syncState.observeForever(observer)
    }
}
