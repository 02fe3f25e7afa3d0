package app

import com.prirero.android.di.PictureInPictureActivities

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PictureInPictureEventBus {

    /**
     * There is no replay and the spare buffer is unlimited. Events sent while nothing collects are
     * lost, and tryEmit buffers every event sent while a collector is subscribed.
     */
    private val mutableEvents = MutableSharedFlow<PictureInPictureActivities>(
        replay = 0,
        extraBufferCapacity = Channel.UNLIMITED
    )
    val events = mutableEvents.asSharedFlow()

    fun emitAll(): Unit = emitAll(PictureInPictureActivities.values())

    fun emit(vararg activities: PictureInPictureActivities) = emitAll(activities)

    fun emitAll(activities: Array<out PictureInPictureActivities>) {
        activities.forEach { mutableEvents.tryEmit(it) }
    }
}
