/*
 * Suspending function object that calls tracker.onVideoCall() on each invocation, whatever
 * activities value it receives.
 */
package o

import com.prirero.android.di.PictureInPictureActivities

class VideoCallAction(
    private val tracker: PipActivityTracker,
) : suspend (PictureInPictureActivities) -> Unit {
    override suspend fun invoke(activities: PictureInPictureActivities) {
        tracker.onVideoCall()
    }
}
