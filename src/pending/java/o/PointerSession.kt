/*
 * Drives a set of trackers from frame times. While the session is running or a refresh is pending,
 * run launches an endless frame loop, and each frame reaches onFrame through FrameAdapter. onFrame
 * advances each unfinished tracker, writes its value into observable state, and records whether
 * any tracker still runs. requestRefresh sets the shared refresh flag that run checks.
 */
package o

class PointerSession {
    @JvmField
    val trackers = SampleBuffer<Tracker<*, *>>(arrayOfNulls<Tracker<*, *>>(16))
    @JvmField
    val refreshNeeded: MutableValue = RuntimeHelpers.mutableStateOf(false, null)
    /**
     * Long.MIN_VALUE means no frame has been seen yet; the first frame's time becomes the base for
     * every play time.
     */
    private var startTimeNanos = Long.MIN_VALUE
    private val running: MutableValue = RuntimeHelpers.mutableStateOf(true, null)

    // Launches the frame loop while running or a refresh is pending, then registers itself for restarts.
    fun run(composer: GroupComposer, changed: Int) {
        val group = composer.startRestartGroup(2102343854)
        if ((running as ValueHolder<*>).current() as Boolean
            || (refreshNeeded as ValueHolder<*>).current() as Boolean) {
            EffectLauncher.launchEffect(this, {
                while (true) {
                    FrameWaiter.awaitInfiniteFrame(FrameAdapter(this@PointerSession))
                }
            }, group)
        }
        // The restart scope calls run again with changed or 1, so both flags are read afresh on
        // recomposition.
        val scope = group.endRestartGroup()
        scope?.updateScope { nextComposer: Any?, _: Any? ->
            run(nextComposer as GroupComposer, changed or 1)
        }
    }

    inner class Tracker<T, V : ValueVector>(
        @JvmField var initialValue: T,
        @JvmField var targetValue: T,
        @JvmField val converter: TypeConverter<T, V>,
        @JvmField var spec: FiniteSpec<T>
    ) : ValueHolder<T> {
        @JvmField
        var finished = false
        // When set, the next frame's play time becomes this tracker's time offset.
        @JvmField
        var restartPending = false
        internal var timeOffsetNanos = 0L
        @JvmField
        val session: PointerSession = this@PointerSession
        internal val valueState: MutableValue = RuntimeHelpers.mutableStateOf(initialValue, null)
        @JvmField
        var animation: TargetAnimation<T, V> = TargetAnimation(spec, converter, initialValue, targetValue)

        @Suppress("UNCHECKED_CAST")
        override fun current(): T {
            return (valueState as ValueHolder<*>).current() as T
        }
    }

    companion object {

        // Advances every unfinished tracker to the given frame time and updates the running flag.
        @JvmStatic
        fun onFrame(start: PointerSession, frameTimeNanos: Long) {
            if (start.startTimeNanos == Long.MIN_VALUE) start.startTimeNanos = frameTimeNanos

            val timeNanos = start.startTimeNanos
            val trackers = start.trackers
            val count = trackers.size
            var allFinished = true
            val content = trackers.content
            for (i in 0 until count) {
                val tracker = content[i] as Tracker<*, *>
                if (!tracker.finished) {
                    val playTimeNanos = frameTimeNanos - timeNanos
                    // Each tracker belongs to this session, so the pending refresh clears as soon
                    // as any unfinished tracker advances.
                    tracker.session.refreshNeeded.update(false)
                    if (tracker.restartPending) {
                        tracker.restartPending = false
                        tracker.timeOffsetNanos = playTimeNanos
                    }
                    // With start 1000 and frame 5000 the play time is 4000; after a restart at
                    // 3000, the tracker plays at 1000.
                    val clampTimeNanos = playTimeNanos - tracker.timeOffsetNanos
                    val value = tracker.animation.valueAt(clampTimeNanos)
                    tracker.valueState.update(value)
                    val timed = tracker.animation as TimedAnimation<*, *>
                    tracker.finished = clampTimeNanos >= timed.durationNanos()
                }
                if (!tracker.finished) {
                    allFinished = false
                }
            }

            // With no trackers, or all of them finished, running becomes false and the next run
            // launches no loop unless a refresh is pending.
            val stillRunning = !allFinished
            start.running.update(stillRunning)
        }

        @JvmStatic
        fun requestRefresh(start: PointerSession, successful: Boolean) {
            start.refreshNeeded.update(true)
        }
    }

}
