package app

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * Brings the cached legal documents and the event list's legal document up to date when the app
 * starts: the legal requirements manager requests them (on the app's one OkHttp client) for the
 * app's brand.
 */
class LegalSyncStarter(val client: OkHttpClient, val scope: CoroutineScope, val context: Context) {
    companion object {
        @JvmStatic
        fun start(starter: LegalSyncStarter) {
            starter.scope.launch(Dispatchers.IO) {
                val manager = AppServices.legalRequirementsManager
                val brand = manager.getBrandingName()
                manager.makeCachedLegalDocumentRequest(brand, LegalSyncStarter::class.java.name)
                manager.makeEventListLegalDocumentRequest(brand)
            }
        }
    }
}
