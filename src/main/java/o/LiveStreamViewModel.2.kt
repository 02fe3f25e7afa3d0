/*
 * Backs the live-stream screen: it reads the stream id from saved state, registers two player
 * listeners, and turns the repository's stream snapshots into a UI state the screen observes.
 * Overlay items, messages and caption tracks are held as separate list states that helper classes
 * and the public methods append to or filter. Player caption changes rebuild the caption list, and
 * player statistics become analytics events. onCleared undoes the listener registration and
 * storage writes made during setup.
 */
package o

import android.os.Bundle
import android.os.Process
import android.view.ViewConfiguration
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.installations.local.PersistedInstallation
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.model.livestream.BottomSheetContent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.util.Locale
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.EventQueue as AnalyticsTracker
import app.StatsEvent as AnalyticsEvent
import o.PlayerEventListener as PlayerListener
import o.StreamStateRepository as LiveStreamRepository

internal class LiveStreamViewModel(
    savedStateHandle: SavedStateHandle,
    internal val repository: LiveStreamRepository,
    args: LiveStreamArgs = LiveStreamDefaults.args(),
    internal val strings: StringProvider = LiveStreamDefaults.strings(),
    internal val executor: AppScriptsExecutor = LiveStreamDefaults.executor(),
    private val analytics: AnalyticsTracker = AnalyticsTracker.defaultInstance(),
    skipSetup: Boolean = false
) : ViewModelBase() {

    /**
     * Current repository snapshot; both listeners read its value synchronously when the player
     * calls them.
     */
    private val liveStreamState: StateFlow<LiveStreamRepositoryObject> = repository.streamState()
    internal val overlayItems = LiveStreamStates.stateOf<List<OverlayItem>>(emptyList(), null)
    internal val messages = LiveStreamStates.stateOf<List<MessageItem>>(emptyList(), null)
    internal val captionItems = LiveStreamStates.stateOf<List<CaptionTrack>?>(null, null) // null means CC button is gone

    /**
     * Time of the last accepted non-moderated post and the number of posts since the count was
     * reset; RateLimitedPoster reads and writes both.
     */
    internal var lastPostTime: Long = 0
    internal var rateLimitCount: Int = 0
    /**
     * Both are refreshed from each stream snapshot by LiveStreamStateCollector; captionLabels maps
     * raw caption_ track labels to display names.
     */
    internal var qnaModerationEnabled: Boolean = false
    internal var captionLabels: Map<String, String>? = null
    internal var navDoc: WebViewNavDoc? = null
    private lateinit var liveStreamId: String

    private val trackListener = object : PlayerListener() {
        override fun onSubtitlesTracksInfoChanged(textTracks: MutableList<CaptionTrack>) {
            liveStreamState.value.stream.let { liveStream ->
                val liveStreamCC = when {
                    // While the stream is live with captions turned off, cc is null and the
                    // caption list is left unchanged; in every other case, including no stream,
                    // labels fall back to an empty map.
                    liveStream != null && liveStream.state == LiveStream.State.LIVE && !liveStream.liveCaptionsEnabled -> null
                    else ->
                        captionLabels
                            ?: emptyMap<String, String>()
                }

                liveStreamCC?.let { cc ->
                    captionItems.value = textTracks.map {
                        val text = it.label ?: ""
                        val name = when {
                            // Example: with captionLabels {caption_en=English}, a track labelled
                            // caption_en becomes English, while caption_fr keeps its raw label and
                            // is dropped by the filter below.
                            text.contains("caption_") -> cc[text] ?: it.label
                            // A track with no label but a language such as de is named by that
                            // locale's display language, shown in the device's default locale.
                            it.label.isNullOrEmpty() && !it.language.isNullOrEmpty() -> Locale(it.language!!).displayLanguage
                            else -> it.label
                        }
                        CaptionTrack(
                            id = it.id,
                            label = name,
                            language = it.language,
                            isSelected = it.isSelected
                        )
                    }.filter { !(it.label ?: "").contains("caption_") } // reduce what we got by filtering out languages in the format caption_{LANGUAGE}
                        .takeIf { it.isNotEmpty() } // make sure it's not empty and set it as null to hide the CC button
                }
            }
        }

        override fun onRenderedFirstFrame() {}
        override fun onMutedStateChanged(isMuted: Boolean) {}
        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onMetaData(metadata: MutableMap<Any?, Any?>?) {}

        override fun sendStatistics(
            sessionId: String?,
            playlistId: String?,
            uri: String?,
            type: String?,
            codec: String?,
            resolution: String?,
            bitrate: Int,
            bufferCount: Int,
            currentPosition: Long,
            playlistUri: String?
        ) {
        }
    }

    /**
     * Turns each player statistics callback into an analytics event, but only while a stream is
     * loaded.
     */
    private val analyticsListener = object : PlayerListener() {
        override fun sendStatistics(
            sessionId: String,
            playlistId: String?,
            uri: String?,
            type: String?,
            codec: String?,
            resolution: String,
            bitrate: Int,
            bufferCount: Int,
            currentPosition: Long,
            playlistUri: String
        ) {
            liveStreamState.value.stream?.also { st ->
                val documentType = st.analyticParams?.get("document_type") as? String
                // document_type stays null when absent, but a missing or non-string document_id
                // becomes an empty string.
                val documentId = st.analyticParams?.get("document_id") as? String ?: ""
                val deviceIdentity = DeviceIdentity.id()
                val event = AnalyticsEvent(
                    documentId,
                    documentType,
                    AnalyticsEvent.StatsBuffer(AnalyticsEvent.StatsBuffer.StatsBufferDetails(), bufferCount, currentPosition),
                    AnalyticsEvent.StatsDevice(deviceIdentity),
                    playlistId,
                    sessionId,
                    bitrate,
                    codec,
                    resolution,
                    listOf(playlistUri))
                // The event is sent only when the tracker accepts this event and the user has not
                // opted out.
                if (AnalyticsTracker.isEnabled(event) && !AnalyticsTracker.isOptedOut()) {
                    analytics.send(event)
                }
            }
        }

        override fun onRenderedFirstFrame() {}
        override fun onMutedStateChanged(isMuted: Boolean) {}
        override fun onSubtitlesTracksInfoChanged(textTracks: MutableList<CaptionTrack>?) {}
        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onMetaData(metadata: MutableMap<Any?, Any?>?) {}
    }

    /**
     * With skipSetup true, saved state, the repository id, listener registration and session
     * storage are all skipped, but the caption-flag subscription below still runs.
     */
    init {
        if (!skipSetup) {
            navDoc = savedStateHandle.get<Any>("nav_doc") as? WebViewNavDoc
            // The id comes from the saved-state key first, then the nav document, and is empty if
            // neither has one.
            liveStreamId = savedStateHandle["LiveStreamComposeFragment.LIVE_STREAM_ID_KEY"] ?: navDoc?.liveStreamId ?: ""
            // The repository gets the id before the listeners are registered; each registration
            // below throws IllegalStateException when MediaHub has no instance, and onCleared
            // removes the same two objects.
            repository.setLiveStreamId(liveStreamId)
            (MediaHub.instance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
                .events.addEventListener(trackListener)
            (MediaHub.instance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
                .events.addEventListener(analyticsListener)
            // Stores the id in the session client's storage; onCleared overwrites this key.
            SessionTracker.instance().client.storage.setStore("liveStreamId", liveStreamId)
        }

        // Every emission of the captions flag appends an active or inactive overlay marker rather
        // than replacing one, so repeated values add repeated items.
        LiveStreamStates.viewModelScope(this).launch {
            repository.captionsEnabled().onEach {
                overlayItems.value += if (it) OverlayItems.active else OverlayItems.inactive
            }.collect()
        }
    }

    /**
     * User fields of the event, converted by Jackson to a string-keyed map; they are passed to
     * TemplateRenderer with the qna.empty string.
     */
    private val m: Map<String, Any> = if (args.isEventInitialized) {
        ObjectMapperFactory.createDefault().convertValue(args.event.user, object : TypeReference<Map<String, Any>>() {})
    } else {
        emptyMap()
    }
    /**
     * Built only when the event is initialized, by invoking a static write(nodeUrl, eid) method
     * found by reflection on the class ClassResolver returns; otherwise empty.
     */
    internal val eventKey: String = if (args.isEventInitialized) {
        val nodeUrl = args.event.nodeUrl
        val eid = args.event.eid
        // the class holding the key function is resolved at runtime
        try {
            (ClassResolver.resolve(
                (ViewConfiguration.getEdgeSlop() shr 16) + 32,
                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                -1 - Process.getGidForName("")
            ) as Class<*>).getMethod("write", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid) as String
        } catch (e: Throwable) {
            // Reflective invoke wraps anything the target throws in an InvocationTargetException,
            // so its cause is rethrown to surface the underlying error.
            throw e.cause ?: e
        }
    } else {
        ""
    }
    internal val emptyText: String = TemplateRenderer.render(strings.getString("qna.empty"), m)

    /**
     * Declared after emptyText and eventKey because collection starts eagerly and
     * LiveStreamStateCollector reads both; until the first snapshot arrives, observers see
     * LiveStreamUiState.INITIAL.
     */
    internal val uiState: StateFlow<LiveStreamUiState> = LiveStreamStateFlow(liveStreamState, this).stateIn(
        LiveStreamStates.viewModelScope(this), SharingStarted.Eagerly, LiveStreamUiState.INITIAL)

    /**
     * Every call appends exactly one message: the posted text on success, the error text on
     * failure, and an empty string for any other result.
     */
    suspend fun postQuestion(text: String, anonymous: Boolean) {
        val resultText: String = when (val result = repository.postQuestion(text, anonymous)) {
            is NetworkResult.Success -> strings.getString("qna.input.posted")
            is NetworkResult.Error -> strings.getString("qna.input.error")
            else -> ""
        }
        messages.value += MessageItem(resultText)
    }

    /**
     * Removes every item with the given id and reassigns the list; an unknown id leaves the
     * contents as they were.
     */
    fun removeOverlayItem(id: Long) {
        overlayItems.value = overlayItems.value.filter { it.id != id }
    }

    fun removeMessage(id: Long) {
        messages.value = messages.value.filter { it.id != id }
    }

    /**
     * Any content other than NONE appends the active marker and NONE appends the inactive one,
     * before the repository is told about the change.
     */
    fun setBottomSheetContent(content: BottomSheetContent) {
        overlayItems.value += if (BottomSheetContent.NONE != content) OverlayItems.active else OverlayItems.inactive
        repository.setBottomSheetContent(content)
    }

    fun updateProviderNotice(): Boolean {
        val providers = listOf(
            LiveStream.Provider.STREAMLESS,
            LiveStream.Provider.THIRD_PARTY
        )

        // A missing stream has a null provider, which is not in the list, so the notice is still
        // added and true is returned.
        val okProvider = !providers.contains(liveStreamState.value.stream?.provider)

        if (okProvider) {
            overlayItems.value += OverlayItems.providerNotice
        }
        return okProvider
    }

    /**
     * Undoes init: sets the two storage keys to the text null, removes both player listeners
     * (which throws if MediaHub has no instance), then calls repository.clear().
     */
    override fun onCleared() {
        super.onCleared()
        SessionTracker.instance().client.storage.setStore("liveStreamId", "null")
        SessionTracker.instance().client.storage.setStore("session", "null")
        (MediaHub.instance()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
            .events.removeEventListener(trackListener)
        (MediaHub.instance()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
            .events.removeEventListener(analyticsListener)
        repository.clear()
    }

    /**
     * Completes a token task from installation state: an exception fails it, and a registered
     * entry whose auth token has not expired completes it with that token, its expiry and its
     * creation time.
     */
    class TokenResultListener private constructor() : InstallationStateListener {
        private lateinit var utils: InstallationUtils
        private lateinit var resultSource: TaskCompletionSource<TokenResult>

        constructor(
            utils: InstallationUtils,
            resultSource: TaskCompletionSource<TokenResult>
        ) : this() {
            this.utils = utils
            this.resultSource = resultSource
        }

        override fun onException(e: Exception): Boolean {
            // trySetException leaves an already completed task unchanged instead of throwing.
            resultSource.trySetException(e)
            return true
        }

        override fun onStateReached(entry: InstallationEntry): Boolean {
            if (entry.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTERED &&
                !utils.isAuthTokenExpired(entry)
            ) {
                resultSource.setResult(
                    TokenResultValue.Builder()
                        .setToken(entry.getAuthToken())
                        .setExpiresIn(entry.getExpiresIn())
                        .setCreationTime(entry.getCreationTime())
                        .build()
                )
                return true
            }
            // Any other state, unregistered or expired, leaves the task open and returns false.
            return false
        }
    }

    internal class Factory(
        owner: SavedStateOwner,
        defaultArgs: Bundle?
    ): SavedStateFactoryBase(owner, defaultArgs) {

        /**
         * Ignores key and modelClass: every request builds a LiveStreamViewModel with
         * DefaultLiveStreamRepository(0) and default arguments, cast unchecked to T.
         */
        override fun <T : ViewModelBase> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T = LiveStreamViewModel(handle, DefaultLiveStreamRepository(0)) as T

    }
}
