/*
 * Manages one OkHttp WebSocket for signal messaging. connect builds the request from the current
 * event in SignalState and opens the socket with an inner SocketListener. It then re-sends a
 * register message for every subscribed signal type and adds a listener that shows in-app
 * notifications for the event's pid. Incoming text frames are parsed as JSON, and their "signal"
 * object is passed to the SignalListeners stored under its "type". After a failure the socket
 * listener waits, reconnects and sets reconnectPending, so the next onOpen runs the reconnect app
 * scripts and notifies every listener; disconnect unregisters all types and closes the socket.
 */
package app

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.RegisterToSignalMessage
import com.prirero.android.utils.websockets.model.SendSignalMessage
import com.prirero.android.utils.websockets.model.UnregisterFromSignalMessage
import common.NonIntrusiveNotificationHandler
import common.ServiceLocator

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

/**
 * The primary constructor takes the SignalState to read events from; the no-argument constructor
 * uses the shared SignalState instance.
 */
class AppWebSocket private constructor(state: SignalState) {

    /**
     * Maps each signal type to its listeners. Its keys decide which register and unregister
     * messages connect and disconnect send.
     */
    private val listeners: MutableMap<String, MutableList<SignalListener>> = HashMap()
    /**
     * Public so callers can fill it; on the first open after a reconnect, each entry's
     * appScriptPath is run with eventType "reconnected".
     */
    val reconnectedEvents = HashMap<String, ReconnectedSignalEvent>()

    /**
     * Built on the first successful connect and reused afterwards, so its ids keep the pid from
     * that first event.
     */
    private var pidListener: SignalListener? = null
    constructor() : this(SignalState.getInstance())

    private val state: SignalState = state
    private val listenerIdFormat = "showInAppNotification_%s"

    private val signalTypeFormat = "notifications/showInAppNotification/%s"
    /**
     * Stays null until connect finds an event; while it is null, sendSignal connects instead of
     * sending.
     */
    var socket: WebSocket? = null

    /**
     * Written only by socket callbacks; onFailure checks it after its delay and skips reconnecting
     * if the socket has opened in the meantime.
     */
    private var connected: Boolean = false
    /**
     * Set right after a reconnect creates a socket, and cleared by the next onOpen so the
     * reconnect handling runs once per reconnect.
     */
    var reconnectPending = false

    /**
     * Inner class so the callbacks can update connected, reconnectPending and the listener map of
     * the owning socket wrapper.
     */
    inner class SocketListener : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            connected = true
            AppLog.info("")

            if (reconnectPending) {
                reconnectPending = false

                // Each script runs on its own; an exception is logged and does not stop the
                // remaining scripts or the listener notifications below.
                for (event in reconnectedEvents.values) {
                    val appScript = AppScriptInfo(event.appScriptPath, mapOf("eventType" to "reconnected"))
                    try {
                        ServiceLocator.appScriptsExecutor().executeAppScript(appScript)
                    } catch (e: Exception) {
                        AppLog.error(e)
                    }

                }

                for (listenerList in listeners.values) {
                    for (listener in listenerList) {
                        listener.onSignalReconnected()
                    }
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            AppLog.info("$webSocket, $text)")

            // A heartbeat frame is echoed with "ping" replaced, so "primus::ping::5" goes back as
            // "primus::pong::5", and it is never passed to listeners.
            if (text.contains("primus::ping")) {
                AppLog.info("Send pong response to primus")
                webSocket.send(text.replace("ping", "pong"))
                return
            }

            try {
                val mapper = ObjectMapperFactory.create()
                val tree = mapper.readValue(text, object : TypeReference<Map<String, Any>>() {}) as Map<String, Any>
                // Frames without a "signal" key are ignored silently.
                val rawSignal = tree["signal"] ?: return
                val message = mapper.convertValue(rawSignal, object : TypeReference<Map<String, Any>>() {}) as Map<String, Any>
                // A signal with no "type" is looked up under the empty key.
                val type = message["type"]?.toString() ?: ""
                // getOrDefault returns a new empty list without storing it, so a type nobody
                // listens to is dropped.
                val list = listeners.getOrDefault(type, arrayListOf())
                for (listener in list) {
                    listener.onSignalReceived(message)
                }
            } catch (e: IOException) {
                AppLog.error("Unable to get signal for websocket message")
            }
        }

        /**
         * Binary frames carry no signals and are only logged.
         */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            AppLog.info("")
        }

