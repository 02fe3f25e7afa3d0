package common

import android.os.Bundle
import androidx.core.os.bundleOf
import com.prirero.android.models.navdoc.NavDoc

/** Where a function navigates: a destination or action id of the nav graph and its arguments. */
abstract class NavigationDirections {
    abstract val arguments: Bundle?
    abstract val actionId: Int
}

/** The screen of a nav doc: its nav type's action, with the doc as the screen's "nav_doc". */
class NavDirectionsImpl(
    private val navDoc: NavDoc,
    val featureCenter: Boolean,
    val addToBackStack: Boolean,
) : NavigationDirections() {
    override val arguments: Bundle? get() = bundleOf("nav_doc" to navDoc)
    override val actionId: Int get() = navDoc.navDirectionsType.fragmentDestination
}

/** The current event's nav docs (their JSON) by nav id, which `opennav` opens by id. */
object NavRegistry {
    @Volatile
    private var navs: Map<String, Map<String, Any>> = emptyMap()

    @JvmStatic
    fun navDocMaps(): Map<String, Map<String, Any>> = navs

    @JvmStatic
    fun setNavs(navs: Map<String, Map<String, Any>>) {
        this.navs = navs
    }
}

/** The error reporter's context: the tags that go with what it reports next (the shown nav doc). */
class Telemetry private constructor() {
    val tracker = Tracker()

    class Tracker {
        val scope = Scope()
    }

    class Scope {
        val tags: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

        fun setTag(key: String, value: String) {
            tags[key] = value
            AppLog.debug("tag", key, value)
        }
    }

    companion object {
        private val instance = Telemetry()

        @JvmStatic
        fun getInstance(): Telemetry = instance
    }
}

typealias PrireRoUri = o.PrireRoUri
