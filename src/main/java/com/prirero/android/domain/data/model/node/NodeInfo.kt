/*
 * Holds the data a node activation response carries, bound from JSON through Jackson annotations,
 * along with small nested value types for node URLs, extra activation data and service errors.
 * Reading the node URL first runs a check that fetches a two-entry state array, either from a
 * cache held in reflected static fields or freshly from a reflective call. The cache holds that
 * array in a field named read and its time from elapsed realtime in a field named write. When the
 * two entries disagree, details are gathered and reported, and the call then fails; otherwise the
 * first node URL is returned without a trailing slash.
 */
package com.prirero.android.domain.data.model.node

import android.content.Context
import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import integrity.ClientWidthHolder
import integrity.ReflectionBridge
import integrity.ScrollRecompute

/**
 * Every constructor parameter has a default, so an instance can be built with no arguments;
 * annotated fields are bound to the JSON keys named in their annotations.
 */
data class NodeInfo(
    @JsonProperty("eid")
    var eventId: String = "",
    @JsonProperty("nodes")
    var nodesSent: List<NodeUrl> = emptyList(),
    @JsonProperty("code")
    var activationCode: String = "",
    var isBlockersAgreed: Boolean = false,
    var activationPlus: ActivationPlus = ActivationPlus(),
    var status: String = "",
    @JsonProperty("app_manifest")
    var appManifest: Map<String, Any> = emptyMap(),
    @JsonProperty("revoke_app_access")
    var isRevokeAppAccess: Boolean = false
) {

    /**
     * A null url stands for a node entry whose instanceurl key was absent or null.
     */
    data class NodeUrl(
        @JsonProperty("instanceurl")
        var url: String? = null
    )

    /**
     * JsonIgnore keeps Jackson from treating this getter as a serialized nodeUrl property.
     */
    @JsonIgnore
    fun getNodeUrl(): String? {
        // Integrity check: the cached state is refreshed when older than 1900 ms,
        // and a mismatch between its two values is reported and then crashes.
        run integrityCheck@{
            val isCacheValid = try {
                val timestamp = (ReflectionBridge.resolveClass(
                    View.combineMeasuredStates(0, 0) + 12,
                    (39694 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                    137 - TextUtils.getTrimmedLength("")
                ) as Class<*>).getField("write").getLong(null)
                // A stored time of -1 counts as no cache. For example, write 10000 is still valid
                // at 11900 but is refreshed at 11901.
                timestamp != -1L && timestamp + 1900L >= (Class.forName("android.os.SystemClock")
                    .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
            } catch (e: Exception) {
                // Any reflection failure, including a missing clock method, becomes a bare
                // RuntimeException.
                throw RuntimeException()
            }
            val state: Array<Any?> = if (isCacheValid) {
                val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ReflectionBridge.resolveClass(
                    11 - KeyEvent.getModifierMetaStateMask().toByte(),
                    ((if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1) + 39694).toChar(),
                    ExpandableListView.getPackedPositionType(0L) + 137
                ) as Class<*>).getField("read").get(null) as Array<Any?>
            } else {
                var context = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without an application context the check is skipped and the URL below is still
                // returned.
                if (context == null) {
                    return@integrityCheck
                }
                // The identity hash of this instance and the constant 4 go with the context into
                // the reflective call that builds fresh state.
                val identityHashCode = System.identityHashCode(this)
                val freshState = try {
                    Class.forName("com.prirero.android.adapters.decoration.AgendaDividerDecorationKt")
                        .getMethod(
                            "RemoteActionCompatParcelizer",
                            Context::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, context, identityHashCode, 4) as Array<Any?>
                } catch (e: Throwable) {
                    // Unwraps the reflection wrapper so the target method's own exception
                    // propagates.
                    throw e.cause ?: e
                }
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                (ReflectionBridge.resolveClass(
                    12 - ExpandableListView.getPackedPositionType(0L),
                    (Color.blue(0) + 39694).toChar(),
                    (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 136
                ) as Class<*>).getField("read").set(null, freshState)
                val now = try {
                    Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                        .invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val complexToFloat = TypedValue.complexToFloat(0)
                (ReflectionBridge.resolveClass(
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 12,
                    ((ViewConfiguration.getScrollBarSize() shr 8) + 39694).toChar(),
                    137 - (ViewConfiguration.getEdgeSlop() shr 16)
                ) as Class<*>).getField("write").set(null, now)
                // The array is stored before the time, so a valid time is only written once read
                // already holds this state.
                freshState
            }
            // State must hold IntArrays at indices 0 and 1; otherwise a ClassCastException or an
            // index exception is thrown here.
            val actual = (state[1] as IntArray)[0]
            val expected = (state[0] as IntArray)[0]
            if (expected != actual) {
                val details = ArrayList<Any?>()
                val firstDetail = try {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    (ReflectionBridge.resolveClass(
                        14 - TextUtils.indexOf("", '0'),
                        (9237 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar(),
                        KeyEvent.getModifierMetaStateMask().toByte() + 957
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(state))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                details.add(firstDetail)
                val secondDetail = try {
                    (ReflectionBridge.resolveClass(
                        Color.red(0) + 15,
                        ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 9237).toChar(),
                        956 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(state))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                details.add(secondDetail)
                // The report receives both values, the report type and the two details gathered
                // from the same state array.
                ScrollRecompute(expected, actual, ClientWidthHolder.reportType, details)
                // For any int, (expected - 1) * expected is even, so the divisor is 0. For
                // example, 5 gives 4 * 5 = 20 and 20 % 2 = 0, so an ArithmeticException is thrown
                // before any toast is built.
                Toast.makeText(null, expected / ((expected - 1) * expected % 2), 0).show()
            }
        }
        /**
         * Only the first node counts; an empty list or a null url yields null.
         */
        val nodesUrls = nodesSent.firstOrNull()?.url
        /**
         * Removes exactly one trailing slash: "node/" becomes "node", while "node//" becomes
         * "node/".
         */
        return if (nodesUrls?.endsWith("/") == true) nodesUrls.removeRange(nodesUrls.length - 1 until nodesUrls.length) else nodesUrls
    }

    /**
     * Both strings default to empty.
     */
    data class ActivationPlus(val paxField: String = "", val paxValue: String = "")

    /**
     * Both fields are nullable, so either can be absent.
     */
    data class ServiceErrorInfo(val errorText:String? = null, val errorCode:Int? = null)
}
