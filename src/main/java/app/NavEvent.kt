/*
 * Builds a "nav_evt" analytics event from the navigation document of a fragment, a NavFrg or a
 * NavDocHost, and fills its NavProperty during construction. The event's equality and hash come
 * from the source object's hash code, not from the document.
 */
package app

import com.prirero.android.fragments.NavFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.properties.NavProperty

open class NavEvent private constructor(var navDoc: NavDoc?, private val hash: Int) :
    NavBaseEvent("nav_evt") {

    constructor(fragment: NavFragment<*, *>) : this(fragment.navDoc, fragment.hashCode())

    constructor(frg: NavFrg<*>) : this(frg.navDoc, frg.hashCode())

    /**
     * Unlike the other two constructors, this one throws at once if the host's navDoc is null.
     */
    constructor(buffer: NavDocHost) : this(buffer.navDoc!!, buffer.hashCode())


    /**
     * Runs after the primary constructor has stored navDoc, so sendNavEvent can read it.
     */
    init {
        sendNavEvent()
    }

    private fun sendNavEvent() {
        val property = NavProperty()
        if (navDoc != null) {
            property.navId = navDoc!!.id
            property.connectionMode = NavProperty.ConnectionModeType.from(NetworkStatus.current())
            val analyticParams = navDoc!!.analyticParams
            // All three keys must hold non-null values; otherwise the property keeps only the id
            // and connection mode. The casts below throw if the values are not a String, a String
            // and a Boolean.
            if (analyticParams != null && analyticParams["document_id"] != null
                && analyticParams["document_type"] != null
                && analyticParams["do_not_track"] != null
            ) {
                property.documentId = analyticParams["document_id"] as String
                property.documentType = analyticParams["document_type"] as String
                property.doNotTrack = analyticParams["do_not_track"] as Boolean
            } else {
                AppLog.log("AnalyticParams for NavEvent are NULL")
            }
        } else {
            AppLog.log("navDocument is NULL")
        }
        // Attached even when navDoc is null, in which case the property has no fields set.
        super.setProperty(property)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavEvent) {
            return false
        }
        // Two events built from the same fragment compare equal even if its navDoc has changed in
        // between.
        return this.hash == other.hash
    }

    override fun hashCode(): Int {
        return this.hash
    }

    /**
     * Final, so subclasses of this open class cannot override a method that the init block calls.
     */
    final override fun setProperty(source: AnalyticsProperty) {
        super.setProperty(source)
    }
}
