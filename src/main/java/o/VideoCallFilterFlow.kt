/*
 * Collects its upstream through VideoCallFilterCollector, so downstream collectors receive only
 * VideoCall values, in upstream order.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoCallFilterFlow(
    private val upstream: Flow<PictureInPictureActivities>,
) : Flow<PictureInPictureActivities> {
    override suspend fun collect(collector: FlowCollector<PictureInPictureActivities>) {
        upstream.collect(VideoCallFilterCollector(collector))
    }
}
