package o

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The event lock on the back stack: when the event list was opened from the lock screen (its
 * "other events" way out), going back takes the lock dialog off, so the lock that led there does
 * not ask again on the way back.
 */
object EventLockBackStack {
    /** The tag LockDialogs shows the event lock under. */
    private const val EVENT_LOCK_FRAGMENT_TAG = "event_lock_fragment"

    fun pop(manager: FragmentManager) {
        (manager.findFragmentByTag(EVENT_LOCK_FRAGMENT_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
    }
}
