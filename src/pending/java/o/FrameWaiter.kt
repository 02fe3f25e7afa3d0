/*
 * Unregisters a set of registrations from their owners when run. Its static helpers wait for a
 * frame and convert a long to an int with a range check.
 */
package o

import kotlin.coroutines.coroutineContext

class FrameWaiter : Runnable {

    @JvmField
    var callbacks : LinkedHashSet<Registration>? = null

    /**
     * Leaves callbacks null, so run throws unless the set is assigned first.
     */
    constructor()
    {
    }

    constructor(callbacks : LinkedHashSet<Registration>)

    {
        this.callbacks = callbacks
    }

    override fun run() {
        for(item: Registration in callbacks!!) {
            // Each registration is removed from the owner it reports, not from one shared owner.
            item.owner().unregister(item)
        }
    }

    companion object {
        // Waits for the next frame, routed through the infinite-operation policy when the context has one.
        @JvmStatic
        suspend fun <R> awaitInfiniteFrame(block: (frameTimeNanos: Long) -> R): R {
            val policy : InfinitePolicy? =
                coroutineContext[InfinitePolicy.Key] as InfinitePolicy?
            if (policy == null) {
                return RuntimeHelpers.frameClock(coroutineContext).awaitFrame(block)
            }
            return policy.runInfinite {
                RuntimeHelpers.frameClock(coroutineContext).awaitFrame(block)
            }
        }

        @JvmStatic
        fun toIntChecked(l:Long):Int {
            // Any value outside the int range throws, so 2147483648L fails while -5L returns -5.
            if (l > 2147483647L || l < -2147483648L) {
                throw RuntimeException("A cast to int has gone wrong. Please contact the mp4parser discussion group ("+l+")");
            }
            return l.toInt();
        }
    }
}
