package common

import android.app.Activity
import android.view.View
import o.DeviceUtils
import o.setVisibleOrGone

// The analytics names the paginated list and its filter screen use: the app's tracker
// (o.EventTracker) and its events.
typealias EventTracker = o.EventTracker
typealias Analytics = o.EventTracker
typealias TrackingEvent = o.AnalyticsEventBase
/** A search field focused in a nav: the analytics service's nav search event. */
typealias SearchFocusedEvent = o.SearchEvent

/** Filters saved on a paginated list's filter screen (changed or not). */
fun FilterEvent(changed: Boolean) = o.FilterEvent(o.FilterProperty(false, changed))

/** The app's translations under the name the filter screen uses. */
class Localizer private constructor(private val translator: o.Translator) {
    fun get(key: String): String = translator.translate(key)

    companion object {
        @JvmStatic
        fun getInstance(): Localizer = Localizer(o.TranslationManager.instance)
    }
}

fun View.setGoneOrVisible(visible: Boolean) = setVisibleOrGone(visible)

fun Activity?.forceKeyboardHiding() = DeviceUtils.hideKeyboard(this, true)
