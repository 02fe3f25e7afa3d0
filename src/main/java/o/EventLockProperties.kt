package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockProperties

/**
 * The event's lock properties: the manifest's "event-lock" entry, or null when it has none.
 */
@Suppress("UNCHECKED_CAST")
val PrireRoEvent.eventLockProperties: LockProperties?
    get() = (manifest?.get("event-lock") as? Map<String, Any>)?.let { LockProperties(it) }
