/*
 * For each event, stores its eid and the current time in the tracker, then calls notifyChanged
 * only when the tracker's current value differs from the expected one.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import org.joda.time.DateTime

internal class EventHandler(private val buffer: EventTracker, private val expected: Any?) : Function1<PrireRoEvent, kotlin.Unit> {
    override fun invoke(it: PrireRoEvent) {
        EventTracker.updateEventId(buffer, it.eid)
        EventTracker.updateLastTime(buffer, DateTime.now())

        if (EventTracker.getCurrent() != expected) {
            EventTracker.notifyChanged()
        }
    }
}
