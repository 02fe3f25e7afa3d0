/*
 * Builds the diagnostics screen's sections from values in the default shared preferences, and
 * writes edits to those rows back. load() reads the stored flags and the optional URL override,
 * builds titled sections of clickable, checkable, dropdown and data rows, and publishes them
 * through a state flow that observers collect. setValue() maps each editable row key to one
 * preference write and rebuilds the sections only when that write succeeded. Each preference key
 * name used here is produced at run time by the companion's decode routine.
 */
package o

import android.content.SharedPreferences
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.preference.PreferenceManager
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import app.DiagnosticsRow
import app.DiagnosticsSection
import com.prirero.android.ui.diagnostics.DiagnosticsKey

import kotlin.math.sign

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The primary constructor is private and takes the preferences directly; outside code reaches it
 * only through the no-argument constructor.
 */
class DebugSettingsStore private constructor(
    private val appContext: AppContext,
    private val prefs: SharedPreferences
) : DebugSettings {

    /**
     * Returns the same injected instance, so the URL read in load() and the flag reads all go to
     * one store.
     */
    private fun preferences(): SharedPreferences {
        return prefs
    }

    /**
     * Starts as an empty list, so collectors see no sections until load() first runs.
     */
    private val _sections: MutableStateFlow<List<DiagnosticsSection>> = MutableStateFlow(emptyList())

    private val sectionsFlow: StateFlow<List<DiagnosticsSection>> = _sections.asStateFlow()

    /**
     * Read-only view, so only load() can replace the published list.
     */
    override val sections: StateFlow<List<DiagnosticsSection>>
        get() = sectionsFlow

    /**
     * Returns false without touching the store when the value is not a Boolean; setValue uses that
     * result to decide whether to reload. apply() commits to disk asynchronously, but the
     * in-memory value changes at once, so the load() that follows reads the new value.
     */
    private fun putBoolean(k: String, v: Any): Boolean {
        if (v !is Boolean) {
            return false
        }
        val editor = prefs.edit()
        editor.putBoolean(k, v)
        editor.apply()
        return true
    }

    /**
     * Same contract as putBoolean, but for String values; any other type is rejected with false.
     */
    private fun putString(k: String, v: Any): Boolean {
        if (v !is String) {
            return false
        }
        val editor = prefs.edit()
        editor.putString(k, v)
        editor.apply()
        return true
    }

    /**
     * Rebuilds every section on each call and replaces the flow's value in a single assignment, so
     * collectors never see a partly built list.
     */
    override fun load() {
        val serviceActions = DiagnosticsSection(
            "Service Actions",
            listOf(
                DiagnosticsRow.ClickableRow(
                    DiagnosticsKey.CreateDeviceStatusDoc,
                    "Create Device Status Doc"
                )
            )
        )
        // Read first because it decides whether the dropdown row is added below; a missing key
        // reads as false.
        val overrideEnabled = prefs.getBoolean(
            decode((ViewConfiguration.getTouchSlop() shr 8) + 127, byteArrayOf()).intern(),
            false
        )
        val overrideItems = mutableListOf<DiagnosticsRow>(
            DiagnosticsRow.CheckableRow(
                DiagnosticsKey.OverrideDsUrlEnabled,
                "Override enabled",
                overrideEnabled
            )
        )
        // The URL row exists only while the override is on; a null from getString becomes an empty
        // string so the row always gets a non-null current value.
        if (overrideEnabled) {
            val dsUrl = preferences().getString(
                decode(127 - TextUtils.indexOf("", ""), byteArrayOf()).intern(),
                ""
            ) ?: ""
            // Offers three fixed base URLs, with the stored value passed as the current selection.
            overrideItems.add(
                DiagnosticsRow.DropdownRow(
                    DiagnosticsKey.DsUrl,
                    "DS Url:",
                    dsUrl,
                    listOf(
                        "https://api.prod.example/api/v1/",
                        "https://api.staging.example/api/v1/",
                        "https://api.trial.example/api/v1/"
                    )
                )
            )
        }
        // Sections are published in this order; the second has an empty title and holds the
        // override rows built above.
        _sections.value = listOf(
            serviceActions,
            DiagnosticsSection("", overrideItems),
            DiagnosticsSection(
                "Application",
                listOf(
                    DiagnosticsRow.DataRow(
                        DiagnosticsKey.AppVersion,
                        "App Version:",
                        common.AppInfo.getAppVersion()
                    ),
                    DiagnosticsRow.DataRow(DiagnosticsKey.AppBranch, "App Branch:", appContext.getAppBranch()),
                    DiagnosticsRow.DataRow(DiagnosticsKey.AppCommit, "App Commit:", appContext.getAppCommit()),
                    DiagnosticsRow.DataRow(
                        DiagnosticsKey.AppBranding,
                        "App Branding:",
                        appContext.getAppBranding()
                    ),
                    DiagnosticsRow.DataRow(
                        DiagnosticsKey.AppBuildDate,
                        "Build date:",
                        appContext.getAppBuildDate()
                    ),
                    DiagnosticsRow.DataRow(
                        DiagnosticsKey.AppId,
                        "App id:",
                        appContext.packageName
                    ),
                    DiagnosticsRow.CheckableRow(
                        DiagnosticsKey.ShowScan,
                        "Show Scan Button",
                        prefs.getBoolean(
                            decode((ViewConfiguration.getEdgeSlop() shr 16) + 127, byteArrayOf()).intern(),
                            false
                        )
                    ),
                    DiagnosticsRow.CheckableRow(
                        DiagnosticsKey.AdminMode,
                        "Admin Mode",
                        prefs.getBoolean(
                            decode(126 - TextUtils.lastIndexOf("", '0', 0), byteArrayOf()).intern(),
                            false
                        )
                    ),
                    DiagnosticsRow.ClickableRow(DiagnosticsKey.AppSettings, "Open app settings")
                )
            ),
            DiagnosticsSection(
                "Local Notifications",
                listOf(
                    DiagnosticsRow.ClickableRow(
                        DiagnosticsKey.ReloadNotifications,
                        "Reload Local Notifications"
                    )
                )
            ),
            DiagnosticsSection(
                "Logs output",
                listOf(
                    DiagnosticsRow.CheckableRow(
                        DiagnosticsKey.AppLogs,
                        "App logs",
                        prefs.getBoolean(
                            decode((ViewConfiguration.getFadingEdgeLength() shr 16) + 127, byteArrayOf()).intern(),
                            false
                        )
                    )
                )
            ),
            DiagnosticsSection(
                "App lock",
                listOf(
                    DiagnosticsRow.CheckableRow(
                        DiagnosticsKey.DisableAppLock,
                        "Disable",
                        prefs.getBoolean(
                            decode(126 - TextUtils.lastIndexOf("", '0', 0, 0), byteArrayOf()).intern(),
                            false
                        )
                    )
                )
            ),
            DiagnosticsSection(
                "Enable debugging",
                listOf(
                    DiagnosticsRow.CheckableRow(
                        DiagnosticsKey.EnableDebugging,
                        "Enable debugging {JS, AS etc.}",
                        prefs.getBoolean(
                            decode(127 - View.combineMeasuredStates(0, 0), byteArrayOf()).intern(),
                            false
                        )
                    )
                )
            )
        )
    }

    /**
     * Only the seven keys listed get a write; every other key, such as those of clickable and data
     * rows, falls into the empty else branch, so this returns false and nothing reloads.
     */
    override fun setValue(key: DiagnosticsKey, value: Any): Boolean {
        // Stays false unless the chosen put helper accepted the value's type.
        var changed = false
        when (key) {
            DiagnosticsKey.EnableDebugging -> {
                changed = putBoolean(
                    decode(View.resolveSize(0, 0) + 127, byteArrayOf()).intern(),
                    value
                )
            }

            DiagnosticsKey.DisableAppLock -> {
                val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                // The key name comes from decode with an offset computed from a platform value;
                // setValue and load each compute their own offsets.
                changed = putBoolean(
                    decode(128 - actionKeyTimeout.sign, byteArrayOf()).intern(),
                    value
                )
            }

            DiagnosticsKey.DsUrl -> {
                val cpuTime = Process.getElapsedCpuTime()
                changed = putString(
                    decode(128 - cpuTime.sign, byteArrayOf()).intern(),
                    value
                )
                // Runs after the write attempt whatever its result; the return value reports only
                // the preference write.
                ApiConfig.setDsUrl(value as String)
            }

            DiagnosticsKey.OverrideDsUrlEnabled -> {
                val minVolume = AudioTrack.getMinVolume()
                // The returned flag covers only this write, not the clearing done below.
                changed = putBoolean(
                    decode(
                        127 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                        byteArrayOf()
                    ).intern(),
                    value
                )
                // A safe cast, so a non-Boolean value becomes null and is handled as off by the
                // check below.
                val enabled = value as? Boolean
                // Turning the override off clears the stored DS URL
                if (enabled != true) {
                    // Clears the running configuration's URL as well as the stored one.
                    ApiConfig.setDsUrl("")
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    // The result of this write is ignored; it does not affect the value returned.
                    putString(
                        decode(
                            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 127,
                            byteArrayOf()
                        ).intern(),
                        ""
                    )
                }
            }

            DiagnosticsKey.AdminMode -> changed = putBoolean(
                decode(View.resolveSize(0, 0) + 127, byteArrayOf()).intern(),
                value
            )

            DiagnosticsKey.ShowScan -> {
                changed = putBoolean(
                    decode(127 - ExpandableListView.getPackedPositionGroup(0L), byteArrayOf()).intern(),
                    value
                )
            }

            DiagnosticsKey.AppLogs -> {
                changed = putBoolean(
                    decode(View.MeasureSpec.getSize(0) + 127, byteArrayOf()).intern(),
                    value
                )
            }

            else -> {}
        }
        // Reloading only after an accepted write leaves the published sections untouched when a
        // value had the wrong type.
        if (changed) {
            load()
        }
        return changed
    }

    /**
     * The AppContext is passed where a Context is expected, and its default shared preferences
     * become the store.
     */
    private constructor(appContext: AppContext) : this(
        appContext,
        PreferenceManager.getDefaultSharedPreferences(appContext)
    )

    /**
     * The public entry point; it takes the context from AppContext.getInstance().
     */
    constructor() : this(AppContext.getInstance())

    companion object {
        // Step table read by methodName: each later character of a generated name adds one entry
        // to the previous one.
        private val NAME_BYTES: ByteArray = byteArrayOf()
        // Only its low four bits are used, as the first argument to methodName in decode.
        private const val NAME_SEED = 210
        // Translated entry by entry at the start of every decode call; the field itself is never
        // reassigned.
        private val charTable: CharArray? = charArrayOf()
        // Passed to a reflectively resolved method whose int result is subtracted from every
        // output character.
        private const val KEY_SEED = -412293086

        /** Decodes an encrypted string constant. */
        private fun decode(offset: Int, encoded: ByteArray): String {
            // The cursor's index and limit are shared with the reflective call inside the output
            // loop, which receives the cursor as both arguments.
            val cursor = DecodeCursor()
            var table = charTable
            // Each table entry is run through a static one-int method on a class from
            // ClassResolver; the translated copy replaces the table for this call only.
            if (table != null) {
                val decoded = CharArray(table.size)
                var i = 0
                while (i < table.size) {
                    decoded[i] = try {
                        val first = (NAME_SEED and 0xf).toByte().toInt()
                        val second = (first - 2).toByte().toInt()
                        (ClassResolver.resolve(
                            TextUtils.getCapsMode("", 0, 0) + 36,
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            678 - Color.alpha(0)
                        ) as Class<*>)
                            .getMethod(methodName(first, second, second), Int::class.javaPrimitiveType)
                            .invoke(null, table[i].code) as Char
                    } catch (e: Throwable) {
                        // Reflective invoke wraps a thrown exception in another, so the cause is
                        // rethrown to give callers the method's own exception.
                        throw e.cause ?: e
                    }
                    i++
                }
                table = decoded
            }
            val first = 0
            val second = 0
            // Resolves a second class and calls a static int method on it with KEY_SEED; the
            // result is used as the shift for every character below.
            val key = try {
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                val uptime = SystemClock.elapsedRealtime()
                (ClassResolver.resolve(
                    15 - packedPosition.sign,
                    (1 - uptime.sign).toChar(),
                    TextUtils.lastIndexOf("", '0', 0) + 153
                ) as Class<*>)
                    .getMethod(methodName(first, second, second), Int::class.javaPrimitiveType)
                    .invoke(null, KEY_SEED) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The output has one character per encoded byte.
            cursor.limit = encoded.size
            val out = CharArray(cursor.limit)
            cursor.index = 0
            while (cursor.index < cursor.limit) {
                // Bytes are read back to front: with a limit of 3, output index 0 takes encoded[2]
                // and index 2 takes encoded[0]; the byte plus offset picks a table entry, and key
                // is subtracted from its code.
                out[cursor.index] =
                    (table!![encoded[cursor.limit - 1 - cursor.index] + offset].code - key).toChar()
                // The resolved method advances the cursor
                try {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (ClassResolver.resolve(
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 2,
                        (54357 - actionKeyTimeout.sign).toChar(),
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 460
                    ) as Class<*>)
                        .getMethod(
                            methodName((NAME_BYTES[1] - 1).toByte().toInt(), first, second),
                            Any::class.java,
                            Any::class.java
                        )
                        .invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    // Unwrapped for the same reason as in the table loop above.
                    throw e.cause ?: e
                }
            }
            return String(out)
        }

        // Builds a name of third * 4 + 1 characters: the first byte is 119 - first, and each later
        // byte adds the next NAME_BYTES entry, starting at index 4 - second * 4. For example,
        // third = 1 and second = 1 give five bytes read with steps from indices 0 to 3, while
        // third = 0 gives one byte and reads no step.
        private fun methodName(first: Int, second: Int, third: Int): String {
            val length = third * 4 + 1
            var index = 4 - second * 4
            var value = 119 - first
            val out = ByteArray(length)
            var pos = 0
            while (true) {
                out[pos] = value.toByte()
                if (++pos == length) {
                    // Masking with 0xff keeps each byte in 0..255, so a negative byte maps to a
                    // high character instead of being sign-extended.
                    return String(CharArray(length) { (out[it].toInt() and 0xff).toChar() })
                }
                val step = NAME_BYTES[index]
                index++
                value += step
            }
        }
    }
}
