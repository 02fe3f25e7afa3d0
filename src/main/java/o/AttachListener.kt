package o

import android.view.View

/**
 * Requests insets once the view gets attached, then unregisters itself.
 */
class AttachListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        with(v) {
            // The listener unregisters on the first attach, so later re-attachments do not request
            // insets again.
            removeOnAttachStateChangeListener(this@AttachListener)

            requestApplyInsets()
        }
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
