package app

/**
 * Holds a float value per segment.
 */
sealed class SegmentState {

    /**
     * The number of segments.
     */
    abstract fun segmentCount(): Int

    /**
     * The current value of [segment].
     */
    abstract fun getValue(segment: Int): Float

    /**
     * Set the value of [segment] to [value].
     */
    abstract fun setValue(segment: Int, value: Float)

    /**
     * Reset all segments.
     */
    abstract fun reset()

    /**
     * Return a copy of this state.
     */
    abstract fun clone(): SegmentState
}
