/*
 * Fans each activity lifecycle callback out to an activity-level tracker and a fragment-level
 * tracker, after the inherited `ActivityLifecycleTracker` handling has run. The public constructor
 * builds both trackers with default filters, and the private primary constructor holds them. Every
 * callback runs in the same order: the superclass, then `activityTracker`, then `preferences`. Two
 * strategies are equal when both of their trackers are equal.
 */
package o

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Tracks views by forwarding the activity lifecycle callbacks to both an activity tracker and a fragment tracker.
 */
class MixedViewTrackingStrategy private constructor(
    private val activityTracker: ActivityViewTracker,
    private val preferences: FragmentViewTracker
) : ActivityLifecycleTracker(), ViewTrackingPolicy {
    /**
     * The only public constructor; it supplies default filters for activities, support fragments
     * and platform fragments.
     */
    constructor() : this(
        true,
        DefaultActivityFilter(),
        DefaultSupportFragmentFilter(),
        DefaultFragmentFilter()
    )

    // The flag is ignored; both trackers are always created with true.
    private constructor(
        flag: Boolean,
        activityFilter: ComponentFilter<Activity>,
        supportFragmentFilter: ComponentFilter<Fragment>,
        defaultFragmentFilter: ComponentFilter<android.app.Fragment>
    ) : this(
        ActivityViewTracker(true, activityFilter),
        FragmentViewTracker(true, supportFragmentFilter, defaultFragmentFilter)
    )

    // region ActivityLifecycleCallback

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The superclass runs first, so its handling precedes both trackers; the saved state is
        // passed on unchanged to each.
        super.onActivityCreated(activity, savedInstanceState)
        activityTracker.onActivityCreated(activity, savedInstanceState)
        preferences.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        activityTracker.onActivityStarted(activity)
        preferences.onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        activityTracker.onActivityResumed(activity)
        preferences.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        activityTracker.onActivityPaused(activity)
        preferences.onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        activityTracker.onActivityStopped(activity)
        preferences.onActivityStopped(activity)
    }

    /**
     * Destruction reaches both trackers too, after the superclass has handled it.
     */
    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        activityTracker.onActivityDestroyed(activity)
        preferences.onActivityDestroyed(activity)
    }

    // endregion

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison, so an instance of a subclass is never equal to this one.
        if (javaClass != other?.javaClass) return false
        other as MixedViewTrackingStrategy
        if (activityTracker != other.activityTracker) return false
        if (preferences != other.preferences) return false

        return true
    }

    /**
     * Combines the same two trackers that `equals` compares.
     */
    override fun hashCode(): Int {
        var result = activityTracker.hashCode()
        result = 31 * result + preferences.hashCode()
        return result
    }
}
