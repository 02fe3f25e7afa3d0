/*
 * Reads one PrireRoEvent from a database query and exposes that read as a Callable. readEvent runs
 * the query built from the callback, resolves every column index by name, copies the first row
 * into the event and always closes the cursor and releases the callback afterwards. Text columns
 * become null when the cell is null, integer columns become booleans, and structured columns go
 * through EventConverters. The companion object holds counters that each call advances, plus two
 * private routines that build strings at run time: one column name comes from decodeString, which
 * maps character pairs through a table with helper methods looked up by reflection, and methodName
 * builds the names of those helper methods.
 */
package o

import android.database.Cursor
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.Callable

/**
 * Performs a single lookup for one event and returns null when the query yields no row.
 */
internal class PrireRoEventReader constructor(
    private val desc: EventDao,
    private val callback: CompletionCallback
) : Callable<PrireRoEvent?> {

    /**
     * Delegates to readEvent and advances the companion counters before and after it; both stay in
     * 0..127 because each is reduced modulo 128, e.g. stateA 0 gives stateB = 71, then stateA =
     * (115 + 71) % 128 = 58.
     */
    override fun call(): PrireRoEvent? {
        val stateA: Int = 71 + PrireRoEventReader.stateA
        PrireRoEventReader.stateB = stateA % 128
        val event = readEvent()
        val stateB: Int = 115 + PrireRoEventReader.stateB
        PrireRoEventReader.stateA = stateB % 128
        val i: Int = stateB % 2
        return event
    }

    private fun readEvent(): PrireRoEvent? {
        // The callback is also the query argument, and the finally block below releases it
        // together with the cursor.
        val query: Cursor = desc.database.query(callback, null)

        var event: PrireRoEvent? = null

        try {
            // Every column index is resolved once by name before moving the cursor, and the same
            // index is then used for the null check and the read.
            val localAppId: Int = CursorColumns.indexOf(query, "")
            val pid: Int = CursorColumns.indexOf(query, "pid")
            val eid: Int = CursorColumns.indexOf(query, "appEIDPID")
            val code: Int = CursorColumns.indexOf(query, "actCode")
            val authKey: Int = CursorColumns.indexOf(query, "authKey")
            val imgUrl: Int = CursorColumns.indexOf(query, "imgUrl")
            val isActivating: Int = CursorColumns.indexOf(query, "isActivating")
            val isInvitation: Int = CursorColumns.indexOf(query, "isInvitation")
            val isTestEvent: Int = CursorColumns.indexOf(query, "isTestEvent")
            val languages: Int = CursorColumns.indexOf(query, "languages")
            val mixPanelPid: Int = CursorColumns.indexOf(query, "mixPanelPID")
            val activationUUID: Int = CursorColumns.indexOf(query, "activationUUID")
            val privateKey: Int = CursorColumns.indexOf(query, "privateKey")
            val manifest: Int = CursorColumns.indexOf(query, "manifest")
            val nodeUrl: Int = CursorColumns.indexOf(query, "nodeUrl")
            val parentEvent: Int = CursorColumns.indexOf(query, "parentEvent")
            val categoryId: Int = CursorColumns.indexOf(query, "categoryId")
            val eventDescription: Int = CursorColumns.indexOf(query, "eventDescription")
            val eventSettings: Int = CursorColumns.indexOf(query, "eventSettings")
            val eventConfig: Int = CursorColumns.indexOf(query, "eventConfig")
            // Unlike the other columns, this name is built at run time by decodeString and
            // interned rather than written as a literal.
            val metadata: Int = CursorColumns.indexOf(
                query,
                decodeString(
                    TextUtils.getOffsetBefore("", 0) + 4,
                    (113 - TextUtils.getOffsetAfter("", 0)).toByte(),
                    charArrayOf()
                ).intern()
            )
            val user: Int = CursorColumns.indexOf(query, "user")
            val timeZoneName: Int = CursorColumns.indexOf(query, "timeZoneName")
            val stage: Int = CursorColumns.indexOf(query, "stage")
            val activeEvent: Int = CursorColumns.indexOf(query, "activeEvent")
            val isActivationStoryboardChecked: Int = CursorColumns.indexOf(query, "isActivationStoryboardChecked")
            val parentLocalEventId: Int = CursorColumns.indexOf(query, "")
            val anonymizedPid: Int = CursorColumns.indexOf(query, "anonymizedPid")

            // An empty cursor makes moveToFirst return false, so the method returns null; when
            // there are several rows only the first is read.
            if (query.moveToFirst()) {
                // Advances the shared counter only on the path where a row exists.
                val stateA2: Int = 33 + PrireRoEventReader.stateB
                PrireRoEventReader.stateA = stateA2 % 128
                val i2: Int = stateA2 % 2

                // Arguments are positional, so their order must match PrireRoEvent's parameters;
                // any nonzero flag value becomes true, and the converters receive null whenever
                // the stored cell is null.
                event = PrireRoEvent(
                    if (query.isNull(localAppId)) null else query.getString(localAppId),
                    if (query.isNull(pid)) null else query.getString(pid),
                    if (query.isNull(eid)) null else query.getString(eid),
                    if (query.isNull(code)) null else query.getString(code),
                    if (query.isNull(authKey)) null else query.getString(authKey),
                    if (query.isNull(imgUrl)) null else query.getString(imgUrl),
                    query.getInt(isActivating) != 0,
                    query.getInt(isInvitation) != 0,
                    query.getInt(isTestEvent) != 0,
                    EventConverters
                            .toStringList(
                                if (query.isNull(languages)) null else query.getString(
                                    languages
                                )
                            ),
                    if (query.isNull(mixPanelPid)) null else query.getString(mixPanelPid),
                    if (query.isNull(activationUUID)) null else query.getString(activationUUID),
                    if (query.isNull(privateKey)) null else query.getString(privateKey),
                    EventConverters
                            .toMap(
                                if (query.isNull(manifest)) null else query.getString(manifest)
                            ),
                    if (query.isNull(nodeUrl)) null else query.getString(nodeUrl),
                    if (query.isNull(parentEvent)) null else query.getString(parentEvent),
                    if (query.isNull(categoryId)) null else query.getString(categoryId),
                    EventConverters
                            .toMap(
                                if (query.isNull(eventDescription)) null else query.getString(
                                    eventDescription
                                )
                            ),
                    EventConverters.toMap(
                        if (query.isNull(eventSettings)) null else query.getString(eventSettings)
                    ),
                    EventConverters.toMap(
                        if (query.isNull(eventConfig)) null else query.getString(eventConfig)
                    ),
                    EventConverters.toMap(
                        if (query.isNull(metadata)) null else query.getString(metadata)
                    ),
                    EventConverters
                            .toUser(
                                if (query.isNull(user)) null else query.getString(user)
                            ),
                    if (query.isNull(timeZoneName)) null else query.getString(timeZoneName),
                    if (query.isNull(stage)) null else query.getString(stage),
                    query.getInt(activeEvent) != 0,
                    query.getInt(isActivationStoryboardChecked) != 0,
                    EventConverters.toMap(
                        if (query.isNull(parentLocalEventId)) null else query.getString(
                            parentLocalEventId
                        )
                    ),
                    if (query.isNull(anonymizedPid)) null else query.getString(anonymizedPid)
                )
            } else {
                event = null
            }
        } finally {
            // Runs even when a read or a conversion throws, so the cursor is closed and the
            // callback released on every path.
            query.close()
            callback.release()
        }

        return event
    }

    /**
     * State shared by every instance and every call; none of it is reset between calls.
     */
    companion object {
        /**
         * Byte source that methodName adds into its running value when it builds names longer than
         * one character.
         */
        val stringTable: ByteArray = byteArrayOf()
        const val tableSize: Int = 80
        private var evenCounter: Int = 0

        private var oddCounter: Int = 1
        private var stateA: Int = 0
        private var stateB: Int = 1
        /**
         * Its code point is passed through a helper method, and the result becomes the grid width
         * that decodeString uses to split characters into row and column.
         */
        private var lookupChar: Char = '\u314d'
        /**
         * Substitution grid indexed as row * key + column; when it is non-null, each entry is
         * first mapped through a helper method before use.
         */
        private var charTable: CharArray? = charArrayOf()

        // Restores a string from its encoded characters using the character table and reflectively loaded helpers.
        private fun decodeString(length: Int, offset: Byte, chars: CharArray): String {
            // Holds the pair index and the row and column of both characters, and is passed by
            // reference to the reflective helpers.
            val state = CipherState()
            var table: CharArray? = charTable
            if (table != null) {
                val counter: Int = evenCounter + 45
                oddCounter = counter % 128
                val size: Int = table.size
                val mapped = CharArray(size)
                // The mapped copy only replaces the local table, so charTable itself keeps its
                // unmapped contents for the next call.
                for (position in 0 until size) {
                    val c: Char = table[position]
                    val value: Char
                    try {
                        val args = arrayOf<Any?>(c.code)
                        val type = ClassResolver.resolve(
                            KeyEvent.getModifierMetaStateMask().toByte() + 16,
                            (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                            558 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        ) as Class<*>
                        val zero: Byte = 0
                        value = type.getMethod(methodName(7, zero, zero.toShort()), Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    mapped[position] = value
                }
                table = mapped
            }

            val zero: Byte = 0
            val key: Int
            try {
                val args = arrayOf<Any?>(lookupChar.code)
                val uptimeMillis: Long = SystemClock.uptimeMillis()
                val type = ClassResolver.resolve(
                    15 - TextUtils.getTrimmedLength(""),
                    (1 - uptimeMillis.compareTo(0L)).toChar(),
                    TextUtils.indexOf("", '0', 0) + 559
                ) as Class<*>
                // Every character code is split as row = code / key and column = code % key; e.g.
                // with key 9, code 20 gives row 2 and column 2.
                key = (type.getMethod(methodName(7, zero, zero.toShort()), Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Char).code
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val result = CharArray(length)
            val end: Int
            // With an odd length the last character has no partner and is only shifted by offset;
            // e.g. length 5 gives end 4, so pairs (0,1) and (2,3) are processed and index 4 is
            // handled here.
            if (length % 2 != 0) {
                end = length - 1
                result[end] = (chars[end].code - offset).toChar()
            } else {
                end = length
            }

            // Characters are processed in pairs; equal pairs are only shifted by the offset.
            if (end > 1) {
                state.index = 0
                while (state.index < end) {
                    state.first = chars[state.index].code
                    state.second = chars[state.index + 1].code
                    if (state.first == state.second) {
                        result[state.index] = (state.first - offset).toChar()
                        result[state.index + 1] = (state.second - offset).toChar()
                    } else {
                        // The second column is not assigned in this method, so the comparison
                        // below uses whatever value state holds after the helper returns.
                        state.firstRow = state.first / key
                        state.firstCol = state.first % key
                        state.secondRow = state.second / key
                        val resolved: Int
                        try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = state
                            args[2] = key
                            args[1] = state
                            args[0] = state
                            resolved = (ClassResolver.resolve(
                                17 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                (MotionEvent.axisFromString("") + 1).toChar(),
                                573 - (ViewConfiguration.getLongPressTimeout() shr 16)
                            ) as Class<*>).getMethod(
                                methodName(zero.toInt(), zero, zero.toShort()),
                                Any::class.java,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java
                            ).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        // Same-column case: the second row steps back by one and wraps, e.g. with
                        // key 5 row 0 becomes (0 + 5 - 1) % 5 = 4, while the first character keeps
                        // its own row and column.
                        if (resolved == state.secondCol) {
                            val counter: Int = evenCounter + 97
                            oddCounter = counter % 128
                            try {
                                val args = arrayOfNulls<Any>(4)
                                args[3] = key
                                args[2] = key
                                args[1] = state
                                args[0] = state
                                val type = ClassResolver.resolve(
                                    2 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    (22770 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                                    463 - ((Process.getThreadPriority(0) + 20) shr 6)
                                ) as Class<*>
                                val two: Byte = 2
                                val none: Byte = (two - 2).toByte()
                                type.getMethod(
                                    methodName(two.toInt(), none, none.toShort()),
                                    Any::class.java,
                                    Any::class.java,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                ).invoke(null, *args)
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            state.secondRow = (state.secondRow + key - 1) % key
                            val firstIndex: Int = state.firstRow * key + state.firstCol
                            val secondIndex: Int = state.secondRow * key + state.secondCol
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table!![secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstCol = (state.firstCol + key - 1) % key
                            state.secondCol = (state.secondCol + key - 1) % key
                            val firstIndex: Int = state.firstRow * key + state.firstCol
                            val secondIndex: Int = state.secondRow * key + state.secondCol
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table!![secondIndex]
                        } else {
                            val firstIndex: Int = state.firstRow * key + state.secondCol
                            val secondIndex: Int = state.secondRow * key + state.firstCol
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table!![secondIndex]
                        }
                    }
                    // Advances by a whole pair; end is always even, so the loop never reads past
                    // end.
                    state.index += 2
                }
            }

            // The fixed XOR mask runs after the pair step and covers every position, including an
            // odd trailing character.
            for (position in 0 until length) {
                result[position] = (result[position].code xor 0x359a).toChar()
            }
            return String(result)
        }

        // Builds a method name from the byte table, one character per byte.
        private fun methodName(start: Int, step: Byte, count: Short): String {
            // Every call in this class passes count 0, so size is 1 and the loop returns after
            // writing its first byte without reading stringTable.
            val size: Int = 1 - count * 2
            // Position starts at 3 - 3 * step and is advanced before each byte, so the first delta
            // read from the table is at index 4 - 3 * step.
            var position: Int = 3 - step * 3
            var value: Int = 105 - start
            val source: ByteArray = stringTable
            val bytes = ByteArray(size)
            val last: Int = size - 1
            var index = 0
            while (true) {
                position++
                bytes[index] = value.toByte()
                val next: Int = index + 1
                if (index == last) {
                    // each byte becomes a character with a zero high byte
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // Each later byte is the previous value plus the next table delta; the byte
                // addition can carry the value outside the byte range, and toByte keeps only its
                // low eight bits.
                value += source[position]
                index = next
            }
        }
    }
}
