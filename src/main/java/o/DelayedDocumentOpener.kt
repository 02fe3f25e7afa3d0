/*
 * Shows the provider notice overlay, waits 500 ms, then has the view model's executor run the
 * open-document app script with this document id.
 */
package o

import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.delay

internal class DelayedDocumentOpener(
    private val viewModel: LiveStreamViewModel,
    private val documentId: String,
) {
    suspend fun open() {
        viewModel.overlayItems.value += OverlayItems.providerNotice
        delay(500)
        val map = mapOf("id" to documentId)
        val appScript = AppScriptInfo("actions/open-document", map)
        viewModel.executor.executeAppScript(appScript)
    }
}
