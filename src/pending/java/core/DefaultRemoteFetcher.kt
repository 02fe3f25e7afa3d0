/*
 * Provides a single shared RemoteFetcher that builds its hints and results from FetchDefaults
 * values plus data taken from the incoming params.
 */
package core

import android.content.Context
import okhttp3.Call

object DefaultRemoteFetcher : RemoteFetcher() {
    override fun createHints(hints: FlowEntry.Params): GenerationalHints {
        // Params other than Params.Standard fail this cast with a ClassCastException.
        val storeParameters = (hints as FlowEntry.Params.Standard).storeParameters
        return DefaultGenerationalHints(storeParameters, FetchDefaults.apiHost(), FetchDefaults.apiVersion(), FetchDefaults.clientName(), FetchDefaults.callFactory() as Call.Factory)
    }

    override fun createResult(app: Context, hints: FlowEntry.Params): FetchResult {
        val data = (hints as FlowEntry.Params.Standard).data()
        // Each call builds a new result from the app context, the FetchDefaults values, the
        // current DiffDefaults and the params' data.
        return DefaultFetchResult(FetchDefaults.config(), app, FetchDefaults.executor(), FetchDefaults.options(), FetchDefaults.listener(), FetchDefaults.annotationsSupplier() as AnnotationsSupplier, FetchDefaults.userAgent(), DiffDefaults.current(), data)
    }
}
