/*
 * Implements TextProvider without any real lookup: the text, name and fallback methods hand back
 * their first argument, flag always returns "raw", check does nothing, and map exposes a backing
 * map that nothing fills.
 */
package o

import java.util.HashMap

// Pass-through implementation: every lookup returns the given key, or "raw" without one.
class ParamStore : TextProvider {
    /**
     * Starts empty and the class never writes to it, so map() always returns an empty map.
     */
    private val values: Map<String, Any?> = HashMap<String, Any?>()

    override fun map(): Map<String, Any> {
        @Suppress("UNCHECKED_CAST")
        return values as Map<String, Any>
    }

    override fun fallback(s: String, s1: String): String {
        return s ?: "raw"
    }

    override fun fallback(s: String, map: Map<String, Any?>): String {
        return s ?: "raw"
    }

    override fun fallback(s: String?, vararg os: Any?): String
    = s ?: "raw"


    override fun orRaw(s: String?): String {
        return s ?: "raw"
    }

    override fun checked(s: String): String {
        // The second argument is ignored by the two-string fallback, so this yields s.
        return fallback(s, "raw")
    }

    override fun text(s: String): String
    = s ?: "raw"

    override fun text(s: String, s1: String, map: Map<String, Any?>?): String {
        // The s1 and map arguments are ignored.
        return text(s)
    }

    override fun flag(map: Map<String, Any?>, z: Boolean): String {
        return "raw"
    }


    override fun check(map: Map<String, Any?>) {
    }


    override fun name(s: String, map: Map<String, Any?>): String {
        return s ?: "raw"
    }
}
