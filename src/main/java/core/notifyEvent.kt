/*
 * Hands the event straight to the callback on the caller's thread.
 */
package core

import com.prirero.android.domain.data.model.PrireRoEvent

fun notifyEvent(event: PrireRoEvent, callback: (PrireRoEvent) -> Unit) {
    callback(event)
}
