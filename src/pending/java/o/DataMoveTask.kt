/*
 * Moves data between two directories by passing the checker's move to CommonUtils.runWithDelay
 * with a 500 ms value, and only logs a message when either directory is null. The nested sampler
 * reads a number from its source on each run, records it as a double when it is not null, and
 * schedules itself again on its executor.
 */
package o

import java.io.File
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * A task to move data that is stored in the [from] directory to the [to] directory.
 */
class DataMoveTask(
        val from: File?,
        val to: File?,
        val checker: FileContentChecker,
        private val logger: AppLogger
) : DataOperation {

    class PeriodicSampler(
            private val source: NumberSource,
            private val target: SampleRecorder,
            private val executor: ScheduledExecutorService
    ) : Runnable {
        private var intervalMillis = 100L

        override fun run() {
            val number = source.sample()
            if (number != null) {
                target.record(number.toDouble())
            }
            // It reschedules even when the sample is null, so sampling goes on every 100 ms for as
            // long as the executor accepts tasks.
            executor.schedule(this, intervalMillis, TimeUnit.MILLISECONDS)
        }
    }


    companion object {
        private val timeoutNanos = TimeUnit.MILLISECONDS.toNanos(500)
    }

    override fun run() {
        if (from == null) {
            logger.log("Can't move data from a null directory")
            return
        }

        if (to == null) {
            logger.log("Can't move data to a null directory")
            return
        }

        CommonUtils.runWithDelay(timeoutNanos) {
            checker.moveData(from, to)
        }
    }
}
