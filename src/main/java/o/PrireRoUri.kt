package o

import android.net.Uri
import com.prirero.android.functions.PrireRoFunction

/**
 * An action target, `prirero://<function>?<parameters as URL-encoded JSON>`, or an action map
 * `{method, params}`; [createFunction] makes the function that runs it. Callers also reach it as
 * common.PrireRoUri, NavTargets, NavTargetParser, EventParser and FunctionFactory.
 */
class PrireRoUri private constructor(
    @JvmField val uri: Uri?,
    @JvmField val scheme: String?,
    @JvmField val function: String?,
) {
    /** The parameters when the target came as a map. */
    @JvmField var parameters: Map<String, @JvmSuppressWildcards Any>? = null

    /** The target's query as written (URL-encoded JSON) when it came as a URI. */
    @JvmField var encodedParameters: String? = null

    @JvmField var withoutUI = false
    @JvmField var featureCenter = false

    /** Set when the target runs before the app's start finished (AlertDialogFragment). */
    @JvmField var beforeStart = false

    fun createFunction(): PrireRoFunction = PrireRoFunction.create(this)

    override fun toString(): String = uri?.toString() ?: "$scheme://$function $parameters"

    companion object {
        @JvmStatic
        @JvmOverloads
        fun parse(target: String, beforeStart: Boolean = false): PrireRoUri {
            val uri = Uri.parse(target)
            return PrireRoUri(uri, uri.scheme, uri.authority).also {
                it.encodedParameters = target.substringAfter('?', "").ifEmpty { null }
                it.beforeStart = beforeStart
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromMap(action: Map<String, Any>): PrireRoUri =
            PrireRoUri(null, "prirero", action["method"] as String?).also {
                it.parameters = (action["params"] as Map<String, Any>?) ?: emptyMap()
            }
    }
}
