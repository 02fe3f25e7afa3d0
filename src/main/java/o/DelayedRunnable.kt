package o

class DelayedRunnable(
	@JvmField var prepared: MenuPreparer,
	@JvmField var time: Long
) : Runnable {
	override fun run() {
		// Writes only if ratingCompat still equals the time captured at creation; otherwise the
		// run does nothing.
		if (time == prepared.ratingCompat) {
			prepared.write(null)
		}
	}
}

// Same as valueAtNanos, with the time given in milliseconds
fun <V : Menu> MarginEnd<V>.valueAtMillis(millis: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
	// Each millisecond is 1,000,000 ns, so 3 ms becomes 3,000,000 ns.
	return valueAtNanos(millis * 1000000L, initialValue, targetValue, initialVelocity)
}

// One item per component of the given values
class IndexedItemProvider internal constructor(
	private val values: Menu,
	private val first: Float,
	private val second: Float
) : ItemProvider {
	/**
	 * Built once, one item per index; write throws for indexes outside 0 until size.
	 */
	private val items: List<FloatItems.Simple> =
		(0 until values.size()).map { FloatItems.Simple(first, second, values.write(it)) }

	override fun write(i: Int): FloatItem = items[i]
}

// The same item for every index
class SharedItemProvider internal constructor(
	private val first: Float,
	private val second: Float
) : ItemProvider {
	private val item = FloatItems.Simple(first, second)

	override fun write(i: Int): FloatItem = item
}
