package app

import com.prirero.android.di.PictureInPictureActivities

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PictureInPictureEventBus {

    /**
     * There is no replay and only one spare buffer slot. Events sent while nothing collects are
     * lost, and tryEmit drops any event that finds the slot full.
     */
    private val mutableEvents = MutableSharedFlow<PictureInPictureActivities>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val events = mutableEvents.asSharedFlow()

    fun emitAll(): Unit = emitAll(PictureInPictureActivities.values())

    fun emit(vararg activities: PictureInPictureActivities) = emitAll(activities)

    fun emitAll(activities: Array<out PictureInPictureActivities>) {
        activities.forEach { mutableEvents.tryEmit(it) }
    }
}
