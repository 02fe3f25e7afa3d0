package app

/**
 * The open base of the app's analytics events: an event name and the one property object that
 * carries its values (set by the subclass when it is built).
 */
open class AnalyticsEvent(val name: String?) {
    var properties: AnalyticsProperty? = null
        private set

    open fun setProperty(source: AnalyticsProperty) {
        properties = source
    }

    /** Sets the property, under the name `o.ArrayValueSeparator` calls. */
    fun applyReset(source: AnalyticsProperty) = setProperty(source)
}
