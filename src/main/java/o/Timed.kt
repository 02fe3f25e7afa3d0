/*
 * Adds two millisecond values whose sum is the duration; Scheduler hands a DelayedRunnable for its
 * time to the preparer's audioExecutor.
 */
package o

interface Timed<V : Menu> : ExpandableView<V> {
	class Scheduler(
		@JvmField var prepared: MenuPreparer,
		@JvmField var time: Long
	) : Runnable {
		override fun run() {
			prepared.audioExecutor.execute(DelayedRunnable(prepared, time))
		}
	}

	fun ratingCompat(): Int

	fun count(): Int

	// Sum of both millisecond values, in nanoseconds
	override fun duration(view: V, startTime: V, endTime: V): Long {
		// Example: 200 and 300 give 500 × 1,000,000 = 500,000,000 ns.
		return (ratingCompat() + count()) * 1000000L
	}
}
