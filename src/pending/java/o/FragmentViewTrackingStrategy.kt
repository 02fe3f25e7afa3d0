/*
 * Routes activity start and stop callbacks to one of two lazily built view trackers. A
 * SupportFragmentActivity goes to the support-fragment tracker, and every other activity goes to
 * the framework-fragment tracker, which below API 26 does nothing. Both trackers get an argument
 * extractor that returns an empty map when trackArguments is false. Equality and hashing cover the
 * three constructor properties.
 */
package o

import android.app.Activity
import android.os.Build
import androidx.fragment.app.Fragment

/**
 * A [ViewTrackingStrategy] that tracks fragment views on [Activity] start and stop events.
 * Support fragments are tracked for [SupportFragmentActivity] instances through
 * [supportFragmentProvider]; other activities are tracked through [fragmentProvider]
 * from API 26 on. [trackArguments] decides whether the attached [Fragment] arguments
 * are added as attributes or not.
 */
class FragmentViewTrackingStrategy(
    val trackArguments: Boolean,
    val supportFragmentProvider: ComponentPredicate<Fragment>,
    val fragmentProvider: ComponentPredicate<android.app.Fragment>
) : ActivityCallbacks(), ViewTrackingStrategy {

    /**
     * Created on first access, which is when a SupportFragmentActivity first reaches start or
     * stop.
     */
    private val fragmentTracker: ViewTracker<SupportFragmentActivity> by lazy {
        // The last argument falls back to ComposeOnClickComposable when defaultProvider() does not
        // return a ClickListener.
        SupportFragmentViewTracker(
            { if (trackArguments) extractArguments(it.arguments) else emptyMap() },
            supportFragmentProvider,
            defaultProvider(),
            defaultProvider() as? ClickListener ?: ComposeOnClickComposable()
        )
    }

    private val activityTracker: ViewTracker<Activity> by lazy {
        // Tracking framework fragments needs API 26 (O) or later. Older devices get a tracker that
        // ignores start and stop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FragmentViewTracker(
                { if (trackArguments) extractArguments(it.arguments) else emptyMap() },
                fragmentProvider,
                defaultProvider(),
                defaultProvider() as? ClickListener ?: ComposeOnClickComposable()
            )
        } else {
            NoOpViewTracker<Activity>()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        // The type check picks the tracker, so a SupportFragmentActivity is never passed to
        // activityTracker.
        if (activity is SupportFragmentActivity) {
            fragmentTracker.onStart(activity)
        } else {
            activityTracker.onStart(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        if (activity is SupportFragmentActivity) {
            fragmentTracker.onStop(activity)
        } else {
            activityTracker.onStop(activity)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so a subclass instance never equals an instance of this class.
        if (javaClass != other?.javaClass) return false

        other as FragmentViewTrackingStrategy

        if (trackArguments != other.trackArguments) return false
        if (supportFragmentProvider != other.supportFragmentProvider) return false
        if (fragmentProvider != other.fragmentProvider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trackArguments.hashCode()
        result = 31 * result + supportFragmentProvider.hashCode()
        result = 31 * result + fragmentProvider.hashCode()
        return result
    }
}
