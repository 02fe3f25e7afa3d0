package app

import android.view.ViewGroup

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

import java.lang.ref.WeakReference

class SyncRowInflater : o.BaseRowInflater<o.BaseRowInflater.RowHolder, BaseRowInfo>() {

    override fun bindRow(parcelizer: o.BaseRowInflater.RowHolder, info: BaseRowInfo) {
        super.bindRow(parcelizer, info)
        // The row is held weakly so the observer does not keep it alive. itemView must be a
        // ViewGroup or the cast throws.
        val viewRef = WeakReference(parcelizer.itemView as ViewGroup)
        val appContainer = AppContainer.getInstance()
        val syncState = appContainer.syncingState()
        // observeForever has no lifecycle, so the observer removes itself once the row has been
        // collected.
        syncState.observeForever(SyncStateObserver(viewRef, syncState, this, info))
    }
}
