/*
 * Runs app scripts through the executor for actions on a details screen, and exposes the call's
 * recipients as LiveData. openDocument and openNewMessage first fire the parser event, wait half a
 * second, then run their script on the shared scope. openNewMessage also fetches a recipient id
 * from the repository first. The companion accessors let the recipient collector read private
 * dependencies.
 */
package o

import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.widget.ExpandableListView
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import common.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CardDetailsViewModel(
    private val repo: AppRepository = ServiceLocator.defaultRepo(),
    private val executor: AppScriptsExecutor = ServiceLocator.defaultExecutor(),
    private val source: SessionSource = ServiceLocator.defaultSource(),
    val scope: CoroutineScope = ServiceLocator.appScope,
    private val stringResolver: StringResolver = ServiceLocator.defaultStringResolver(),
) : ViewModeler() {
    private val youLabel = stringResolver.resolve("conversation_nav.details.you")

    /**
     * Fired with no payload before each delayed action, so observers react before the script runs.
     */
    val parser = SingleLiveEvent<Unit>()
    /**
     * Emits subscriber id and name pairs with the current user first, as built by
     * RecipientPairsCollector.
     */
    val recipients = RecipientPairsFlow(source.subscribers, this).toLiveData()

    /**
     * Runs at once, without the event and delay the other actions use.
     */
    fun sendRequest(id: String) {
        val scriptInfo =
            AppScriptInfo("business-cards/send-request", mapOf("peerId" to id))
        executor.executeAppScript(scriptInfo)
    }
    fun openDocument(id: String) {
        scope.launch {
            parser.call()
            delay(500L)
            val scriptInfo = AppScriptInfo(
                "actions/open-document",
                mapOf("id" to id)
            )
            executor.executeAppScript(scriptInfo)
        }
    }

    fun openNewMessage(
        privacyLevel: String
    ) {
        scope.launch {
            parser.call()
            delay(500L)
            val nodeUrl = repo.event.nodeUrl
            val eid = repo.event.eid
            // The string passed to fetch is built by a class that is only reached through reflection.
            val requestNode = try {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (HiddenClasses.load(
                    32 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                    ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                    ExpandableListView.getPackedPositionGroup(0L)
                ) as Class<*>)
                    .getMethod("write", String::class.java, String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid, privacyLevel) as String
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions from write in InvocationTargetException, so the
                // cause is rethrown.
                throw e.cause ?: e
            }
            val result = repo.fetch(requestNode)

            // A result that is not Success ends the coroutine with no script run.
            if (result is NetworkResult.Success) {
                val map = result.data as Map<*, *>
                // Null when the key is absent, yet still wrapped in a one-element array.
                val recipients = map["fp_ext_id"]

                val mapL = mapOf("recipients" to arrayOf(recipients))
                val jobs = AppScriptInfo("actions/open-new-message", mapL)
                executor.executeAppScript(jobs)
            }
        }
    }

    companion object {
        fun placeholderOf(name: CardDetailsViewModel) = name.source
        fun executorOf(name: CardDetailsViewModel) = name.executor
        fun stringResolverOf(name: CardDetailsViewModel) = name.stringResolver
        fun repoOf(name: CardDetailsViewModel) = name.repo
        fun youLabelOf(name: CardDetailsViewModel) = name.youLabel
    }
}
