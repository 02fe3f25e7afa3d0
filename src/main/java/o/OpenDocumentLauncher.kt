/*
 * Triggers the view model's close event, waits half a second, and then asks its executor to run
 * the open-document app script with the participant's pid as id. Must be called from a coroutine,
 * because it suspends.
 */
package o

import app.LiveStreamViewModel as VirtualSessionViewModel
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.ui.virtualsessions.model.Participant
import kotlinx.coroutines.delay

class OpenDocumentLauncher(private val indenter: VirtualSessionViewModel,
                           private val participant: Participant) {

    suspend fun run() {
        indenter.closeEvent.trigger()
        delay(500)
        val map: Map<String, Any> = mapOf("id" to participant.pid)
        val appScriptInfo = AppScriptInfo(
            "actions/open-document",
            map
        )
        indenter.executor.executeAppScript(
            appScriptInfo
        )
    }
}
