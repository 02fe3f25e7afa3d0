/*
 * Runs one database query and turns its first row, if there is one, into a PrireRoEvent, or
 * returns null when the query returns no rows. call only delegates to loadEvent, so the task can
 * run on any executor that accepts a Callable. Column positions are looked up by name once, and
 * then each column is read: text columns are null-checked, integer flags become booleans, and some
 * text columns go through EventConverters into a list, maps or a User. The cursor is closed in a
 * finally block, and the query object is released only when the task itself is finalized. One
 * column name is built at runtime by decode, which loads helper classes through RuntimeClasses and
 * calls them reflectively.
 */
package o

import android.database.Cursor
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import java.util.concurrent.Callable

/**
 * desc supplies the database that is queried, and query is both the statement run on every call
 * and the object released in finalize, so it must stay valid for as long as the task can be
 * called.
 */
internal class EventLoadTask(private val desc: EventDao, private val query: CompletionCallback) : Callable<PrireRoEvent?> {
    override fun call(): PrireRoEvent? {
        // Holds no per-call state, so each invocation opens a new cursor and builds a new
        // PrireRoEvent.
        return loadEvent()
    }

    private fun loadEvent(): PrireRoEvent? {
        val _cursorIndexOffirstColumn: Int
        val _cursorIndexOfpid: Int
        val _cursorIndexOfappEidPid: Int
        val _cursorIndexOfactCode: Int
        val _cursorIndexOfauthKey: Int
        val _cursorIndexOfimgUrl: Int
        val _cursorIndexOfisActivating: Int
        val _cursorIndexOfisInvitation: Int
        val _cursorIndexOfisTestEvent: Int
        val _cursorIndexOflanguages: Int
        val _cursorIndexOfmixPanelPid: Int
        val _cursorIndexOfactivationUuid: Int
        val _cursorIndexOfprivateKey: Int
        val _cursorIndexOfmanifest: Int
        val _cursorIndexOfnodeUrl: Int
        val _cursorIndexOfparentEvent: Int
        val _cursorIndexOfcategoryId: Int
        val _cursorIndexOfeventDescription: Int
        val _cursorIndexOfeventSettings: Int
        val _cursorIndexOfeventConfig: Int
        val _cursorIndexOfencodedColumn: Int
        val _cursorIndexOfuser: Int
        val _cursorIndexOftimeZoneName: Int
        val _cursorIndexOfstage: Int
        val _cursorIndexOfactiveEvent: Int
        val _cursorIndexOfisActivationStoryboardChecked: Int
        val _cursorIndexOfmapColumn: Int
        val _cursorIndexOfanonymizedPid: Int
        val _result: PrireRoEvent?
        val _cursor: Cursor = desc.database.query(query, null)
        try {
            // All column indices are resolved before any row is read, so each name is looked up
            // once per query rather than once per field access.
            _cursorIndexOffirstColumn = CursorColumns.columnIndex(_cursor, "")
            _cursorIndexOfpid = CursorColumns.columnIndex(_cursor, "pid")
            _cursorIndexOfappEidPid = CursorColumns.columnIndex(_cursor, "appEIDPID")
            _cursorIndexOfactCode = CursorColumns.columnIndex(_cursor, "actCode")
            _cursorIndexOfauthKey = CursorColumns.columnIndex(_cursor, "authKey")
            _cursorIndexOfimgUrl = CursorColumns.columnIndex(_cursor, "imgUrl")
            _cursorIndexOfisActivating = CursorColumns.columnIndex(_cursor, "isActivating")
            _cursorIndexOfisInvitation = CursorColumns.columnIndex(_cursor, "isInvitation")
            _cursorIndexOfisTestEvent = CursorColumns.columnIndex(_cursor, "isTestEvent")
            _cursorIndexOflanguages = CursorColumns.columnIndex(_cursor, "languages")
            _cursorIndexOfmixPanelPid = CursorColumns.columnIndex(_cursor, "mixPanelPID")
            _cursorIndexOfactivationUuid = CursorColumns.columnIndex(_cursor, "activationUUID")
            _cursorIndexOfprivateKey = CursorColumns.columnIndex(_cursor, "privateKey")
            _cursorIndexOfmanifest = CursorColumns.columnIndex(_cursor, "manifest")
            _cursorIndexOfnodeUrl = CursorColumns.columnIndex(_cursor, "nodeUrl")
            _cursorIndexOfparentEvent = CursorColumns.columnIndex(_cursor, "parentEvent")
            _cursorIndexOfcategoryId = CursorColumns.columnIndex(_cursor, "categoryId")
            _cursorIndexOfeventDescription = CursorColumns.columnIndex(_cursor, "eventDescription")
            _cursorIndexOfeventSettings = CursorColumns.columnIndex(_cursor, "eventSettings")
            _cursorIndexOfeventConfig = CursorColumns.columnIndex(_cursor, "eventConfig")
            // This column's name is not a literal: decode computes it from platform call results
            // and arithmetic, and the result is interned before it is used as a lookup key.
            _cursorIndexOfencodedColumn = CursorColumns.columnIndex(_cursor, decode(null, 126 - ImageFormat.getBitsPerPixel(0), null, ByteArray(0)).intern())
            _cursorIndexOfuser = CursorColumns.columnIndex(_cursor, "user")
            _cursorIndexOftimeZoneName = CursorColumns.columnIndex(_cursor, "timeZoneName")
            _cursorIndexOfstage = CursorColumns.columnIndex(_cursor, "stage")
            _cursorIndexOfactiveEvent = CursorColumns.columnIndex(_cursor, "activeEvent")
            _cursorIndexOfisActivationStoryboardChecked = CursorColumns.columnIndex(_cursor, "isActivationStoryboardChecked")
            _cursorIndexOfmapColumn = CursorColumns.columnIndex(_cursor, "")
            _cursorIndexOfanonymizedPid = CursorColumns.columnIndex(_cursor, "anonymizedPid")
            // Only the first row is used; any further rows are ignored, and an empty result skips
            // straight to the null branch.
            if (_cursor.moveToFirst()) {
                val _tmpFirstColumn: String?
                if (_cursor.isNull(_cursorIndexOffirstColumn)) {
                    _tmpFirstColumn = null
                } else {
                    _tmpFirstColumn = _cursor.getString(_cursorIndexOffirstColumn)
                }
                val _tmpPid: String?
                if (_cursor.isNull(_cursorIndexOfpid)) {
                    _tmpPid = null
                } else {
                    _tmpPid = _cursor.getString(_cursorIndexOfpid)
                }
                val _tmpAppEidPid: String?
                if (_cursor.isNull(_cursorIndexOfappEidPid)) {
                    _tmpAppEidPid = null
                } else {
                    _tmpAppEidPid = _cursor.getString(_cursorIndexOfappEidPid)
                }
                val _tmpActCode: String?
                if (_cursor.isNull(_cursorIndexOfactCode)) {
                    _tmpActCode = null
                } else {
                    _tmpActCode = _cursor.getString(_cursorIndexOfactCode)
                }
                val _tmpAuthKey: String?
                if (_cursor.isNull(_cursorIndexOfauthKey)) {
                    _tmpAuthKey = null
                } else {
                    _tmpAuthKey = _cursor.getString(_cursorIndexOfauthKey)
                }
                val _tmpImgUrl: String?
                if (_cursor.isNull(_cursorIndexOfimgUrl)) {
                    _tmpImgUrl = null
                } else {
                    _tmpImgUrl = _cursor.getString(_cursorIndexOfimgUrl)
                }
                val _tmpIsActivating: Boolean
                val _tmp: Int
                // Flags are stored as integers and read without a null check; 0 maps to false and
                // any other value, for example 1 or 2, maps to true.
                _tmp = _cursor.getInt(_cursorIndexOfisActivating)
                _tmpIsActivating = _tmp != 0
                val _tmpIsInvitation: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfisInvitation)
                _tmpIsInvitation = _tmp_1 != 0
                val _tmpIsTestEvent: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfisTestEvent)
                _tmpIsTestEvent = _tmp_2 != 0
                val _tmpLanguages: String?
                if (_cursor.isNull(_cursorIndexOflanguages)) {
                    _tmpLanguages = null
                } else {
                    _tmpLanguages = _cursor.getString(_cursorIndexOflanguages)
                }
                val _tmpLanguages_1: List<String>?
                _tmpLanguages_1 = EventConverters.toStringList(_tmpLanguages)
                val _tmpMixPanelPid: String?
                if (_cursor.isNull(_cursorIndexOfmixPanelPid)) {
                    _tmpMixPanelPid = null
                } else {
                    _tmpMixPanelPid = _cursor.getString(_cursorIndexOfmixPanelPid)
                }
                val _tmpActivationUuid: String?
                if (_cursor.isNull(_cursorIndexOfactivationUuid)) {
                    _tmpActivationUuid = null
                } else {
                    _tmpActivationUuid = _cursor.getString(_cursorIndexOfactivationUuid)
                }
                val _tmpPrivateKey: String?
                if (_cursor.isNull(_cursorIndexOfprivateKey)) {
                    _tmpPrivateKey = null
                } else {
                    _tmpPrivateKey = _cursor.getString(_cursorIndexOfprivateKey)
                }
                val _tmpManifest: String?
                if (_cursor.isNull(_cursorIndexOfmanifest)) {
                    _tmpManifest = null
                } else {
                    _tmpManifest = _cursor.getString(_cursorIndexOfmanifest)
                }
                val _tmpManifest_1: Map<String, Any>?
                _tmpManifest_1 = EventConverters.toMap(_tmpManifest)
                val _tmpNodeUrl: String?
                if (_cursor.isNull(_cursorIndexOfnodeUrl)) {
                    _tmpNodeUrl = null
                } else {
                    _tmpNodeUrl = _cursor.getString(_cursorIndexOfnodeUrl)
                }
                val _tmpParentEvent: String?
                if (_cursor.isNull(_cursorIndexOfparentEvent)) {
                    _tmpParentEvent = null
                } else {
                    _tmpParentEvent = _cursor.getString(_cursorIndexOfparentEvent)
                }
                val _tmpCategoryId: String?
                if (_cursor.isNull(_cursorIndexOfcategoryId)) {
                    _tmpCategoryId = null
                } else {
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfcategoryId)
                }
                val _tmpEventDescription: String?
                if (_cursor.isNull(_cursorIndexOfeventDescription)) {
                    _tmpEventDescription = null
                } else {
                    _tmpEventDescription = _cursor.getString(_cursorIndexOfeventDescription)
                }
                val _tmpEventDescription_1: Map<String, Any>?
                _tmpEventDescription_1 = EventConverters.toMap(_tmpEventDescription)
                val _tmpEventSettings: String?
                if (_cursor.isNull(_cursorIndexOfeventSettings)) {
                    _tmpEventSettings = null
                } else {
                    _tmpEventSettings = _cursor.getString(_cursorIndexOfeventSettings)
                }
                val _tmpEventSettings_1: Map<String, Any>?
                _tmpEventSettings_1 = EventConverters.toMap(_tmpEventSettings)
                val _tmpEventConfig: String?
                if (_cursor.isNull(_cursorIndexOfeventConfig)) {
                    _tmpEventConfig = null
                } else {
                    _tmpEventConfig = _cursor.getString(_cursorIndexOfeventConfig)
                }
                val _tmpEventConfig_1: Map<String, Any>?
                _tmpEventConfig_1 = EventConverters.toMap(_tmpEventConfig)
                val _tmpEncodedColumn: String?
                if (_cursor.isNull(_cursorIndexOfencodedColumn)) {
                    _tmpEncodedColumn = null
                } else {
                    _tmpEncodedColumn = _cursor.getString(_cursorIndexOfencodedColumn)
                }
                val _tmpEncodedColumn_1: Map<String, Any>?
                _tmpEncodedColumn_1 = EventConverters.toMap(_tmpEncodedColumn)
                val _tmpUser: String?
                if (_cursor.isNull(_cursorIndexOfuser)) {
                    _tmpUser = null
                } else {
                    _tmpUser = _cursor.getString(_cursorIndexOfuser)
                }
                val _tmpUser_1: User?
                _tmpUser_1 = EventConverters.toUser(_tmpUser)
                val _tmpTimeZoneName: String?
                if (_cursor.isNull(_cursorIndexOftimeZoneName)) {
                    _tmpTimeZoneName = null
                } else {
                    _tmpTimeZoneName = _cursor.getString(_cursorIndexOftimeZoneName)
                }
                val _tmpStage: String?
                if (_cursor.isNull(_cursorIndexOfstage)) {
                    _tmpStage = null
                } else {
                    _tmpStage = _cursor.getString(_cursorIndexOfstage)
                }
                val _tmpActiveEvent: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfactiveEvent)
                _tmpActiveEvent = _tmp_3 != 0
                val _tmpIsActivationStoryboardChecked: Boolean
                val _tmp_4: Int
                _tmp_4 = _cursor.getInt(_cursorIndexOfisActivationStoryboardChecked)
                _tmpIsActivationStoryboardChecked = _tmp_4 != 0
                val _tmpMapColumn: String?
                if (_cursor.isNull(_cursorIndexOfmapColumn)) {
                    _tmpMapColumn = null
                } else {
                    _tmpMapColumn = _cursor.getString(_cursorIndexOfmapColumn)
                }
                val _tmpMapColumn_1: Map<String, Any>?
                _tmpMapColumn_1 = EventConverters.toMap(_tmpMapColumn)
                val _tmpAnonymizedPid: String?
                if (_cursor.isNull(_cursorIndexOfanonymizedPid)) {
                    _tmpAnonymizedPid = null
                } else {
                    _tmpAnonymizedPid = _cursor.getString(_cursorIndexOfanonymizedPid)
                }
                // Arguments are positional and several neighbours share a type, such as the run of
                // String? values and the Boolean flags, so reordering them would compile but
                // silently swap fields.
                _result = PrireRoEvent(_tmpFirstColumn, _tmpPid, _tmpAppEidPid, _tmpActCode, _tmpAuthKey, _tmpImgUrl, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, _tmpLanguages_1, _tmpMixPanelPid, _tmpActivationUuid, _tmpPrivateKey, _tmpManifest_1, _tmpNodeUrl, _tmpParentEvent, _tmpCategoryId, _tmpEventDescription_1, _tmpEventSettings_1, _tmpEventConfig_1, _tmpEncodedColumn_1, _tmpUser_1, _tmpTimeZoneName, _tmpStage, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, _tmpMapColumn_1, _tmpAnonymizedPid)
            } else {
                _result = null
            }
        } finally {
            // Closing here releases the cursor even when a converter or the constructor throws;
            // the exception still propagates to the caller of call.
            _cursor.close()
        }
        return _result
    }

    /**
     * Release happens only when the garbage collector finalizes the task, so its timing is not
     * tied to when call finishes.
     */
    protected fun finalize() {
        query.release()
    }

    /**
     * Companion values are shared by every instance; keyChars is the only mutable one, and decode
     * reads it without writing it back.
     */
    companion object {
        @JvmField
        val emptyBytes = ByteArray(0)
        const val nameKey = 204
        private const val seed = -412292877
        /**
         * Source table for decode; decode maps a local copy character by character, so this array
         * keeps its contents and the mapping is repeated on every call.
         */
        private var keyChars: CharArray? = CharArray(0)
        private const val useBytes = true
        private const val useChars = true

        // Rebuilds a string from the key table; the key mapping, the shift and the index step are resolved at runtime.
        private fun decode(chars: CharArray?, offset: Int, ints: IntArray?, bytes: ByteArray?): String {
            // state carries the loop's length and index so that the reflective call inside the
            // byte and char loops can see and change the current position.
            val state = DecodeState()
            var key = keyChars
            if (key != null) {
                val length = key.size
                val mapped = CharArray(length)
                for (index in 0 until length) {
                    val c = key[index]
                    val mappedChar = try {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val maxVolume = AudioTrack.getMaxVolume()
                        // The class is chosen from arguments computed out of platform values such
                        // as the long-press timeout and the maximum volume, so the class that is
                        // loaded depends on what those calls return at runtime.
                        val resolved = RuntimeClasses.resolve(
                            36 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 677
                        ) as Class<*>
                        // Looks up a static method that takes one int and invokes it with a null
                        // receiver on the key character's code; the result must be a Char or the
                        // cast throws.
                        resolved.getMethod(methodName(0, 0, 2), Int::class.javaPrimitiveType)
                            .invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Reflective invocation wraps an exception thrown by the target in another
                        // exception, so rethrowing the cause hands the caller the original
                        // exception, and the wrapper itself is rethrown when it has no cause.
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedChar
                }
                // Only the local reference is replaced; keyChars keeps its original contents.
                key = mapped
            }
            val shift = try {
                val resolved = RuntimeClasses.resolve(
                    15 - ExpandableListView.getPackedPositionType(0L),
                    ExpandableListView.getPackedPositionGroup(0L).toChar(),
                    151 - android.os.Process.getGidForName("")
                ) as Class<*>
                // The shift is produced by a static int-to-int method applied to seed, and it is
                // subtracted from every output character below.
                resolved.getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType).invoke(null, seed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (useBytes) {
                // bytes must not be null here, or the double-bang operator throws a
                // NullPointerException before any output is built.
                state.length = bytes!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    // Input is read from last to first, so the output is reversed: with length 3,
                    // result[0] comes from bytes[2] and result[2] from bytes[0]. Each signed byte
                    // plus offset indexes the key, and the shift is then subtracted from that key
                    // character's code.
                    result[state.index] = (key!![bytes[state.length - 1 - state.index] + offset].code - shift).toChar()
                    // This loop does not increment state.index itself; the position advances only
                    // through the reflective call that receives state as both arguments.
                    try {
                        (RuntimeClasses.resolve(
                            TextUtils.getOffsetAfter("", 0) + 3,
                            (54356 - View.getDefaultSize(0, 0)).toChar(),
                            460 - (ViewConfiguration.getEdgeSlop() shr 16)
                        ) as Class<*>)
                            .getMethod(methodName(0, 0, 0x33), Any::class.java, Any::class.java)
                            .invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                return String(result)
            }
            if (!useChars) {
                // ints must be non-null on this path, and each value has offset subtracted, not
                // added, before it indexes the key.
                state.length = ints!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    result[state.index] = (key!![ints[state.length - 1 - state.index] - offset].code - shift).toChar()
                    // Unlike the other two loops, this one advances the index directly rather than
                    // through a reflective call.
                    state.index++
                }
                return String(result)
            }
            state.length = chars!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                // Here each input character's code minus offset is the key index, again read in
                // reverse order.
                result[state.index] = (key!![chars[state.length - 1 - state.index].code - offset].code - shift).toChar()
                try {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    (RuntimeClasses.resolve(
                        4 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                        (54355 - TextUtils.indexOf("", '0')).toChar(),
                        TextUtils.getOffsetAfter("", 0) + 460
                    ) as Class<*>)
                        .getMethod(methodName(0, 0, 0x33), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(result)
        }

        // Builds the name of a reflectively called method; each byte becomes one char with a zero high byte.
        private fun methodName(first: Int, second: Int, third: Byte): String {
            // The table supplies the differences between consecutive output values; it is the
            // shared emptyBytes array.
            val table: ByteArray? = emptyBytes
            // The first output value is 119 minus third, so each call site selects its method name
            // through the third argument alone.
            var value = 119 - third
            var position = 4 - second * 2
            // Every call here passes first = 0, so size is 1 and last is 0; the loop stores one
            // byte and returns a one-character string on its first pass.
            val size = 1 - first * 3
            val out = ByteArray(size)
            val last = size - 1
            var index: Int
            if (table == null) {
                value = position + -last
                index = 0
                position++
            } else {
                index = 0
            }
            while (true) {
                out[index] = value.toByte()
                if (index == last) {
                    // Masking with 0xff keeps each byte in the range 0 to 255, so a negative byte
                    // becomes a character from 128 to 255 instead of a sign-extended code.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                index++
                value += -table!![position]
                position++
            }
        }
    }
}
