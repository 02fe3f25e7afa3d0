/*
 * Tracks the audio and video streams of one conferencing session and turns them into observable
 * state for a participant list. The publisher and the subscriber list each live in a private state
 * flow, and these two are combined into participant items, with each subscriber's pair looked up
 * on the configured dispatcher. Audio-level callbacks from the publisher and the subscribers reach
 * general listeners or per-subscriber listeners. Signals for the local connection start coroutines
 * in the given scope. The companion also holds character and byte decoders, and a nested
 * continuation passes a finished task to an intent handler.
 */
package app

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import com.prirero.android.appscripts.AppScriptsExecutor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

class ParticipantStreams(
    private val eventContext: EventContext = Defaults.eventContext(),
    private val executor: AppScriptsExecutor = Defaults.executor(),
    val scope: CoroutineScope = Defaults.scope,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Plain mutable fields with no synchronisation, so callers set them directly.
     */
    var sessionId: String? = null
    var session: Session? = null
    var active: Boolean = false

    internal val participantFilter = ParticipantFilter<Void>()

    sealed class StreamEvent {
        object Started : StreamEvent()
        object Stopped : StreamEvent()
        object Changed : StreamEvent()
    }

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects is not kept
     * for later collectors.
     */
    private val events = MutableSharedFlow<StreamEvent>()
    internal val sharedEvents: SharedFlow<StreamEvent> = events.asSharedFlow()

    private var customAction: String? = null

    private var defaultProviderKey: String? = null

    val subscriberPairsFlow: StateFlow<Map<Subscriber, Pair<String?, String?>>>
    private val subscriberPairs = MutableStateFlow<Map<Subscriber, Pair<String?, String?>>>(mutableMapOf())
    val publisherFlow: StateFlow<Publisher?>
    private val publisherState = MutableStateFlow<Publisher?>(null)
    val subscribersFlow: StateFlow<List<Subscriber>>
    private val subscribersState = MutableStateFlow<List<Subscriber>>(mutableListOf())
    internal val combinedItems: Flow<List<ParticipantItem>>

    /**
     * General listeners get the publisher's audio level and every mute change, not the levels of
     * any subscriber.
     */
    val listeners = mutableListOf<StreamListener>()
    /**
     * Each subscriber maps to at most one listener, so a second addListener call for the same
     * subscriber replaces the first.
     */
    private val listenersBySubscriber = mutableMapOf<Subscriber, StreamListener>()

    interface StreamListener {
        fun onActiveChanged(active: Boolean)
        fun onAudioLevel(audioLevel: Float)
        fun onMuteChanged(isMute: Boolean)
    }

    /**
     * Ordered by recent speech: the audio listener below moves a subscriber to index 0 whenever it
     * reports a non-zero level.
     */
    val audioSubscribers: MutableList<Subscriber> = mutableListOf()

    val audioHandler = AudioLevelRouter(this)

    /**
     * Levels are dropped while the publisher's stream is missing or has no audio, since a null
     * stream makes the comparison false.
     */
    private val publisherAudioListener = PublisherKit.AudioLevelListener { publisher, audioLevel->
        if (publisher.stream?.hasAudio() == true) {
            listeners.forEach { it.onAudioLevel(audioLevel) }
        }
    }

    // Keeps the subscribers that last reported a non-zero audio level at the front of the list.
    private val subscriberAudioListener = SubscriberKit.AudioLevelListener { subscriber, audioLevel ->
        audioSubscribers.remove(subscriber)
        // A subscriber whose stream has no audio stays out of audioSubscribers after the removal
        // above, and its listener is not called.
        if (subscriber.stream?.hasAudio() == true) {
            if (audioLevel != 0f) {
                audioSubscribers.add(0, subscriber as Subscriber)
            }
            listenersBySubscriber[subscriber]?.onAudioLevel(audioLevel)
        }
    }

    /**
     * Both handlers are built before the init block runs, so at that moment the public flow
     * properties are still unassigned.
     */
    private val itemReceiverHandler = ItemReceiverHandler(this)
    private val contentViewHandler = ContentViewHandler(this)

    init {
        subscriberPairsFlow = subscriberPairs.asStateFlow()
        publisherFlow = publisherState.asStateFlow()
        subscribersFlow = subscribersState.asStateFlow()
        // Recomputed whenever either flow changes; the lambda can suspend, which lets fetchPair
        // switch dispatchers for each subscriber.
        combinedItems = combine(subscribersFlow, publisherFlow) { s, p ->
            val items = mutableListOf<ParticipantItem>()
            // A publisher with no subscribers yields one local-user item; with no publisher and no
            // subscribers the list is empty.
            if (p != null && s.isEmpty()) {
                items.add(ParticipantItem(userId(this), displayName(this)))
            } else {
                s.indices.forEach {
                    // A local-user item with enginePos is inserted before every third subscriber;
                    // for four subscribers the list is self(0), s0, s1, s2, self(3), s3, so six
                    // items.
                    if (it % 3 == 0) {
                        items.add(ParticipantItem(userId = userId(this), displayName = displayName(this), enginePos = it))
                    }
                    val pair = fetchPair(this, s[it])
                    items.add(ParticipantItem(pair.first,pair.second,s[it]))
                }
            }
            items
        }
    }

    /**
     * A null subscriber registers a general listener; otherwise the listener is tied to that one
     * subscriber.
     */
    fun addListener(listener: StreamListener, sub: Subscriber?) {
        if (sub != null) {
            listenersBySubscriber[sub] = listener
        } else {
            listeners += listener
        }
    }

    fun removeListener(listener: StreamListener) {
        // The per-subscriber map is searched only when the listener was not in the general list,
        // and then every entry that holds it is removed.
        if (!listeners.remove(listener)) {
            val i = listenersBySubscriber.iterator()
            while (i.hasNext()) {
                if (listener == i.next().value) {
                    i.remove()
                }
            }
        }
    }
    fun notifyMuteChanged(isMute: Boolean) {
        listeners.forEach { it.onMuteChanged(isMute) }
    }

    companion object {

        const val SEED = 157

        private fun userId(placeholder: ParticipantStreams): String {
            return placeholder.eventContext.event.user.id
        }

        private fun displayName(placeholder: ParticipantStreams): String {
            return "${placeholder.eventContext.event.userFirstName} ${placeholder.eventContext.event.userLastName}"
        }

        fun handleSignal(
            p: Session,
            placeholder: ParticipantStreams,
            session: Session,
            atype: String?
        ) {
            // Acts only when both sessions report the same connection ID; other signals are
            // ignored.
            if (p.connection.connectionId == session.connection.connectionId) {
                // A null type becomes an empty string, which matches no branch, as does any
                // unknown type.
                val atypeString: String = atype.orEmpty()
                if (atypeString == "forceMute") {
                    placeholder.scope.launch { forceMute(placeholder) }
                } else if (atypeString == "kickout") {
                    placeholder.scope.launch { kickOut(placeholder) }
                } else if (atypeString == "askUnmute") {
                    placeholder.scope.launch { askUnmute(placeholder) }
                }
            }
        }

        /**
         * Runs subscriberPair on the instance's dispatcher, IO by default, and returns its result
         * to the caller's context.
         */
        private suspend fun fetchPair(placeholder: ParticipantStreams, subscriber: Subscriber) = withContext(placeholder.dispatcher) { subscriberPair(subscriber, placeholder) }

        private var keyChars: CharArray? = charArrayOf( '\u0494', '\u04bd', '\u04a5', '\u0481', '\u04a6', '\u04ac', '\u04fb', '\u04a3', '\u04b1', '\u04be', '\u0496', '\u04a0', '\u04ba', '\u0486', '\u04b4', '\u04b9', '\u04b6', '\u04a7', '\u04bb', '\u04bc', '\u04b0', '\u0493', '\u04b8', '\u04a1', '\u0487' )

        private var keyChar = '\u314a'
        private var encodedBytes: ByteArray? = byteArrayOf( 122, -78, -90, -35, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4 )

        // Decodes character pairs through the substitution table, then applies a fixed XOR mask.
        fun decodeChars(i: Int, b: Byte, cs: CharArray): String {
            val view = DecodeState()
            // The table is rebuilt on every call by XOR-ing each stored char with the long
            // constant and keeping the low bits.
            val keyCharArray = keyChars?.let { keyChars -> CharArray(keyChars.size) { (keyChars[it].code.toLong() xor 0x85548a0255a314fL).toInt().toChar() } }
            // The grid width used for the row and column arithmetic below comes from the same XOR
            // step.
            val keyChar = (0x85548a0255a314fL xor this.keyChar.code.toLong()).toInt().toChar().code
            val chars = CharArray(i)
            val evenLength: Int
            // For an odd length the last char has no partner, so it is only shifted down by b and
            // the pair loop stops one short.
            if (i % 2 != 0) {
                evenLength = i - 1
                chars[evenLength] = (cs[evenLength].code - b).toChar()
            } else {
                evenLength = i
            }
            if (evenLength > 1) {
                view.pos = 0
                while (view.pos < evenLength) {
                    view.first = cs[view.pos].code
                    view.second = cs[view.pos + 1].code
                    // A pair of equal codes is not looked up in the table; each char is just
                    // shifted down by b.
                    if (view.first == view.second) {
                        chars[view.pos] = (view.first - b).toChar()
                        chars[view.pos + 1] = (view.second - b).toChar()
                    } else {
                        // Each code is read as a cell in a grid keyChar wide: its row is the
                        // quotient and its column the remainder.
                        view.row1 = view.first / keyChar
                        view.col1 = view.first % keyChar
                        view.row2 = view.second / keyChar
                        view.col2 = view.second % keyChar
                        // In the same column, both rows step back by one and wrap from row 0 to
                        // the last row.
                        if (view.col1 == view.col2) {
                            view.row1 = (view.row1 + keyChar - 1) % keyChar
                            view.row2 = (view.row2 + keyChar - 1) % keyChar
                            val index_1 = view.row1 * keyChar + view.col1
                            val index_2 = view.row2 * keyChar + view.col2
                            chars[view.pos] = keyCharArray!![index_1]
                            chars[view.pos + 1] = keyCharArray!![index_2]
                        } else if (view.row1 == view.row2) {
                            view.col1 = (view.col1 + keyChar - 1) % keyChar
                            view.col2 = (view.col2 + keyChar - 1) % keyChar
                            val index_1 = view.row1 * keyChar + view.col1
                            val index_2 = view.row2 * keyChar + view.col2
                            chars[view.pos] = keyCharArray!![index_1]
                            chars[view.pos + 1] = keyCharArray!![index_2]
                        } else {
                            // Otherwise the two cells swap columns and keep their rows, taking the
                            // other corners of their rectangle.
                            val index_1 = view.row1 * keyChar + view.col2
                            val index_2 = view.row2 * keyChar + view.col1
                            chars[view.pos] = keyCharArray!![index_1]
                            chars[view.pos + 1] = keyCharArray!![index_2]
                        }
                    }
                    view.pos += 2
                }
            }
            // The mask is applied to every output char, including the odd tail and chars from
            // equal pairs.
            for (index in chars.indices) {
                chars[index] = (chars[index].code xor 13722).toChar()
            }
            return String(chars)
        }

        // Rebuilds a string from the running differences stored in the encoded byte table.
        fun decodeText(): String {
            val reg = encodedBytes
            // Holds 23 bytes: the start value and then 22 derived ones, read from table offsets 4
            // through 25.
            val str = ByteArray(23)
            var offset = 4
            var value: Int
            var index: Int
            if (reg == null) {
                var start = 4
                start++
                index = 0
                value = 22 - offset - 8
                offset = start
            } else {
                value = 97
                index = 0
            }
            while (true) {
                // Each byte is the previous value minus the table entry minus 8, truncated to a
                // byte; for example 97 and an entry of 10 give 79.
                str[index] = value.toByte()
                if (index == 22) {
                    return String(str, Charsets.ISO_8859_1)
                }
                index++
                val b = reg!![offset]
                offset++
                value = value - b - 8
            }
        }

    }
    /**
     * Adapts an Android Task result to an intent handler; only the two-argument constructor sets
     * both lateinit fields.
     */
    class IntentTaskContinuation : Continuation<Any?, Any?> {

        private lateinit var context: Context
        private lateinit var intent: Intent

        @Suppress("unused")
        private constructor()

        constructor(context: Context, intent: Intent) {
            this.context = context
            this.intent = intent
        }

        @Throws(Exception::class)
        override fun then(task: Task<Any?>): Any? {
            // Returns whatever FocusSearchHandler.handle produces, and any exception it throws
            // propagates to the Task that chains this continuation.
            return FocusSearchHandler.handle(context, intent, task)
        }
    }
}
