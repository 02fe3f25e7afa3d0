/*
 * A listener that, when created, registers one interval spanning the list's current start and end.
 * On onEnd it removes the first equal entry and requests a relayout.
 */
package o

internal class ContextOwnerReadHolder(
    private val count: IntervalList,
    private val owner: ContextOwner
) : ListenerProvider.Listener {
    private val interval: IntervalList.Interval =
        IntervalList.Interval(count.start(), count.end())

    init {
        count.intervals.add(interval)
    }

    override fun onEnd() {
        with(count.intervals) {
            val index = indexOf(interval)
            if (index >= 0) {
                removeAt(index)
            }
        }

        ContextOwner.layoutState(owner).relayoutHandle?.requestRelayout()
    }
}
