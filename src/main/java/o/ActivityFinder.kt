/*
 * Every lookup goes through activityOf, and the PrireRoActivity lookups then cast with as?, so a
 * plain Activity or no activity gives null.
 */
package o

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.prirero.android.PrireRoActivity

/** Finds the activity a view or context belongs to, through its context wrappers. */
object ActivityFinder {
    @JvmStatic
    fun findActivity(view: View): Activity? = activityOf(view.context)

    @JvmStatic
    fun find(view: View): PrireRoActivity? = findPrireRoActivity(view.context)

    @JvmStatic
    fun findPrireRoActivity(context: Context?): PrireRoActivity? = activityOf(context) as? PrireRoActivity

    /**
     * Activity is matched first because an Activity is itself a ContextWrapper; null or a context
     * that wraps nothing ends the walk with null.
     */
    private tailrec fun activityOf(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }
}
