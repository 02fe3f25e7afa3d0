package app

import android.app.Activity

/**
 * Checks whether an [Activity] is in multi-window mode.
 */
object MultiWindowChecker {
    /**
     * Returns [Activity.isInMultiWindowMode] of [activity].
     *
     * @param activity the activity to query.
     *
     * @return `true` if the activity is in multi-window mode.
     */
    fun isInMultiWindow(activity: Activity): Boolean {
        // [Activity.isInMultiWindowMode] exists from API 24, so callers must run on that level or
        // above.
        return activity.isInMultiWindowMode()
    }
}
