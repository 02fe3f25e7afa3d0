/*
 * Holds the state for a web-view video call page described by the WebViewNavDoc from the saved
 * state. Construction encodes the URL and each header key and value with UrlEncoder and one
 * RenderValues instance, then stores them as the page request. It marks a breakout active when the
 * nav doc already has a breakout id. A BreakoutSignalListener updates the same view model when a
 * signal carries a breakout id: it records the id, activates the breakout and, if the event
 * settings enable auto-join, appends a default room. The companion's URI checks sort URIs by
 * scheme, authority or text.
 */
package o

import android.net.Uri
import android.os.Bundle
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues

class VideoCallViewModel(
        private val eventHolder: EventHolder,
        val signalChannel: SignalChannel,
        handle: SavedStateHandle)
    : BaseNavDocViewModel<WebViewNavDoc>(handle) {

    // exposed state
    val urlState: State<PageRequest>
    /**
     * Written by setBreakoutId when a breakout signal arrives.
     */
    internal var breakoutId: String? = null

    // internal state
    private val breakoutList: State<List<BreakoutRoom>>
    private val breakoutActive: State<Boolean>
    private var signalListener: SignalChannel.Listener? = null

    init {
        // Throws if the saved state yields no nav doc, so construction needs a handle that carries
        // one.
        val navDoc = navDoc!!

        val colorValues = RenderValues()

        // The suffix is appended after encoding, so it is never encoded itself.
        val url =
            UrlEncoder.encode(navDoc.url, colorValues) + "&cbl=false"

        val headers = hashMapOf<String, String>().apply {
            navDoc.requestHeaders.entries.forEach {
                this[UrlEncoder.encode(it.key, colorValues)] =
                    UrlEncoder.encode(it.value.toString(), colorValues)
            }
        }

        urlState = createState(PageRequest(navDoc, url, headers), null)
        breakoutList = createState(listOf(), null)
        breakoutActive = createState(false, null)

        // A null or empty breakout id leaves the breakout inactive.
        breakoutActive.set(
            !navDoc.videoBreakoutId.isNullOrEmpty()
        )
    }

    /**
     * True only when an event exists, a breakout is active, and the settings entry named from
     * fp_type maps "auto-join" to true; for example, "webinar" looks up "webinar-video-call". Any
     * missing or wrongly typed step gives false.
     */
    fun autoJoinEnabled(): Boolean {
        return eventHolder.event?.run {
            if (!breakoutActive.get()) {
                return@run false
            }

            val type = (navDoc!!.pageParams["fp_type"] as? String)?.run {
                String.format("%s-video-call", this)
            }

            eventSettings?.get(type.orEmpty())?.run {
                this as? Map<String, Any>
            }?.get("auto-join") as? Boolean
        } ?: false
    }

    fun removeBreakoutRoom(roomId: Long) {
        // Drops every room with this id; an unknown id leaves the contents as they were, but the
        // state is still set again.
        breakoutList.set(
            breakoutList.get().filter { it.id != roomId }
        )
    }

    internal class Factory(owner: SavedStateOwner, defaultArgs: Bundle?) :
        SavedStateFactoryBase(owner, defaultArgs) {

        override fun <T : ViewModelBase> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T =
            @Suppress("UNCHECKED_CAST")
            VideoCallViewModel(
                ServiceLocator.eventHolder(),
                ServiceLocator.signalChannel(),
                handle
            ) as T
    }

    internal companion object {
        /**
         * Any scheme starting with "http", so "https" too; a URI with no scheme gives false.
         */
        fun isHttpUri(uri: Uri) = uri.scheme?.startsWith("http") ?: false
        fun isCallbackUri(uri: Uri) =
            (uri.authority?.contains("eventhost") == true)
                    || uri.scheme?.startsWith("cbl") == true
                    || uri.toString().contains("callback=")
        fun isLinkedInUri(uri: Uri) = uri.authority?.contains("licdn") == true

        fun VideoCallViewModel.setBreakoutId(id: String) {
            breakoutId = id
        }

    }

    internal class BreakoutSignalListener(
        private val viewModel: VideoCallViewModel,
        eventId: String,
        streamName: String) : SignalChannel.Listener(eventId, streamName) {

        override fun onSignalReceived(signal: Map<String, Any>) {
            super.onSignalReceived(signal)

            // A signal without a string video_breakout_id gets only the base handling.
            signal["video_breakout_id"]
                ?.run { this as? String }
                ?.let { id ->
                    viewModel.setBreakoutId(id)
                    // Activation must come before the auto-join check, because autoJoinEnabled
                    // returns false while breakoutActive is false.
                    viewModel.breakoutActive.set(true)

                    // Each qualifying signal appends one more default item; otherwise the list is
                    // left unchanged.
                    when (viewModel.autoJoinEnabled()) {
                        true -> viewModel.breakoutList.set(
                            viewModel.breakoutList.get() + BreakoutRoom.defaultItem
                        )
                        else -> {}
                    }
                }
        }
    }

    private class TaskContinuation(
        private val session: SignalSession,
        private val channel: String) : Continuation<Unit, Unit> {

        override fun then(task: Task<Unit>): Unit {
            return session.listener.subscribe(
                channel,
                TaskCallbacks.Callback<Unit>(session, task)
            )
        }
    }
}
