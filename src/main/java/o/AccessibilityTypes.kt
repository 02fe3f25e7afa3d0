package o

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

/** Accessibility actions on a view; a [Delegate] is told of each accessibility event to act on. */
object AccessibilityActions {
    interface Delegate {
        fun onEvent(accessibilityState: AccessibilityState)
    }
}

/** An accessibility event to report: the [view] it comes from and its event type (an [AccessibilityEvent] type). */
class AccessibilityState(val view: View, val eventType: Int)

object AccessibilityUtils {
    /**
     * Sends the state's accessibility event from its view, with [label] as its text (the view's own
     * text and description when the label is null); nothing is sent while accessibility is off.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun sendEvent(label: String?, accessibilityState: AccessibilityState) {
        val view = accessibilityState.view
        val manager = view.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (!manager.isEnabled) {
            return
        }
        val event = AccessibilityEvent.obtain(accessibilityState.eventType)
        view.onInitializeAccessibilityEvent(event)
        if (label != null) {
            event.text.clear()
            event.text.add(label)
        } else {
            view.dispatchPopulateAccessibilityEvent(event)
        }
        manager.sendAccessibilityEvent(event)
    }
}
