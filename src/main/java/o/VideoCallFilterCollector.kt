/*
 * Wraps a collector and forwards only values equal to PictureInPictureActivities.VideoCall,
 * dropping the rest. Each value is cast first, so a value of another type throws.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.FlowCollector

class VideoCallFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val activities = value as PictureInPictureActivities
        if (PictureInPictureActivities.VideoCall == activities) {
            collector.emit(value)
        }
    }
}
