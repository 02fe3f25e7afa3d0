/*
 * Runs a code-based activation. The constructor can start it, a length check gates the login
 * request, and the login callbacks either turn a failure into a numbered error or run the
 * post-login steps in a fixed order. Every outcome reaches observers as a SyncEvent through one
 * result holder. When the screen was opened from login, the outcome is also sent as an
 * ActivationEvent over the shared socket. After success, a navigation document is looked up under
 * keys built at run time by decode, which uses grid pair substitution, reflective helpers named by
 * methodName and a final XOR pass.
 */
package o

import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.LiveData
import app.EventRepository as Repository
import common.AppLog.logError
import common.AppLog.report
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.EventLoadingSync
import com.prirero.android.fragments.sync.data.LoadingCompleteSync
import com.prirero.android.fragments.sync.data.StartActivationSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlin.math.sign
import kotlinx.coroutines.launch
import o.CharPairState as CipherState

/**
 * activationCode is a var because startActivation overwrites it. When showOnInit is true, nothing
 * starts at construction.
 */
class ActivationViewModel constructor(
    private var activationCode: String,
    private val paxFieldLabel: String? = null,
    private val paxFieldValue: String? = null,
    private val openFromLoginScreen: Boolean,
    private val repository: Repository = ServiceLocator.repository(),
    showOnInit: Boolean = false
) : ViewModelBase() {

    /**
     * This is the only outlet for SyncEvents: pushEvent feeds it through emit, postEvent through
     * post, and eventLiveData exposes it as read-only LiveData.
     */
    private val events = MutableLiveResult<SyncEvent>()

    val eventLiveData: LiveData<SyncEvent>
        get() = events

    init {
        // The Factory never passes showOnInit, so view models it creates always start activation
        // here with the code from the bundle.
        if (!showOnInit) {
            startActivation(activationCode)
        }
    }

    private fun isPaxTimeInfoAvailable(): Boolean {
        // Pax data counts as available only when both label and value are non-null. It selects the
        // StandardPlus type and error 1175 instead of 1100.
        return paxFieldLabel != null && paxFieldValue != null
    }

    private fun startActivation(code: String) {
        // The code is stored before the coroutine starts, so activate and the login callbacks all
        // read the code being started.
        activationCode = code
        viewModelScope.launch {
            // The count is read inside the coroutine. Any positive count makes newPharma true, and
            // that flag becomes the isAssistance value of every ErrorSync from this run.
            val eventCount = repository.fetchEventCount()
            val newPharma = eventCount > 0
            // On false, activate has already posted the ErrorSync and published the code, so
            // nothing more happens here.
            if (activate(activationCode, newPharma)) {
                // Both loading events are posted before the login request goes out, so observers
                // see the start and loading states first.
                postEvent(StartActivationSync())
                postEvent(EventLoadingSync())
                // On success the steps run in this order: device status update, login event, Ok
                // activation event, app scripts, mapping load, and finally the navigation
                // document.
                AndroidLoginManager().send(
                    activationCode,
                    paxFieldLabel,
                    paxFieldValue,
                    onLoginError = { error: Throwable, errorCode: Int? ->
                        val exception = createBackEndException(error, errorCode, newPharma)

                        exception?.let {
                            // createBackEndException has already posted its ErrorSync, so only the
                            // analytics code is sent here.
                            publishErrorCode(it.code)
                        } ?: run {
                            publishErrorCode(1105)
                            sendError(
                                1105,
                                "instantiation.activation_assistance",
                                newPharma
                            )
                        }
                    },
                    onLoginSuccess = { event: PrireRoEvent ->
                        initDeviceStatus()
                        onSyncEventOk(event)
                        sendDefault()
                        notifyExecutor()
                        loadMapping()
                        loadDocs()
                    })
            }
        }
    }

    /**
     * Only publishDoc uses this path; every other event goes through postEvent.
     */
    private fun pushEvent(syncEvent: SyncEvent) = events.emit(syncEvent)

    fun postEvent(event: SyncEvent) = events.post(event)

    /**
     * Any code longer than four characters passes with no further check. A code of zero to four
     * characters, such as "AB12", fails with 1175 when pax data is present, otherwise with 1100,
     * and also publishes that code.
     */
    fun activate(activationCode: String, isAssistance: Boolean): Boolean {
        return if (activationCode.length > 4) {
            true
        } else {
            val paxInfoAvailable = isPaxTimeInfoAvailable()
            val errorCode = if (paxInfoAvailable) 1175 else 1100
            sendError(
                errorCode,
                if (paxInfoAvailable) "instantiation.activation_wrong_information" else "instantiation.invalid_activation_code",
                isAssistance
            )
            publishErrorCode(errorCode)
            false
        }
    }

    /**
     * This acts only when the screen was opened from the login screen. It builds a Ko
     * ActivationEvent carrying the session account id and the given code, which may be null. When
     * send returns true while isOpen is false, the same event is also passed to sendAsync.
     */
    fun publishErrorCode(errorCode: Int?) {
        if (openFromLoginScreen) {
            with(SocketHolder.getInstance()) {
                val activationInfo = ActivationEvent(
                    if (isPaxTimeInfoAvailable()) {
                        ActivationInfo.Type.StandardPlus
                    } else ActivationInfo.Type.Standard,
                    AppSession.state().accountId(),
                    LoginProperty.State.Ko,
                    errorCode
                )
                if (send(activationInfo) && !isOpen()) {
                    sendAsync(activationInfo)
                }
            }
        }
    }

    /**
     * This is the success counterpart of publishErrorCode, with the same type choice and send rule
     * but state Ok and no error code.
     */
    private fun sendDefault() {
        if (openFromLoginScreen) {
            with(SocketHolder.getInstance()) {
                val activationInfo = ActivationEvent(
                    if (isPaxTimeInfoAvailable()) ActivationInfo.Type.StandardPlus
                    else ActivationInfo.Type.Standard,
                    AppSession.state().accountId(),
                    LoginProperty.State.Ok
                )

                if (send(activationInfo) && !isOpen()) {
                    sendAsync(activationInfo)
                }

            }
        }
    }

    // Uses the primary navigation document, falling back to the secondary one when it is missing
    @Suppress("UNCHECKED_CAST")
    private fun loadDocs() {
        // Any failure here is caught below and only reported, so no LoadingCompleteSync is
        // emitted. Examples are a cast of a missing fallback entry to a non-null Map, or a failed
        // conversion.
        try {
            // The cached docs are indexed by an interned key from decode. When the first key has
            // an entry, it wins and the method returns early.
            val navDocMap = AppSession.state().cachedDocs()[
                decode(
                    8 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    (12 - (ViewConfiguration.getPressedStateDuration() shr 16)).toByte(),
                    charArrayOf()
                ).intern()
            ] as Map<String, Any>?
            if (navDocMap != null) {
                // Jackson's convertValue maps the raw Map into a NavDoc, and publishDoc then emits
                // it as LoadingCompleteSync.
                publishDoc(ObjectMapperFactory.getObjectMapper().convertValue(navDocMap, NavDoc::class.java))
                return
            }
            // This second lookup runs only when the first key had no entry.
            val fallbackMap = AppSession.state().cachedDocs()[
                decode(
                    (Process.myPid() shr 22) + 9,
                    (Color.alpha(0) + 92).toByte(),
                    charArrayOf()
                ).intern()
            ] as Map<String, Any>
            publishDoc(ObjectMapperFactory.getObjectMapper().convertValue(fallbackMap, NavDoc::class.java))
        } catch (e: Exception) {
            report(e)
        }
    }

    private fun publishDoc(navDoc: NavDoc) {
        pushEvent(LoadingCompleteSync(navDoc))
    }

    private fun createBackEndException(
        cause: Throwable,
        errorCode: Int?,
        isAssistance: Boolean
    ): BackEndTask.BackEndException {

        // The throwable's message is parsed as a JSON ServiceErrorInfo, and a null message becomes
        // an empty string. A parse failure is reported and leaves serviceErrorInfo null, so the
        // errorCode argument decides.
        val serviceErrorInfo = try {
            ObjectMapperFactory.getObjectMapper().readValue<NodeInfo.ServiceErrorInfo>(
                cause.message.orEmpty(),
                object : TypeReference<NodeInfo.ServiceErrorInfo>() {}
            )
        } catch (e: Exception) {
            report(e)
            null
        }

        // The error code reported by the service takes precedence over the given one
        val correctedErrorCode =
            when (serviceErrorInfo?.errorCode ?: errorCode) {
                // Service codes 2100 to 2111 and HTTP statuses map to local codes. For example,
                // 2101 and 400 both give 1150 with the invalid-code message, 2100 and 401 both
                // give 1152, and 2105 keeps its own number.
                2100 -> BackEndTask.BackEndException(
                    1152,
                    "instantiation.invalid_activation_code"
                )

                2101 -> BackEndTask.BackEndException(
                    1150,
                    "instantiation.invalid_activation_code"
                )

                2104 -> BackEndTask.BackEndException(
                    1171,
                    "instantiation.invalid_activation_code"
                )

                2102 -> BackEndTask.BackEndException(
                    1153,
                    "instantiation.activation_assistance_noretry"
                )

                2103 -> BackEndTask.BackEndException(
                    1151,
                    "instantiation.manifest_incompatibility"
                )

                2105 -> BackEndTask.BackEndException(
                    2105,
                    "instantiation.activation_wrong_information"
                )

                2111 -> BackEndTask.BackEndException(
                    1176,
                    "instantiation.user_expired"
                )

                2106 -> BackEndTask.BackEndException(
                    1177,
                    "instantiation.event_not_ready"
                )

                400 -> BackEndTask.BackEndException(
                    1150,
                    "instantiation.invalid_activation_code"
                )

                401 -> BackEndTask.BackEndException(
                    1152,
                    "instantiation.invalid_activation_code"
                )

                412, 405 -> BackEndTask.BackEndException(
                    1151,
                    "instantiation.manifest_incompatibility"
                )

                500 -> BackEndTask.BackEndException(
                    1158,
                    "instantiation.activation_assistance"
                )

                502 -> BackEndTask.BackEndException(
                    1157,
                    "instantiation.activation_assistance"
                )

                504 -> BackEndTask.BackEndException(
                    1156,
                    "instantiation.activation_assistance"
                )

                else -> serviceErrorInfo?.errorCode?.let {
                    // For an unmapped code, a code supplied by the service passes through
                    // unchanged with the assistance message. If the code came only from the
                    // errorCode argument, such as 403, or both are null, the result is 1154.
                    BackEndTask.BackEndException(
                        it,
                        "instantiation.activation_assistance"
                    )
                } ?: BackEndTask.BackEndException(
                    1154,
                    "instantiation.activation_assistance"
                )
            }

        // The error is posted here, so every call emits exactly one ErrorSync, and the caller only
        // forwards the returned code to analytics.
        postEvent(
            ErrorSync(
                correctedErrorCode.code,
                correctedErrorCode.messageKey,
                isAssistance
            )
        )

        return correctedErrorCode
    }

    /**
     * logMessage defaults to empty, so with the default, writeError takes the report branch with a
     * null exception.
     */
    private fun sendError(code: Int, message: String, isAssistance: Boolean, logMessage: String = "") {
        postEvent(ErrorSync(code, message, isAssistance))
        writeError(logMessage, null)
    }

    private fun writeError(message: String, exception: Throwable?) {
        // An empty message selects report and a non-empty one selects logError, and each receives
        // the given exception.
        if (message.isEmpty()) report(exception) else logError(message, exception)
    }

    private fun onSyncEventOk(event: PrireRoEvent) {
        with(SocketHolder.getInstance()) {
            // The login event is built from the returned event's eid and pid plus the session
            // account id, using the same send/sendAsync rule as the activation events.
            val loginEvent = EventLoginEvent(event.eid, event.pid, AppSession.state().accountId())
            if (send(loginEvent) && !isOpen()) {
                sendAsync(loginEvent)
            }
        }
    }

    private fun initDeviceStatus() {
        DeviceStatus.updateDeviceStatusDocument()
    }

    private fun notifyExecutor() {
        ServiceLocator.executor().executeOnLoadAppScripts()
    }

    private fun loadMapping() {
        // load(null) runs first. shouldReconnect is set only when the mapping already holds a
        // socket.
        with(ServiceLocator.mapping()) {
            load(null)
            socket?.also { shouldReconnect = true }
        }
    }

    /**
     * The bundle must be non-null or the !! throws. A missing activation code becomes an empty
     * string, which activate then rejects as too short, while absent pax fields stay null.
     */
    class Factory(private val bundle: Bundle?) : ModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModelBase> create(modelClass: Class<T>): T {
            return ActivationViewModel(
                bundle!!.getString("activation_code_arg", ""),
                bundle.getString("pax_field_label_arg"),
                bundle.getString("pax_field_value_arg"),
                bundle.getBoolean("open_from_login_screen")
            ) as T
        }
    }

    companion object {
        /**
         * methodName reads this byte table, and decode reads the alphabet. When ALPHABET is null,
         * decode skips the remapping step.
         */
        private val METHOD_NAME_BYTES: ByteArray? = byteArrayOf()
        private val ALPHABET: CharArray? = charArrayOf()
        private const val ALPHABET_KEY = '\u314c'

        // Decodes an obfuscated string: a pairwise grid substitution followed by an XOR mask
        private fun decode(length: Int, shift: Byte, encoded: CharArray): String {
            // One CipherState holds the index, the current pair and their rows and columns. The
            // same object is handed to the reflective helpers below.
            val state = CipherState()
            var alphabet = ALPHABET
            if (alphabet != null) {
                val mapped = CharArray(alphabet.size)
                // Each alphabet character is passed through a static method found by reflection,
                // and the mapped copy replaces alphabet for every grid lookup below.
                for (i in alphabet.indices) {
                    mapped[i] = try {
                        (DynamicClasses.load(
                            (ViewConfiguration.getTouchSlop() shr 8) + 15,
                            AndroidCharacter.getMirror('0') - 48,
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 558
                        ) as Class<*>).getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType)
                            .invoke(null, alphabet[i].code) as Char
                    } catch (e: Throwable) {
                        // This unwraps the wrapper that reflective invoke adds, so the helper's
                        // own exception propagates instead.
                        throw e.cause ?: e
                    }
                }
                alphabet = mapped
            }
            // gridSize is the char code the same reflective helper returns for ALPHABET_KEY. It is
            // the row width, giving row = code / gridSize and column = code % gridSize.
            val gridSize = try {
                (DynamicClasses.load(
                    TextUtils.lastIndexOf("", '0') + 16,
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                    558 - View.MeasureSpec.getSize(0)
                ) as Class<*>).getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType)
                    .invoke(null, ALPHABET_KEY.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }.code
            val result = CharArray(length)
            val pairedLength: Int
            // With an odd length the last character has no partner, so it is only shifted back by
            // shift. For example, length 5 pairs indices 0 to 3 and handles index 4 alone.
            if (length % 2 != 0) {
                pairedLength = length - 1
                result[pairedLength] = (encoded[pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    state.first = encoded[state.index]
                    state.second = encoded[state.index + 1]
                    // Identical pair characters bypass the grid, and each is just shifted back by
                    // shift.
                    if (state.first == state.second) {
                        result[state.index] = (state.first.code - shift).toChar()
                        result[state.index + 1] = (state.second.code - shift).toChar()
                    } else {
                        // With gridSize 8, for example, char code 19 gives row 2 and column 3.
                        state.firstRow = state.first.code / gridSize
                        state.firstColumn = state.first.code % gridSize
                        state.secondRow = state.second.code / gridSize
                        // The second column is not computed inline. A reflective helper receives
                        // the state and gridSize, and its int result is compared with
                        // state.secondColumn.
                        val column = try {
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            (DynamicClasses.load(
                                16 - TextUtils.lastIndexOf("", '0'),
                                (1 - timeout.sign).toChar(),
                                573 - Color.red(0)
                            ) as Class<*>).getMethod(
                                methodName(7, 0, 0),
                                Any::class.java,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java
                            ).invoke(null, state, state, gridSize, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Equal columns: after one more reflective call on the state, the second
                        // row moves up one with wrap-around, so row 0 becomes gridSize - 1. Both
                        // characters are then read back from the grid.
                        if (column == state.secondColumn) {
                            try {
                                val elapsed = SystemClock.elapsedRealtime()
                                (DynamicClasses.load(
                                    3 - TextUtils.getTrimmedLength(""),
                                    (Color.blue(0) + 22771).toChar(),
                                    464 - elapsed.sign
                                ) as Class<*>).getMethod(
                                    methodName(5, 0, 0),
                                    Any::class.java,
                                    Any::class.java,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                ).invoke(null, state, state, gridSize, gridSize)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            state.secondRow = (state.secondRow + gridSize - 1) % gridSize
                            result[state.index] = alphabet!![state.firstRow * gridSize + state.firstColumn]
                            result[state.index + 1] = alphabet!![state.secondRow * gridSize + state.secondColumn]
                        } else if (state.firstRow == state.secondRow) {
                            // Same row: both columns step left by one with wrap-around, so column
                            // 0 becomes gridSize - 1.
                            state.firstColumn = (state.firstColumn + gridSize - 1) % gridSize
                            state.secondColumn = (state.secondColumn + gridSize - 1) % gridSize
                            result[state.index] = alphabet!![state.firstRow * gridSize + state.firstColumn]
                            result[state.index + 1] = alphabet!![state.secondRow * gridSize + state.secondColumn]
                        } else {
                            // Different row and column: the pair swaps columns, taking the other
                            // two corners of their rectangle.
                            result[state.index] = alphabet!![state.firstRow * gridSize + state.secondColumn]
                            result[state.index + 1] = alphabet!![state.secondRow * gridSize + state.firstColumn]
                        }
                    }
                    state.index += 2
                }
            }
            for (i in 0 until length) {
                // Every output character, paired or single, is finally XORed with the same 16-bit
                // mask.
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            return String(result)
        }

        // Builds a reflective method name from the encoded byte table
        private fun methodName(seed: Int, lengthKey: Byte, offsetKey: Byte): String {
            // The output length is 1 - lengthKey * 2, so callers passing 0 get a one-character
            // name. The first character code is seed + 98, and each later byte adds the next table
            // entry to the running value.
            var offset = 3 - offsetKey * 4
            var value = seed + 98
            val source = METHOD_NAME_BYTES
            val length = 1 - lengthKey * 2
            val out = ByteArray(length)
            var index = -1
            val last = length - 1
            // A null table only adds the starting offset to value before the loop begins.
            if (source == null) {
                value += offset
                index = -1
            }
            while (true) {
                index++
                offset++
                out[index] = value.toByte()
                if (index == last) {
                    // Each byte is widened with and 0xff, so values above 127 become chars 128 to
                    // 255 rather than negative codes.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                // offset is advanced before this read, so with offsetKey 0 the first table entry
                // added is at index 4.
                value += source!![offset]
            }
        }
    }
}
