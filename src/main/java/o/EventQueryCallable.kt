/*
 * Runs the query held by an EventQuerySource as a Callable and turns at most one cursor row into a
 * PrireRoEvent. queryEvent first resolves every column index by name and only then moves to the
 * first row. Nullable text columns are read behind isNull checks, and integer flags become
 * booleans. Serialized text is handed to EventConverters for lists, maps and the user. The name of
 * one column is not a literal: decodeName builds it at runtime through helper methods looked up by
 * reflection, and decodeMethodName builds those methods' names from a byte table.
 */
package o

import android.database.Cursor
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import java.util.concurrent.Callable

/**
 * Loads the first event returned by the query, or null if the query has no row.
 * The cursor is closed and the query released afterwards.
 */
internal class EventQueryCallable(
    private val desc: EventQuerySource,
    private val completion: CompletionCallback
) : Callable<PrireRoEvent?> {
    /**
     * Delegates to queryEvent, so any exception from the query, the converters or the reflective
     * name decoding reaches the caller unchanged.
     */
    override fun call(): PrireRoEvent? {
        return queryEvent()
    }

    @Throws(Exception::class)
    private fun queryEvent(): PrireRoEvent? {
        // The cursor is opened before the try block. If query itself throws, neither close nor
        // release below runs.
        val cursor: Cursor = desc.database.query(completion, null)
        val converter = EventConverters
        try {
            // Indices are resolved once, before reading, and every later read refers to the column
            // by these positions.
            val appId =
                CursorColumns.index(cursor, "")
            val mId =
                CursorColumns.index(cursor, "pid")
            val idIndex =
                CursorColumns.index(cursor, "appEIDPID")
            val actCode =
                CursorColumns.index(cursor, "actCode")
            val secret =
                CursorColumns.index(cursor, "authKey")
            val pIcon =
                CursorColumns.index(cursor, "imgUrl")
            val activating =
                CursorColumns.index(cursor, "isActivating")
            val invitation =
                CursorColumns.index(cursor, "isInvitation")
            val testOnly =
                CursorColumns.index(cursor, "isTestEvent")
            val languages =
                CursorColumns.index(cursor, "languages")
            val pofileId =
                CursorColumns.index(cursor, "mixPanelPID")
            val hexUuid =
                CursorColumns.index(cursor, "activationUUID")
            val privateKey =
                CursorColumns.index(cursor, "privateKey")
            val manifest =
                CursorColumns.index(cursor, "manifest")
            val rootChainId =
                CursorColumns.index(cursor, "nodeUrl")
            val blockchainId =
                CursorColumns.index(cursor, "parentEvent")
            val type =
                CursorColumns.index(cursor, "categoryId")
            val name =
                CursorColumns.index(cursor, "eventDescription")
            val mainIcon =
                CursorColumns.index(cursor, "eventSettings")
            val open =
                CursorColumns.index(cursor, "eventConfig")
            // The seed character passed to decodeName is derived from the sign of this maximum
            // volume.
            val maxVolume = AudioTrack.getMaxVolume()
            // This column name comes from decodeName, using arguments computed from platform
            // calls. intern returns the canonical pooled instance of the decoded string.
            val config =
                CursorColumns.index(
                    cursor,
                    decodeName(
                        ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                        Color.red(0) + 4,
                        ViewConfiguration.getDoubleTapTimeout() shr 16
                    ).intern()
                )
            val userKey =
                CursorColumns.index(cursor, "user")
            val timeZone =
                CursorColumns.index(cursor, "timeZoneName")
            val eventStage =
                CursorColumns.index(cursor, "stage")
            val selected =
                CursorColumns.index(cursor, "activeEvent")
            val activationStoryboardChecked =
                CursorColumns.index(cursor, "isActivationStoryboardChecked")
            val identityFields =
                CursorColumns.index(cursor, "")
            val anonymizedPid =
                CursorColumns.index(cursor, "anonymizedPid")
            // Only the first row is read. Any further rows are ignored, and an empty result yields
            // null.
            return if (cursor.moveToFirst()) {
                val tmpAppId: String?
                if (cursor.isNull(appId)) {
                    tmpAppId = null
                } else {
                    tmpAppId = cursor.getString(appId)
                }
                val tmpMId: String?
                if (cursor.isNull(mId)) {
                    tmpMId = null
                } else {
                    tmpMId = cursor.getString(mId)
                }
                val tmpIdIndex: String?
                if (cursor.isNull(idIndex)) {
                    tmpIdIndex = null
                } else {
                    tmpIdIndex = cursor.getString(idIndex)
                }
                val tmpActCode: String?
                if (cursor.isNull(actCode)) {
                    tmpActCode = null
                } else {
                    tmpActCode = cursor.getString(actCode)
                }
                val tmpSecret: String?
                if (cursor.isNull(secret)) {
                    tmpSecret = null
                } else {
                    tmpSecret = cursor.getString(secret)
                }
                val tmpPIcon: String?
                if (cursor.isNull(pIcon)) {
                    tmpPIcon = null
                } else {
                    tmpPIcon = cursor.getString(pIcon)
                }
                // Flag columns hold integers, and any non-zero value maps to true.
                val tmpActivating = cursor.getInt(activating) != 0
                val tmpInvitation = cursor.getInt(invitation) != 0
                val tmpTestOnly = cursor.getInt(testOnly) != 0
                val _tmp: String?
                if (cursor.isNull(languages)) {
                    _tmp = null
                } else {
                    _tmp = cursor.getString(languages)
                }
                // The raw text, or null when the column is SQL NULL, is handed to the converter to
                // become the language list.
                val tmpLanguages: List<String>? = converter.toStringList(_tmp)
                val tmpPofileId: String?
                if (cursor.isNull(pofileId)) {
                    tmpPofileId = null
                } else {
                    tmpPofileId = cursor.getString(pofileId)
                }
                val tmpHexUuid: String?
                if (cursor.isNull(hexUuid)) {
                    tmpHexUuid = null
                } else {
                    tmpHexUuid = cursor.getString(hexUuid)
                }
                val tmpPrivateKey: String?
                if (cursor.isNull(privateKey)) {
                    tmpPrivateKey = null
                } else {
                    tmpPrivateKey = cursor.getString(privateKey)
                }
                val _tmp_1: String?
                if (cursor.isNull(manifest)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = cursor.getString(manifest)
                }
                // The manifest, name, settings, config and identity columns are all stored as text
                // and parsed into maps by the same converter call.
                val tmpManifest: Map<String, Any?>? = converter.toMap(_tmp_1)
                val tmpRootChainId: String?
                if (cursor.isNull(rootChainId)) {
                    tmpRootChainId = null
                } else {
                    tmpRootChainId = cursor.getString(rootChainId)
                }
                val tmpBlockchainId: String?
                if (cursor.isNull(blockchainId)) {
                    tmpBlockchainId = null
                } else {
                    tmpBlockchainId = cursor.getString(blockchainId)
                }
                val tmpType: String?
                if (cursor.isNull(type)) {
                    tmpType = null
                } else {
                    tmpType = cursor.getString(type)
                }
                val _tmp_2: String?
                if (cursor.isNull(name)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = cursor.getString(name)
                }
                val tmpName: Map<String, Any?>? = converter.toMap(_tmp_2)
                val _tmp_3: String?
                if (cursor.isNull(mainIcon)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = cursor.getString(mainIcon)
                }
                val tmpMainIcon: Map<String, Any?>? = converter.toMap(_tmp_3)
                val _tmp_4: String?
                if (cursor.isNull(open)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = cursor.getString(open)
                }
                val tmpOpen: Map<String, Any?>? = converter.toMap(_tmp_4)
                val _tmp_5: String?
                if (cursor.isNull(config)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = cursor.getString(config)
                }
                val tmpConfig: Map<String, Any?>? = converter.toMap(_tmp_5)
                val _tmp_6: String?
                if (cursor.isNull(userKey)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = cursor.getString(userKey)
                }
                // The user column holds text, and the converter turns it into a User object.
                val tmpUser_: User? = converter.toUser(_tmp_6)
                val tmpTimeZone: String?
                if (cursor.isNull(timeZone)) {
                    tmpTimeZone = null
                } else {
                    tmpTimeZone = cursor.getString(timeZone)
                }
                val tmpEventStage: String?
                if (cursor.isNull(eventStage)) {
                    tmpEventStage = null
                } else {
                    tmpEventStage = cursor.getString(eventStage)
                }
                val tmpSelected = cursor.getInt(selected) != 0
                val tmpActivationStoryboardChecked = cursor.getInt(activationStoryboardChecked) != 0
                val _tmp_7: String?
                if (cursor.isNull(identityFields)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = cursor.getString(identityFields)
                }
                val tmpIdentityFields_: Map<String, Any?>? = converter.toMap(_tmp_7)
                val tmpAnonymizedPid: String?
                if (cursor.isNull(anonymizedPid)) {
                    tmpAnonymizedPid = null
                } else {
                    tmpAnonymizedPid = cursor.getString(anonymizedPid)
                }
                // The arguments are positional, so their order must match the PrireRoEvent
                // constructor's parameter order exactly. Reordering columns here would silently
                // put values into the wrong properties.
                PrireRoEvent(
                    tmpAppId,
                    tmpMId,
                    tmpIdIndex,
                    tmpActCode,
                    tmpSecret,
                    tmpPIcon,
                    tmpActivating,
                    tmpInvitation,
                    tmpTestOnly,
                    tmpLanguages,
                    tmpPofileId,
                    tmpHexUuid,
                    tmpPrivateKey,
                    tmpManifest,
                    tmpRootChainId,
                    tmpBlockchainId,
                    tmpType,
                    tmpName,
                    tmpMainIcon,
                    tmpOpen,
                    tmpConfig,
                    tmpUser_,
                    tmpTimeZone,
                    tmpEventStage,
                    tmpSelected,
                    tmpActivationStoryboardChecked,
                    tmpIdentityFields_,
                    tmpAnonymizedPid
                )
            } else {
                null
            }
        } finally {
            // Runs on both the normal path and the exception path. The cursor is closed first, and
            // the completion handle that was given to query is released after it.
            cursor.close()
            completion.release()
        }
    }

    companion object {
        @JvmField
        val methodNameBytes: ByteArray = byteArrayOf()

        /**
         * Source characters that decodeName reads starting at its offset argument, one per output
         * character.
         */
        private val encodedNames: CharArray = charArrayOf()

        /**
         * Passed unchanged as the third long argument to the per-character mixing method.
         */
        private val decodeKey: Long = 4553091911354786636L

        /**
         * Rebuilds an obfuscated string from [encodedNames]; each character is passed through helper
         * methods resolved by reflection, then the counter is advanced reflectively.
         */
        private fun decodeName(seed: Char, length: Int, offset: Int): String {
            // The loop index lives in a Counter object rather than a local, because the reflective
            // call at the end of each pass is what advances it.
            val counter = Counter()
            val values = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                val position = counter.index
                // Reads the encoded character at offset plus the current index, so the caller's
                // offset selects a slice of encodedNames that is length characters long.
                val encoded = encodedNames[offset + counter.index]
                val zero: Byte = 0
                val widened: Long = try {
                    // Looks up a helper class and calls a static method taking one Int that widens
                    // the encoded character's code to a Long.
                    val source = ClassDirectory.lookup(
                        View.MeasureSpec.getMode(0) + 28,
                        ExpandableListView.getPackedPositionGroup(0L).toChar(),
                        (ViewConfiguration.getEdgeSlop() shr 16) + 419
                    ) as Class<*>
                    val first: Byte = zero
                    // The method name is produced by decodeMethodName; the seeds passed here
                    // differ from the ones used for the mixing method below.
                    source.getMethod(
                        decodeMethodName(zero.toShort(), first.toInt(), (first - 1).toByte()),
                        Int::class.javaPrimitiveType
                    ).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Reflective invoke wraps exceptions in InvocationTargetException. Rethrowing
                    // the cause surfaces the helper's own exception instead.
                    throw e.cause ?: e
                }
                val index = counter.index.toLong()
                val key = decodeKey
                val decoded: Long = try {
                    val mixer = ClassDirectory.lookup(
                        3 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        (53184 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                        android.os.Process.getGidForName("") + 744
                    ) as Class<*>
                    val one = (zero + 1).toByte()
                    // Combines the widened character, its position, decodeKey and the seed
                    // character's code into the decoded value for this position.
                    mixer.getMethod(
                        decodeMethodName(zero.toShort(), one.toInt(), (-one).toByte()),
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, widened, index, key, seed.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The result is stored at the index captured before the calls, in case the counter
                // changes during them.
                values[position] = decoded
                // The loop only ends if this reflective call, given the counter twice, advances
                // counter.index; nothing else in the loop changes it.
                try {
                    (ClassDirectory.lookup(
                        17 - Color.blue(0),
                        ((ViewConfiguration.getScrollBarSize() shr 8) + 30225).toChar(),
                        854 - TextUtils.indexOf("", "", 0)
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, counter, counter)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // A second pass narrows each decoded Long to a Char through toInt, which keeps the low
            // 16 bits. The counter is reset and again advanced reflectively.
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                chars[counter.index] = values[counter.index].toInt().toChar()
                try {
                    (ClassDirectory.lookup(
                        17 - Drawable.resolveOpacity(0, 0),
                        (30224 - ImageFormat.getBitsPerPixel(0)).toChar(),
                        854 - TextUtils.indexOf("", "", 0, 0)
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, counter, counter)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result has exactly length characters, one for each decoded value.
            return String(chars)
        }

        /**
         * Builds a method name from [methodNameBytes]; every byte is mapped one to one onto a character.
         */
        private fun decodeMethodName(lengthSeed: Short, valueSeed: Int, offset: Byte): String {
            // Each output byte is derived from the one before it, starting from this value. For
            // example, a valueSeed of 10 gives a first byte of 100.
            var value = 120 - valueSeed * 2
            // The table is read into a nullable local, and the null branch below adjusts the
            // starting value instead of failing early.
            val bytes: ByteArray? = methodNameBytes
            // The position is incremented before any read, so the first table byte used is at
            // offset plus 5; an offset of 0 reads from index 5 onward.
            var position = offset + 4
            // For example, a lengthSeed of 0 gives length 1 and a lengthSeed of -1 gives length 5.
            // A positive seed gives a negative size and ByteArray throws
            // NegativeArraySizeException.
            val length = 1 - lengthSeed * 4
            val out = ByteArray(length)
            var written = 0
            if (bytes == null) {
                value = length + -value
            }
            while (true) {
                position++
                val next = written + 1
                // The current value is written before the length check, so a one-byte name needs
                // no table read at all.
                out[written] = value.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte one to one onto a character from U+0000 to U+00FF,
                    // so the name has exactly length characters.
                    return String(out, Charsets.ISO_8859_1)
                }
                // The table is only read once a further byte is needed. For length n, it reads n-1
                // bytes starting at offset plus 5.
                val delta = bytes!![position]
                written = next
                // Each next byte is the previous value minus the table byte. For example, 100
                // followed by a table byte of -5 gives 105. toByte keeps only the low 8 bits.
                value += -delta
            }
        }
    }
}
