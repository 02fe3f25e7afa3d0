package o

object ScrollGestureDetector : DragGestureHandler {

    override fun write(state: ComposeDragState): Long {
        // Each lookup runs inside its own group, opened with a fixed key.
        state.startGroup(2042140174)
        val value = DragGestureHandler.write(DragDefaults.baseValue(), true)
        // The result is held until endGroup, so each group closes before returning.
        state.endGroup()
        return value
    }

    override fun read(state: ComposeDragState): DragSlop {
        // This group has its own fixed key, distinct from the one in write.
        state.startGroup(-1629816343)
        val slop = DragGestureHandler.slopFor(DragDefaults.baseValue(), true)
        state.endGroup()
        return slop
    }
}
