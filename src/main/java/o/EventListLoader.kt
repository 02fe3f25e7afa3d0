/*
 * Runs a prepared Room query against the event database and turns every cursor row into an event
 * model, returning the list through the Callable contract. Column indices are resolved once before
 * iterating. Nullable text columns come back as null on SQL NULL, integer flags become booleans,
 * and structured text is handed to EventConverters for lists, maps and the user. One column name
 * is computed at run time by decryptAll, which rebuilds chars in pairs through reflectively
 * resolved helpers named by decryptString from the shared byte table.
 */
package o

import android.text.AndroidCharacter
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import java.util.concurrent.Callable

/**
 * Holds one database and one prepared statement so the read can run wherever a Callable is
 * accepted, such as an executor.
 */
internal class EventListLoader(database: EventDatabase, statement: RoomStatement) : Callable<List<PrireRoEvent>> {

    private val database: EventDatabase = database
    private val statement: RoomStatement = statement

    /**
     * Delegates to read, so any exception from the query, a converter or the reflective decoding
     * reaches the caller.
     */
    override fun call(): List<PrireRoEvent> = read()

    private fun read(): List<PrireRoEvent> {
        // Passing null as the cancellation signal means nothing outside can cancel the query once
        // it starts.
        val _cursor = database.database.query(statement, null)
        try {
            // Indices are looked up once, before the loop, so each row is read by plain positional
            // access.
            val columnIdArrayIndex = CursorColumns.getColumnIndex(_cursor, "")
            val columnPidArrayIndex = CursorColumns.getColumnIndex(_cursor, "pid")
            val columnAppEidPidArrayIndex = CursorColumns.getColumnIndex(_cursor, "appEIDPID")
            val columnActCodeArrayIndex = CursorColumns.getColumnIndex(_cursor, "actCode")
            val columnAuthKeyArrayIndex = CursorColumns.getColumnIndex(_cursor, "authKey")
            val columnImgUrlArrayIndex = CursorColumns.getColumnIndex(_cursor, "imgUrl")
            val columnIsActivatingArrayIndex = CursorColumns.getColumnIndex(_cursor, "isActivating")
            val columnIsInvitationArrayIndex = CursorColumns.getColumnIndex(_cursor, "isInvitation")
            val columnIsTestEventArrayIndex = CursorColumns.getColumnIndex(_cursor, "isTestEvent")
            val columnLanguagesArrayIndex = CursorColumns.getColumnIndex(_cursor, "languages")
            val columnMixPanelPidArrayIndex = CursorColumns.getColumnIndex(_cursor, "mixPanelPID")
            val columnActivationUuidArrayIndex = CursorColumns.getColumnIndex(_cursor, "activationUUID")
            val columnPrivateKeyArrayIndex = CursorColumns.getColumnIndex(_cursor, "privateKey")
            val columnManifestArrayIndex = CursorColumns.getColumnIndex(_cursor, "manifest")
            val columnNodeUrlArrayIndex = CursorColumns.getColumnIndex(_cursor, "nodeUrl")
            val columnParentEventArrayIndex = CursorColumns.getColumnIndex(_cursor, "parentEvent")
            val columnCategoryIdArrayIndex = CursorColumns.getColumnIndex(_cursor, "categoryId")
            val columnEventDescriptionArrayIndex = CursorColumns.getColumnIndex(_cursor, "eventDescription")
            val columnEventSettingsArrayIndex = CursorColumns.getColumnIndex(_cursor, "eventSettings")
            val columnEventConfigArrayIndex = CursorColumns.getColumnIndex(_cursor, "eventConfig")
            // This column name is not a literal: decryptAll builds it from a char array and a
            // length, and the length expression is derived from a system timeout shifted right by
            // 16.
            val columnEncodedNameArrayIndex = CursorColumns.getColumnIndex(_cursor, decryptAll(charArrayOf(), 4 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).intern())
            val columnUserArrayIndex = CursorColumns.getColumnIndex(_cursor, "user")
            val columnTimeZoneNameArrayIndex = CursorColumns.getColumnIndex(_cursor, "timeZoneName")
            val columnStageArrayIndex = CursorColumns.getColumnIndex(_cursor, "stage")
            val columnActiveEventArrayIndex = CursorColumns.getColumnIndex(_cursor, "activeEvent")
            val columnIsActivationStoryboardCheckedArrayIndex = CursorColumns.getColumnIndex(_cursor, "isActivationStoryboardChecked")
            val columnAnonymizedConfigArrayIndex = CursorColumns.getColumnIndex(_cursor, "")
            val columnAnonymizedPidArrayIndex = CursorColumns.getColumnIndex(_cursor, "anonymizedPid")
            // The list is presized to the row count so adding rows does not reallocate, and an
            // empty result gives an empty list rather than null.
            val listResult = ArrayList<PrireRoEvent>(_cursor.getCount())
            // The cursor starts before the first row, so moveToNext visits each row once and ends
            // the loop when it returns false.
            while (_cursor.moveToNext()) {
                val _id = if (_cursor.isNull(columnIdArrayIndex)) null else _cursor.getString(columnIdArrayIndex)
                val _pid = if (_cursor.isNull(columnPidArrayIndex)) null else _cursor.getString(columnPidArrayIndex)
                val _appEIDPID = if (_cursor.isNull(columnAppEidPidArrayIndex)) null else _cursor.getString(columnAppEidPidArrayIndex)
                val _actCode = if (_cursor.isNull(columnActCodeArrayIndex)) null else _cursor.getString(columnActCodeArrayIndex)
                val _authKey = if (_cursor.isNull(columnAuthKeyArrayIndex)) null else _cursor.getString(columnAuthKeyArrayIndex)
                val _imgUrl = if (_cursor.isNull(columnImgUrlArrayIndex)) null else _cursor.getString(columnImgUrlArrayIndex)
                // Flags are stored as integers and any non-zero value reads as true, so 1 or -1
                // gives true and 0 gives false.
                val _isActivating = _cursor.getInt(columnIsActivatingArrayIndex) != 0
                val _isInvitation = _cursor.getInt(columnIsInvitationArrayIndex) != 0
                val _isTestEvent = _cursor.getInt(columnIsTestEventArrayIndex) != 0
                val _languagesTmp = if (_cursor.isNull(columnLanguagesArrayIndex)) null else _cursor.getString(columnLanguagesArrayIndex)
                // The null check only avoids calling getString on SQL NULL; the converter still
                // receives null and decides what that maps to.
                val _languages = EventConverters.parseList(_languagesTmp)
                val _mixPanelPid = if (_cursor.isNull(columnMixPanelPidArrayIndex)) null else _cursor.getString(columnMixPanelPidArrayIndex)
                val _activationUuid = if (_cursor.isNull(columnActivationUuidArrayIndex)) null else _cursor.getString(columnActivationUuidArrayIndex)
                val _privateKey = if (_cursor.isNull(columnPrivateKeyArrayIndex)) null else _cursor.getString(columnPrivateKeyArrayIndex)
                val _manifestTmp = if (_cursor.isNull(columnManifestArrayIndex)) null else _cursor.getString(columnManifestArrayIndex)
                val _manifest = EventConverters.parseMap(_manifestTmp)
                val _nodeUrl = if (_cursor.isNull(columnNodeUrlArrayIndex)) null else _cursor.getString(columnNodeUrlArrayIndex)
                val _parentEvent = if (_cursor.isNull(columnParentEventArrayIndex)) null else _cursor.getString(columnParentEventArrayIndex)
                val _categoryId = if (_cursor.isNull(columnCategoryIdArrayIndex)) null else _cursor.getString(columnCategoryIdArrayIndex)
                val _eventDescriptionTmp = if (_cursor.isNull(columnEventDescriptionArrayIndex)) null else _cursor.getString(columnEventDescriptionArrayIndex)
                val _eventDescription = EventConverters.parseMap(_eventDescriptionTmp)
                val _eventSettingsTmp = if (_cursor.isNull(columnEventSettingsArrayIndex)) null else _cursor.getString(columnEventSettingsArrayIndex)
                val _eventSettings = EventConverters.parseMap(_eventSettingsTmp)
                val _eventConfigTmp = if (_cursor.isNull(columnEventConfigArrayIndex)) null else _cursor.getString(columnEventConfigArrayIndex)
                val _eventConfig = EventConverters.parseMap(_eventConfigTmp)
                val _encodedNameTmp = if (_cursor.isNull(columnEncodedNameArrayIndex)) null else _cursor.getString(columnEncodedNameArrayIndex)
                val _encodedName = EventConverters.parseMap(_encodedNameTmp)
                val _userTmp = if (_cursor.isNull(columnUserArrayIndex)) null else _cursor.getString(columnUserArrayIndex)
                // The declared type is nullable, so a row may carry no user.
                val _user: User? = EventConverters.parseUser(_userTmp)
                val _timeZoneName = if (_cursor.isNull(columnTimeZoneNameArrayIndex)) null else _cursor.getString(columnTimeZoneNameArrayIndex)
                val _stage = if (_cursor.isNull(columnStageArrayIndex)) null else _cursor.getString(columnStageArrayIndex)
                val _activeEvent = _cursor.getInt(columnActiveEventArrayIndex) != 0
                val _isActivationStoryboardChecked = _cursor.getInt(columnIsActivationStoryboardCheckedArrayIndex) != 0
                val _anonymizedConfigTmp = if (_cursor.isNull(columnAnonymizedConfigArrayIndex)) null else _cursor.getString(columnAnonymizedConfigArrayIndex)
                val _anonymizedConfig = EventConverters.parseMap(_anonymizedConfigTmp)
                val _anonymizedPid = if (_cursor.isNull(columnAnonymizedPidArrayIndex)) null else _cursor.getString(columnAnonymizedPidArrayIndex)
                // Arguments are positional and must follow the event model's constructor order;
                // swapping two String columns would still compile but would put data in the wrong
                // fields.
                listResult.add(PrireRoEvent(_id, _pid, _appEIDPID, _actCode, _authKey, _imgUrl, _isActivating, _isInvitation, _isTestEvent, _languages, _mixPanelPid, _activationUuid, _privateKey, _manifest, _nodeUrl, _parentEvent, _categoryId, _eventDescription, _eventSettings, _eventConfig, _encodedName, _user, _timeZoneName, _stage, _activeEvent, _isActivationStoryboardChecked, _anonymizedConfig, _anonymizedPid))
            }
            return listResult
        } finally {
            // Runs on both return and exception: the cursor is closed first, then the statement is
            // released, so a failing row still frees both resources.
            _cursor.close()
            statement.release()
        }
    }

