package o

/**
 * State of a transition from a start widget to an end widget
 */
class LayoutState<T, V : ViewType>(
    startWidget: T,
    theme: Theme<T, V>,
    viewHolder: V,
    startTime: Long,
    private val endWidget: T,
    internal val duration: Long,
    val animationEnd: () -> Unit,
) {
    val theme: Theme<T, V> = theme

    /**
     * The state starts at startWidget; endWidget is kept apart from it.
     */
    val widget = CommonUtils.createState(startWidget, null)

    var viewHolder: V = CommonUtils.wrapState(viewHolder)

    internal var startTime = startTime

    /**
     * Starts at Long.MIN_VALUE, below any real time value.
     */
    internal var lastTime = Long.MIN_VALUE

    /**
     * Starts true.
     */
    val done = CommonUtils.createState(true, null)
}
