/*
 * Network info provider that reports a default NetworkInfo and does nothing on register or
 * unregister.
 */
package o

import android.content.Context
import com.datadog.android.core.model.NetworkInfo

/** Reports default network info and ignores registration. */
class EmptyNetworkInfoProvider : InitialLoadParams {
    override fun networkInfo(): NetworkInfo {
        return NetworkInfo()
    }
    /**
     * No receiver is registered, so unregister has nothing to undo.
     */
    override fun register(context: Context) {
    }

    override fun unregister(context: Context) {
    }
}
