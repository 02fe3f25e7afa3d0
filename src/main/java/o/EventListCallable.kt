/*
 * Maps every row returned by a prepared statement on an EventDao's database into a list of
 * PrireRoEvent objects. call is the Callable entry point: it advances the shared companion
 * counters and delegates to queryEvents. queryEvents resolves all column indices once, walks the
 * cursor, turns integer flags into booleans and passes text columns through EventConverters, then
 * closes the cursor in a finally block. One column name is not a literal; decodeString builds it
 * at runtime from encodedChars through reflectively looked-up methods, whose names come from
 * decodeName. The statement itself is released in finalize, not after the query.
 */
package o

import android.database.Cursor
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration

import com.prirero.android.domain.data.model.PrireRoEvent

import java.util.concurrent.Callable

// Reads every PrireRoEvent row returned by the prepared statement.
internal class EventListCallable(
    private val desc: EventDao,
    private val statement: RoomStatement,
) : Callable<Any?> {
    /**
     * Returns the list from queryEvents as Any? to fit Callable<Any?>. stateA and stateB live in
     * the companion, so every instance advances the same pair, and each update is reduced modulo
     * 128, keeping both in 0..127.
     */
    override fun call(): Any? {
        val first = stateA + 87
        stateB = first % 128
        val events = queryEvents()
        val second = stateB + 111
        stateA = second % 128
        if (second % 2 != 0) {
            throw NullPointerException()
        }
        return events
    }

    /**
     * Column lookups happen once, before the loop, so each row is read by index only. The finally
     * block closes the cursor whether mapping completes or a read or converter call throws.
     */
    private fun queryEvents(): List<PrireRoEvent> {
        val cursor: Cursor = desc.database.query(statement, null)
        try {
            val idIndex = CursorColumns.indexOf(cursor, "")
            val pidIndex = CursorColumns.indexOf(cursor, "pid")
            val appEidPidIndex = CursorColumns.indexOf(cursor, "appEIDPID")
            val actCodeIndex = CursorColumns.indexOf(cursor, "actCode")
            val authKeyIndex = CursorColumns.indexOf(cursor, "authKey")
            val imgUrlIndex = CursorColumns.indexOf(cursor, "imgUrl")
            val isActivatingIndex = CursorColumns.indexOf(cursor, "isActivating")
            val isInvitationIndex = CursorColumns.indexOf(cursor, "isInvitation")
            val isTestEventIndex = CursorColumns.indexOf(cursor, "isTestEvent")
            val languagesIndex = CursorColumns.indexOf(cursor, "languages")
            val mixPanelPidIndex = CursorColumns.indexOf(cursor, "mixPanelPID")
            val activationUuidIndex = CursorColumns.indexOf(cursor, "activationUUID")
            val privateKeyIndex = CursorColumns.indexOf(cursor, "privateKey")
            val manifestIndex = CursorColumns.indexOf(cursor, "manifest")
            val nodeUrlIndex = CursorColumns.indexOf(cursor, "nodeUrl")
            val parentEventIndex = CursorColumns.indexOf(cursor, "parentEvent")
            val categoryIdIndex = CursorColumns.indexOf(cursor, "categoryId")
            val eventDescriptionIndex = CursorColumns.indexOf(cursor, "eventDescription")
            val eventSettingsIndex = CursorColumns.indexOf(cursor, "eventSettings")
            val eventConfigIndex = CursorColumns.indexOf(cursor, "eventConfig")
            // This column's name comes from decodeString, whose three arguments are computed from
            // ViewConfiguration and SystemClock values at run time. The result is interned before
            // the lookup.
            val computedIndex = CursorColumns.indexOf(
                cursor,
                decodeString(
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 4,
                    1 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                ).intern(),
            )
            val userIndex = CursorColumns.indexOf(cursor, "user")
            val timeZoneNameIndex = CursorColumns.indexOf(cursor, "timeZoneName")
            val stageIndex = CursorColumns.indexOf(cursor, "stage")
            val activeEventIndex = CursorColumns.indexOf(cursor, "activeEvent")
            val storyboardCheckedIndex = CursorColumns.indexOf(cursor, "isActivationStoryboardChecked")
            val mobileContentIndex = CursorColumns.indexOf(cursor, "")
            val anonymizedPidIndex = CursorColumns.indexOf(cursor, "anonymizedPid")
            // Presized to the cursor's row count so the list does not grow while rows are added.
            val events = ArrayList<PrireRoEvent>(cursor.count)
            // moveToNext starts before the first row and returns false after the last, so an empty
            // result gives an empty list.
            while (cursor.moveToNext()) {
                val id: String?
                if (!cursor.isNull(idIndex)) {
                    id = cursor.getString(idIndex)
                } else {
                    val n = stateB + 105
                    stateA = n % 128
                    if (n % 2 != 0) {
                        throw NullPointerException()
                    }
                    id = null
                }
                // Each nullable text column follows the same pattern: isNull is checked before
                // getString, and a SQL NULL is passed on as Kotlin null.
                val pid: String? = if (cursor.isNull(pidIndex)) null else cursor.getString(pidIndex)
                val appEidPid: String? = if (cursor.isNull(appEidPidIndex)) null else cursor.getString(appEidPidIndex)
                val actCode: String?
                if (!cursor.isNull(actCodeIndex)) {
                    actCode = cursor.getString(actCodeIndex)
                } else {
                    val n = stateB + 29
                    stateA = n % 128
                    if (n % 2 != 0) {
                        throw NullPointerException()
                    }
                    actCode = null
                }
                val authKey: String? = if (cursor.isNull(authKeyIndex)) null else cursor.getString(authKeyIndex)
                val imgUrl: String?
                if (cursor.isNull(imgUrlIndex)) {
                    imgUrl = null
                } else {
                    imgUrl = cursor.getString(imgUrlIndex)
                    stateA = (stateB + 125) % 128
                }
                // Flags are stored as integers, and any nonzero value reads as true.
                val isActivating = cursor.getInt(isActivatingIndex) != 0
                val isInvitation: Boolean
                if (cursor.getInt(isInvitationIndex) != 0) {
                    val n = stateA + 93
                    stateB = n % 128
                    isInvitation = n % 2 != 0
                } else {
                    isInvitation = false
                }
                val isTestEvent = cursor.getInt(isTestEventIndex) != 0
                // Null text is handed straight to the converter, so EventConverters decides what
                // an absent languages value becomes. The same applies to every toMap column below.
                val languages = EventConverters.toStringList(
                    if (cursor.isNull(languagesIndex)) null else cursor.getString(languagesIndex)
                )
                val mixPanelPid: String? = if (cursor.isNull(mixPanelPidIndex)) null else cursor.getString(mixPanelPidIndex)
                val activationUuid: String? =
                    if (cursor.isNull(activationUuidIndex)) null else cursor.getString(activationUuidIndex)
                val privateKey: String? = if (cursor.isNull(privateKeyIndex)) null else cursor.getString(privateKeyIndex)
                val manifest = EventConverters.toMap(
                    if (cursor.isNull(manifestIndex)) null else cursor.getString(manifestIndex)
                )
                val nodeUrl: String? = if (cursor.isNull(nodeUrlIndex)) null else cursor.getString(nodeUrlIndex)
                val parentEvent: String? = if (cursor.isNull(parentEventIndex)) null else cursor.getString(parentEventIndex)
                val categoryId: String? = if (cursor.isNull(categoryIdIndex)) null else cursor.getString(categoryIdIndex)
                val eventDescriptionJson: String?
                if (!cursor.isNull(eventDescriptionIndex)) {
                    eventDescriptionJson = cursor.getString(eventDescriptionIndex)
                } else {
                    val n = stateB + 17
                    stateA = n % 128
                    if (n % 2 != 0) {
                        throw NullPointerException()
                    }
                    eventDescriptionJson = null
                }
                val eventDescription = EventConverters.toMap(eventDescriptionJson)
                val eventSettings = EventConverters.toMap(
                    if (cursor.isNull(eventSettingsIndex)) null else cursor.getString(eventSettingsIndex)
                )
                val eventConfig = EventConverters.toMap(
                    if (cursor.isNull(eventConfigIndex)) null else cursor.getString(eventConfigIndex)
                )
                val computedJson: String?
                if (!cursor.isNull(computedIndex)) {
                    computedJson = cursor.getString(computedIndex)
                } else {
                    stateB = (stateA + 89) % 128
                    computedJson = null
                }
                val computed = EventConverters.toMap(computedJson)
                // The user column goes through parseUser with the same null pass-through as the
                // map columns.
                val user = EventConverters.parseUser(
                    if (cursor.isNull(userIndex)) null else cursor.getString(userIndex)
                )
                val timeZoneName: String? = if (cursor.isNull(timeZoneNameIndex)) null else cursor.getString(timeZoneNameIndex)
                val stage: String? = if (cursor.isNull(stageIndex)) null else cursor.getString(stageIndex)
                val activeEvent: Boolean
                if (cursor.getInt(activeEventIndex) == 0) {
                    activeEvent = false
                } else {
                    stateB = (stateA + 93) % 128
                    activeEvent = true
                }
                val storyboardChecked: Boolean
                if (cursor.getInt(storyboardCheckedIndex) == 0) {
                    storyboardChecked = false
                } else {
                    stateB = (stateA + 35) % 128
                    storyboardChecked = true
                }
                val mobileContent = EventConverters.toMap(
                    if (cursor.isNull(mobileContentIndex)) null else cursor.getString(mobileContentIndex)
                )
                val anonymizedPid: String?
                if (!cursor.isNull(anonymizedPidIndex)) {
                    anonymizedPid = cursor.getString(anonymizedPidIndex)
                } else {
                    stateB = (stateA + 73) % 128
                    anonymizedPid = null
                }
                // Arguments are positional and must match the PrireRoEvent constructor order.
                // Adding or moving a column means editing both the index lookups above and this
                // call.
                events.add(
                    PrireRoEvent(
                        id, pid, appEidPid, actCode, authKey, imgUrl, isActivating, isInvitation, isTestEvent,
                        languages, mixPanelPid, activationUuid, privateKey, manifest, nodeUrl, parentEvent,
                        categoryId, eventDescription, eventSettings, eventConfig, computed, user, timeZoneName,
                        stage, activeEvent, storyboardChecked, mobileContent, anonymizedPid,
                    )
                )
            }
            return events
        } finally {
            cursor.close()
        }
    }

    /**
     * Runs when the callable is collected. The statement is released here in both branches and
     * never in call, so call can run more than once against the same statement.
     */
    protected fun finalize() {
        val n = stateA + 93
        stateB = n % 128
        if (n % 2 != 0) {
            statement.release()
        } else {
            statement.release()
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Read by decodeName as a table of byte deltas added to a running value.
         */
        @JvmField
        val encodedBytes: ByteArray = byteArrayOf()

        /**
         * Only bits 0 and 2 of this value are used, through the mask in decodeString.
         */
        @JvmField
        val xorKey: Int = 0xF3

        // Opaque-predicate counters.
        private var loopCounterA = 0
        private var loopCounterB = 1
        /**
         * Advanced by call, queryEvents and finalize, while loopCounterA and loopCounterB are
         * advanced by decodeString. Being companion fields, they are shared across all instances
         * and threads.
         */
        private var stateA = 0
        private var stateB = 1

        /**
         * decodeString reads indices offset through offset + length - 1, so that range must lie
         * within this array or the read throws ArrayIndexOutOfBoundsException.
         */
        private var encodedChars: CharArray = charArrayOf()
        /**
         * Read once per character and passed to the mixing method together with the position and
         * the key character.
         */
        private var stringKey: Long = 2799534053228341546L

        // Rebuilds an obfuscated string from encodedChars through reflectively resolved helpers.
        private fun decodeString(key: Char, length: Int, offset: Int): String {
            // The loop index lives in an object so the reflectively invoked method receives it by
            // reference. Neither while loop increments holder.index itself, so ending each loop
            // depends on that invoked method.
            val holder = IndexHolder()
            val values = LongArray(length)
            holder.index = 0
            while (holder.index < length) {
                val slot = holder.index
                val encoded = encodedChars[offset + holder.index]
                val decoded: Long
                try {
                    // RuntimeClasses.resolve returns a class chosen by three numbers computed from
                    // platform calls. The method named by decodeName, taking an int, is then
                    // invoked statically (null receiver) on the character's code, and its result
                    // is cast to Long.
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val helper = RuntimeClasses.resolve(
                        TextUtils.getTrimmedLength("") + 28,
                        (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar(),
                        419 - KeyEvent.getDeadChar(0, 0),
                    ) as Class<*>
                    val zero: Byte = 0
                    val minusOne = (zero - 1).toByte()
                    decoded = helper.getMethod(
                        decodeName(zero.toShort(), minusOne.toShort(), (minusOne + 1).toByte().toShort()),
                        Int::class.javaPrimitiveType,
                    ).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Reflection wraps a method's own exception in InvocationTargetException.
                    // Rethrowing the cause surfaces the original exception, and when there is no
                    // cause the caught throwable is rethrown as is.
                    throw e.cause ?: e
                }
                // The character's position and stringKey are captured here as the remaining inputs
                // to the second method.
                val position = holder.index.toLong()
                val keyValue = stringKey
                val mixed: Long
                try {
                    val helper = RuntimeClasses.resolve(
                        ImageFormat.getBitsPerPixel(0) + 4,
                        (53185 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                        743 - (ViewConfiguration.getTouchSlop() shr 8),
                    ) as Class<*>
                    // The mask keeps only bits 0 and 2 of xorKey. The masked value, its negation
                    // and that negation plus one become decodeName's three arguments.
                    val masked = (xorKey and 5).toByte()
                    val negated = (-masked).toByte()
                    mixed = helper.getMethod(
                        decodeName(masked.toShort(), negated.toShort(), (negated + 1).toByte().toShort()),
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                    ).invoke(null, decoded, position, keyValue, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Values stay as longs here, and conversion to characters waits for the second
                // pass.
                values[slot] = mixed
                try {
                    val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    (RuntimeClasses.resolve(
                        -16777199 - Color.rgb(0, 0, 0),
                        (30225 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                        855 - actionKeyTimeout.compareTo(0L),
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            holder.index = 0
            while (holder.index < length) {
                val n = loopCounterA + 101
                loopCounterB = n % 128
                chars[holder.index] = values[holder.index].toInt().toChar()
                try {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val elapsed = SystemClock.elapsedRealtime()
                    (RuntimeClasses.resolve(
                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 16,
                        (30226 - elapsed.compareTo(0L)).toChar(),
                        Color.red(0) + 854,
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val result = String(chars)
            val n = loopCounterA + 47
            loopCounterB = n % 128
            if (n % 2 != 0) {
                return result
            }
            throw NullPointerException()
        }

        /**
         * Builds a byte string of length 1 - 4 * lengthFactor. The first byte is 120 - 2 * start,
         * and byte k (k ≥ 1) is byte k-1 plus encodedBytes[offset + 4 + k]. With lengthFactor 0
         * the size is 1, and the first byte is returned without touching encodedBytes. A positive
         * lengthFactor makes the size negative, and ByteArray then throws
         * NegativeArraySizeException.
         */
        private fun decodeName(start: Short, offset: Short, lengthFactor: Short): String {
            val bytes = encodedBytes
            val size = 1 - lengthFactor * 4
            var value = 120 - start * 2
            var position = offset + 4
            val out = ByteArray(size)
            val last = size - 1
            var index = 0
            while (true) {
                position++
                out[index] = value.toByte()
                if (index == last) {
                    // ISO-8859-1 maps each byte to exactly one character, so the string length
                    // equals size.
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                value += bytes[position]
            }
        }
    }
}
