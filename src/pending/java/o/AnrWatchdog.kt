/*
 * Runs a background loop that watches a handler's looper for stalls. Each round it posts a Waiter
 * and waits on it for up to the threshold. If the waiter has not run by then, it reports an ANR
 * through the RUM listener, then waits until the looper runs the waiter, and sleeps before the
 * next round. The stopped flag or an interrupt ends the loop. ScheduleRetry is a separate task
 * that passes items to the owner's write and stores the key with a time offset.
 */
package o

import android.os.Handler
import com.datadog.android.log.model.LogEvent
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.internal.anr.ANRException

/**
 * ANR Detector
 */
class AnrWatchdog private constructor(
    private val handler: Handler,
    private val anrThresholdMs: Long,
    private val anrTestDelayMs: Long
) : Runnable {

    /**
     * Read only at the start of each round, so a round already under way finishes first.
     */
    @JvmField
    var stopped = false

    /**
     * Uses a 5000 ms threshold and a 500 ms pause between checks.
     */
    constructor(handler: Handler) : this(
        handler,
        5000L,
        500L
    )

    override fun run() {
        while (!Thread.interrupted()) {
            if (stopped) return
            try {
                val waiter = Waiter()
                synchronized(waiter) {
                    // A failed post makes the watchdog exit for good.
                    if (!handler.post(waiter)) {
                        return
                    }
                    // The looper counts as blocked if it does not run the waiter within the threshold.
                    (waiter as Object).wait(anrThresholdMs)
                    // The flag tells a timeout from a real wake, since wait returns in both cases.
                    // The untimed wait after reporting means one stall is reported only once.
                    if (!waiter.notified) {
                        RumEventListenerHolder.rumEventListener().onAnr(
                            "Application Not Responding",
                            RumErrorSource.SOURCE,
                            ANRException(handler.looper.thread),
                            emptyMap()
                        )
                        (waiter as Object).wait()
                    }
                }
                Thread.sleep(anrTestDelayMs)
            } catch (e: InterruptedException) {
                break
            }
        }
    }

    class Waiter : Runnable {
        var notified = false

        override fun run() {
            // Setting the flag under the same monitor the watchdog waits on lets it see the change
            // when it wakes.
            synchronized(this) {
                notified = true
                (this as Object).notifyAll()
            }
        }
    }

    /**
     * Task that hands [items] to the owner's `write` and stores [key] with the
     * owner's current time plus [delayMs].
     */
    class ScheduleRetry(
        private val owner: LogEvent.IconCompatParcelizer.RemoteActionCompatParcelizer,
        private val items: Iterable<*>,
        private val key: ScheduleKey,
        private val delayMs: Long
    ) : TaskRunner.Task {

        override fun execute(): Any? {
            val owner = owner
            val items = items
            val key = key
            val delayMs = delayMs
            owner.write.IconCompatParcelizer(items)
            owner.write.write(key, owner.AudioAttributesCompatParcelizer.IconCompatParcelizer() + delayMs)
            return null
        }
    }
}