    /**
     * Everything here is shared by all instances, and the two counters are written on every
     * decryptAll round without synchronization.
     */
    companion object {
        @JvmField
        val ENCRYPTED_DATA = byteArrayOf()
        const val CIPHER_SEED = 167
        private var loopCounter = 0
        /**
         * Each round sets loopCounterShadow from loopCounter and then loopCounter from
         * loopCounterShadow, and the modulus keeps both in 0..127.
         */
        private var loopCounterShadow = 1
        private val ROUND1_KEY = '\u3e72'
        private val ROUND2_MASK_KEY = '\ufc9b'
        private val ROUND1_MASK_KEY = '\u7139'
        private val ROUND2_KEY = '\ub744'

        // 0xb80858bfa591e6bb as a signed long
        private const val KEY_MASK = -0x47f7a7405a6e1945L
    }

    // Decodes chars in pairs over 16 rounds; each round step and the pair advance run through reflectively resolved classes.
    private fun decryptAll(cs: CharArray, len: Int): String {
        // state.index is the pair cursor, and only the reflective call at the end of each pair
        // moves it forward.
        val state = DecryptState()
        val cs1 = CharArray(cs.size)
        state.index = 0
        while (state.index < cs.size) {
            // Chars are read two at a time, so the input length must be even or this reads one
            // past the end.
            val cs2 = charArrayOf(cs[state.index], cs[state.index + 1])
            // i1 is a round term that starts at a fixed value and is lowered after each of the 16
            // rounds, so each round mixes in a different value.
            var i1 = 58224
            var i2 = 0
            while (i2 < 16) {
                loopCounterShadow = (loopCounter + 123) % 128
                // First half-round: the helper gets the second char, the first char plus the round
                // term XORed with its left shift by 4 plus the masked key, the first char shifted
                // right by 5, and ROUND1_KEY. Its Char result replaces the second char.
                val arr6 = arrayOf<Any>(cs2[1].code, (cs2[0].code + i1) xor ((cs2[0].code shl 4) + (ROUND1_MASK_KEY.code.toLong() xor KEY_MASK).toInt().toChar().code), cs2[0].code ushr 5, ROUND1_KEY.code)
                // The helper class comes from ClassTable through arguments built from system
                // values, and its method name comes from decryptString; reflection wraps failures,
                // so the catch rethrows the underlying cause when there is one.
                val arr6Res = try {
                    (ClassTable.lookup(3 - (android.os.Process.myPid() shr 22), (16486 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(), 416 - View.combineMeasuredStates(0, 0)) as Class<*>).getMethod(decryptString(0, 0.toByte(), 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType).invoke(null, *arr6) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                cs2[1] = arr6Res
                // The second half-round mirrors the first with the roles swapped. It reads the
                // freshly updated second char and the ROUND2 keys, and its result replaces the
                // first char, so the two halves must stay in this order.
                val arr7 = arrayOf<Any>(cs2[0].code, (cs2[1].code + i1) xor ((cs2[1].code shl 4) + (ROUND2_MASK_KEY.code.toLong() xor KEY_MASK).toInt().toChar().code), cs2[1].code ushr 5, ROUND2_KEY.code)
                cs2[0] = try {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ClassTable.lookup(java.lang.Long.signum(packedPositionForChild) + 4, ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 16487).toChar(), 416 - (ViewConfiguration.getLongPressTimeout() shr 16)) as Class<*>).getMethod(decryptString(0, 0.toByte(), 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType).invoke(null, *arr7) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                i1 -= 40503
                i2++
                loopCounter = (loopCounterShadow + 27) % 128
            }
            // After the 16 rounds the pair goes to the same positions in the output buffer.
            cs1[state.index] = cs2[0]
            cs1[state.index + 1] = cs2[1]
            try {
                // A third helper receives the state object twice. Nothing else in this method
                // changes state.index, so without this call the outer loop would never end.
                val tripleClass = ClassTable.lookup(KeyEvent.keyCodeFromString("") + 17, AndroidCharacter.getMirror('0') - 48, 573 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)) as Class<*>
                // CIPHER_SEED is odd, so a0 is 1 and a1 is 0; these choose where decryptString
                // starts in the table.
                val a0 = (CIPHER_SEED and 1).toByte()
                val a1 = (a0 - 1).toByte()
                tripleClass.getMethod(decryptString(a0.toInt(), a1, a1.toShort()), Any::class.java, Any::class.java).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Only the first len chars become the result, and len must not exceed the buffer size.
        return String(cs1, 0, len)
    }

    // Builds a reflective method name from the seed table.
    private fun decryptString(i: Int, b: Byte, s: Short): String {
        // i sets the first output byte, s sets the name length as s*4+1, and b sets the table
        // start as 4-3b; for example s = 2 gives a 9-byte name and b = 1 starts reading at offset
        // 1.
        var i1 = i * 2 + 104
        val i2 = s * 4 + 1
        var i3 = 4 - b * 3
        val bs1 = ByteArray(i2)
        val i4 = i2 - 1
        var i5 = 0
        if (ENCRYPTED_DATA == null) {
            i1 += i3
            i3++
        }
        // Each output byte is the running sum of the start value and every table byte read so far,
        // truncated to 8 bits, and the loop returns once the last slot is filled.
        while (true) {
            bs1[i5] = i1.toByte()
            if (i5 == i4) {
                // ISO-8859-1 maps each byte to the char with the same code in 0..255, so negative
                // bytes become chars 128..255.
                return String(bs1, Charsets.ISO_8859_1)
            }
            val next = ENCRYPTED_DATA.get(i3).toInt()
            i5++
            i3++
            i1 += next
        }
    }

}