        /**
         * Closing only marks the socket as disconnected; only onFailure starts a reconnect.
         */
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            AppLog.info("")
            connected = false
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            AppLog.info("")
            connected = false
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            connected = false
            AppLog.error(t)

            try {
                // Blocks the OkHttp callback thread for reconnectDelay, 10000 ms, before trying
                // again.
                Thread.sleep(reconnectDelay().toLong())

                if (!connected) {
                    // connect(null) opens a fresh socket and re-registers every type; a non-null
                    // socket then marks the reconnect so onOpen runs scripts and listener
                    // callbacks.
                    connect(null)
                    if (socket != null) {
                        reconnectPending = true
                    }
                }
            } catch (e: InterruptedException) {
                // nothing to do here
            }

        }
    }

    /**
     * Base listener whose equality uses only listenerId and signalType, so addListener skips a
     * second equal instance and removeListener can remove by an equal copy.
     */
    open class SignalListener(var listenerId: String, var signalType: String) {
        open fun onSignalReceived(signal: Map<String, Any>) {}
        open fun onSignalReconnected() {}

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SignalListener) return false

            if (listenerId != other.listenerId) return false
            if (signalType != other.signalType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = listenerId.hashCode()
            // Combines both fields in the same way equals compares them, so equal listeners always
            // hash alike.
            result = 31 * result + signalType.hashCode()
            return result
        }

        override fun toString(): String {
            return "AppWebSocketListener(listenerId='$listenerId', signalType='$signalType')"
        }
    }

    /**
     * Does nothing when SignalState has no current event, which leaves socket unchanged.
     */
    fun connect(signal: Map<String, Any?>?) {
        state.event?.let {
            // The socket URL for the event is resolved through a reflectively loaded class
            val url = try {
                val length = PointF.length(0.0f, 0.0f)
                (ClassVault.load(32 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                        (-1 - ImageFormat.getBitsPerPixel(0)).toChar(), -1 - ImageFormat.getBitsPerPixel(0)) as Class<*>)
                        .getMethod("AudioAttributesCompatParcelizer", PrireRoEvent::class.java).invoke(null, it) as String
            } catch (e: Throwable) {
                // Reflective invocation wraps the target's exception; rethrowing the cause
                // surfaces the original error instead of the wrapper.
                throw e.cause ?: e
            }
            // A missing authKey is sent as an empty x-auth-token header.
            val authKey = it.authKey.orEmpty()
            val request = Request.Builder().url(url).addHeader("x-auth-token", authKey).build()
            // Each call builds a new SocketListener and replaces the socket reference.
            socket = ServiceLocator.httpClient().newWebSocket(request, SocketListener())

           signal?.let {
                // socket is already set at this point, so sendSignal sends the message rather than
                // calling connect again.
                sendSignal(signal)
            }

            // Registrations belong to a single socket, so every known type is registered again on
            // the new one.
            for (type in listeners.keys) {
                socket?.send(RegisterToSignalMessage(type).toString())
            }

            val eventId = it.pid
            if (pidListener == null) {
                // For pid 42 this gives listenerId "showInAppNotification_42" and signalType
                // "notifications/showInAppNotification/42".
                val listenerId = String.format(listenerIdFormat, eventId)
                val signalType = String.format(signalTypeFormat, eventId)
                pidListener = object : SignalListener(listenerId, signalType) {
                    @Suppress("UNCHECKED_CAST")
                    override fun onSignalReceived(signal: Map<String, Any>) {
                        super.onSignalReceived(signal)
                        // A payload that is not a map is skipped without showing anything.
                        val payload = signal["notificationPayload"] as? Map<String, Any>
                        payload?.let {
                            NonIntrusiveNotificationHandler.instance.showNotification(payload)
                        }
                    }
                }
            }
            pidListener?.let { pl ->
                addListener(pl)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun disconnect(reason: String?) {
        // Reads cached values through reflection, refreshing them when the stored timestamp is unset or stale,
        // and compares two of them before the socket is closed
        run check@{
            // Holds the cached array that is compared below, read either from a static field or
            // built fresh.
            val values: Array<Any?>
            val timestampKey: Byte = 0
            val timestampSeed = (timestampKey + 1).toByte()
            val timestampSize = timestampSeed
            // True when the stored timestamp is -1 or older than the allowed age relative to the
            // value the reflective clock call returns; any lookup error becomes a bare
            // RuntimeException.
            val refresh = try {
                val timestampClass = ClassStore.load((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 12,
                        (39694 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                        TextUtils.getOffsetAfter("", 0) + 137) as Class<*>
                val timestamp = timestampClass.getField(decodeField(timestampKey.toShort(), timestampSeed.toShort(), timestampSize))
                        .getLong(null)
                timestamp == -1L || timestamp + 1925L < (Class.forName(decodeText(byteArrayOf(), true, intArrayOf()))
                        .getDeclaredMethod(decodeText(byteArrayOf(), true, intArrayOf())).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The cached array is used while the timestamp is still fresh.
            if (!refresh) {
                val length = PointF.length(0.0f, 0.0f)
                val minVolume = AudioTrack.getMinVolume()
                val valuesClass = ClassStore.load(TextUtils.indexOf("", '0') + 13,
                        ((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 39694).toChar(),
                        137 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)) as Class<*>
                val valuesKey = (fieldData[1] - 1).toByte()
                val valuesSeed = (valuesKey - 1).toByte()
                values = valuesClass.getField(decodeField(valuesKey.toShort(), valuesSeed.toShort(), valuesSeed)).get(null) as Array<Any?>
            } else {
                // Otherwise a Context is obtained reflectively, and its application context is
                // used to rebuild the values.
                var context = Class.forName(decodeText(byteArrayOf(), true, intArrayOf()))
                        .getMethod(decodeText(byteArrayOf(), true, intArrayOf())).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // Only leaves the run block, so the unregister messages and close below still
                    // happen without a Context.
                    return@check
                }
                values = try {
                    val args = arrayOf<Any?>(context, 1000, 4)
                    val classKey = memberData[5]
                    val holderClass = Class.forName(decodeMember(classKey.toShort(), classKey, classKey.toShort()))
                    val methodKey = memberData[9]
                    holderClass.getMethod(decodeMember(methodKey.toShort(), methodKey, methodKey.toShort()),
                            Class.forName(decodeTypeName(-1)), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                val valuesClass = ClassStore.load(KeyEvent.normalizeMetaState(0) + 12,
                        ((ViewConfiguration.getEdgeSlop() shr 16) + 39694).toChar(),
                        137 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)) as Class<*>
                val valuesKey = (fieldData[1] - 1).toByte()
                val valuesSeed = (valuesKey - 1).toByte()
                // The rebuilt array is stored back into the static field, and the current time is
                // stored after it, so later calls reuse it until it goes stale.
                valuesClass.getField(decodeField(valuesKey.toShort(), valuesSeed.toShort(), valuesSeed)).set(null, values)
                val now = try {
                    Class.forName(decodeText(byteArrayOf(), true, intArrayOf()))
                            .getDeclaredMethod(decodeText(byteArrayOf(), true, intArrayOf())).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassStore.load(KeyEvent.keyCodeFromString("") + 12, (Color.green(0) + 39694).toChar(),
                        Color.green(0) + 137) as Class<*>)
                        .getField(decodeField(timestampKey.toShort(), timestampSeed.toShort(), timestampSize)).set(null, now)
            }
            // The check compares the first int of element 1 with the first int of element 0;
            // matching values skip the whole branch.
            val expected = (values[1] as IntArray)[0]
            val actual = (values[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch the array is passed to two reflectively loaded methods, and their
                // results are collected in order.
                val results = ArrayList<Any?>()
                val firstResult = try {
                    (ClassStore.load(Color.rgb(0, 0, 0) + 16777231, (9237 - TextUtils.indexOf("", "", 0)).toChar(),
                            (ViewConfiguration.getEdgeSlop() shr 16) + 956) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *arrayOf<Any?>(values))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(firstResult)
                val secondResult = try {
                    (ClassStore.load(15 - (ViewConfiguration.getTapTimeout() shr 16),
                            (TextUtils.lastIndexOf("", '0') + 9238).toChar(), Color.rgb(0, 0, 0) + 16778172) as Class<*>)
                            .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *arrayOf<Any?>(values))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(secondResult)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }
        // Unregistering every type before closing lets the server drop subscriptions even if the
        // close frame is delayed.
        for (type in listeners.keys) {
            socket?.send(UnregisterFromSignalMessage(type).toString())
        }

        // 1000 is the WebSocket normal-closure code; reason may be null.
        socket?.close(1000, reason)
    }

    fun sendSignal(signal: Map<String, Any?>) {
        // The type is required before any network work, so an untyped signal never triggers a
        // connect.
        if (signal["type"] == null) {
            throw IllegalStateException("A signal needs to have a type".toString())
        }

        // Without an open socket, connect first and send the signal once connected
        if (socket == null) {
            // connect sends the signal itself once the socket exists; marking the reconnect makes
            // onOpen run the reconnect scripts and listener callbacks.
            connect(signal)
            if (socket != null) {
                reconnectPending = true
            }
        } else {
            // SendSignalMessage's toString supplies the frame text.
            socket?.send(SendSignalMessage(signal).toString())
        }
    }

    private fun sendRegister(message: RegisterToSignalMessage) {
        AppLog.debug("AppWebSocketListener sendRegisterToSignal: $message")
        // A call before any connect sends nothing because socket is still null.
        socket?.send(message.toString())
    }

    private fun sendUnregister(message: UnregisterFromSignalMessage) {
        AppLog.debug("AppWebSocketListener sendUnregisterToSignal: $message")
        socket?.send(message.toString())
    }

    /**
     * Adding listeners A and then B for type "x" sends one register, for A; adding an equal
     * listener again changes nothing.
     */
    fun addListener(listener: SignalListener) {
        AppLog.debug("AppWebSocketListener add: $listener")
        // getOrDefault gives a new list for an unseen type, and that list is stored in the map
        // only after the add below.
        val list = listeners.getOrDefault(listener.signalType, arrayListOf())
        if (list.contains(listener)) {
            return
        }

        val isListEmpty = list.isEmpty()

        list.add(listener)
        listeners[listener.signalType] = list

        if (isListEmpty) {
            sendRegister(RegisterToSignalMessage(listener.signalType))
        }
    }

    fun removeListener(listener: SignalListener) {
        AppLog.debug("AppWebSocketListener remove: $listener")
        val list = listeners.getOrDefault(listener.signalType, arrayListOf())

        // An unregister is sent only when this removal empties the type's list; removing a
        // listener that is not present sends nothing.
        if (list.remove(listener) && list.isEmpty()) {
            sendUnregister(UnregisterFromSignalMessage(listener.signalType))
        }

        // The list is written back even when empty, so the type stays a key and connect and
        // disconnect still send messages for it.
        listeners[listener.signalType] = list
    }

    companion object {
        @JvmField
        val memberData = byteArrayOf()

        @JvmField
        val memberDataKey = 154

        @JvmField
        val fieldData = byteArrayOf()

        @JvmField
        val fieldDataKey = 186

        private var typeNameData: ByteArray? = byteArrayOf()

        @JvmField
        val typeNameDataKey = 151

        private var textData: CharArray? = charArrayOf()

        /**
         * Delay in milliseconds that onFailure waits before reconnecting.
         */
        @JvmStatic
        fun reconnectDelay(): Int = 10000

        // Decodes a string from the masked character table
        private fun decodeText(flags: ByteArray?, reverse: Boolean, params: IntArray): String {
            val counter = IndexHolder()
            var index = 0
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var source = textData
            if (source != null) {
                val size = source.size
                val unmasked = CharArray(size)
                for (k in 0 until size) {
                    // Each stored char is XORed with a fixed 64-bit mask and cut back to 16 bits,
                    // giving the working table.
                    unmasked[k] = (source[k].code.toLong() xor 0x5b897b2cfce71390L).toInt().toChar()
                }
                source = unmasked
            }
            var chars = CharArray(length)
            // Copies length chars starting at offset, taken from params[0] and params[1].
            System.arraycopy(source, offset, chars, 0, length)
            if (flags != null) {
                val doubled = CharArray(length)
                counter.index = 0
                var previous = '\u0000'
                while (counter.index < length) {
                    // With flags, each output char is twice the input char, plus one where the
                    // flag is 1, minus the previous output char; this forms a running chain.
                    if (flags[counter.index] == 1.toByte()) {
                        doubled[counter.index] = ((chars[counter.index].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        doubled[counter.index] = ((chars[counter.index].code shl 1) - previous.code).toChar()
                    }
                    previous = doubled[counter.index]
                    counter.index++
                }
                chars = doubled
            }
            // Rotates left by rotation places: the first rotation chars move to the end.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val rest = length - rotation
                System.arraycopy(copy, 0, chars, rest, rotation)
                System.arraycopy(copy, rotation, chars, 0, rest)
            }
            if (reverse) {
                val reversed = CharArray(length)
                counter.index = 0
                while (counter.index < length) {
                    reversed[counter.index] = chars[length - counter.index - 1]
                    counter.index++
                }
                chars = reversed
            }
            // Finally, shift is subtracted from every char.
            if (shift > 0) {
                while (true) {
                    counter.index = index
                    if (counter.index >= length) {
                        break
                    }
                    chars[counter.index] = (chars[counter.index].code - params[2]).toChar()
                    index = counter.index + 1
                }
            }
            return String(chars)
        }

        // Decodes a field name from fieldData
        private fun decodeField(start: Short, seed: Short, size: Byte): String {
            // The read position and output length come from start and size; the first byte is
            // derived from seed.
            var index = 7 - start * 3
            val length = size + 4
            val keys: ByteArray? = fieldData
            var value = seed * 5 + 114
            val result = ByteArray(length)
            var position = 0
            if (keys == null) {
                value = length + value - 2
                index++
            }
            while (true) {
                // Each following byte is the previous byte plus the next table entry minus 2, so
                // every byte depends on all earlier ones; the result is read as ISO-8859-1.
                result[position] = value.toByte()
                if (++position == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value = value + keys!![index] - 2
                index++
            }
        }

        // Decodes a class or method name from memberData
        private fun decodeMember(start: Short, size: Byte, seed: Short): String {
            // Each argument drives one part: start sets the table position, size sets the length
            // and seed sets the first byte.
            var index = start * 23 + 4
            val length = size * 7 + 24
            val keys: ByteArray? = memberData
            var value = 99 - seed * 34
            val result = ByteArray(length)
            var position = -1
            val last = length - 1
            if (keys == null) {
                index++
                value = value + -last - 2
            }
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Each step subtracts the table entry plus 2 from the running value, until length
                // bytes are filled.
                val key = keys!![index]
                index++
                value = value + -key - 2
            }
        }

        // Decodes a 23 character type name from typeNameData
        private fun decodeTypeName(start: Int): String {
            // Always produces 23 bytes, starting from value 97 and reading the table from position
            // start + 5.
            val keys = typeNameData
            var index = start + 4
            val result = ByteArray(23)
            var value = 97
            var position = 0
            if (keys == null) {
                value = value - 3 - 8
            }
            while (true) {
                index++
                val next = position + 1
                result[position] = value.toByte()
                if (next == 23) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Each step subtracts the next table entry plus 8 from the running value.
                value = value - keys!![index] - 8
                position = next
            }
        }
    }
}
