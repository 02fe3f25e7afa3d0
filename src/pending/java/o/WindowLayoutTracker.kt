package o

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.flow.Flow

interface WindowLayoutTracker {

    /**
     * Emits the window layout information for [activity].
     */
    fun activityFlow(activity: Activity): Flow<WindowLayout.Info>

    companion object {
        private val TAG = WindowLayoutTracker::class.simpleName

        // Starts as the empty decorator until replaced.
        private var decorator: TrackerDecorator = EmptyTrackerDecorator

        fun backend(context: Context): LayoutBackend {
            // Prefer the backend built on the extension's layout component,
            // otherwise fall back to the default backend.
            return try {
                // Any Throwable, or a null component, selects the fallback backend for this
                // context.
                LayoutComponentProvider.windowLayoutComponent()?.let { ExtensionLayoutBackend(it) }
            } catch (e: Throwable) {
                null
            } ?: FallbackLayoutBackend.getInstance(context)
        }
    }
}
