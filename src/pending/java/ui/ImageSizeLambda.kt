package ui

// Fills the area with the given colour at the state's current alpha.
class ImageSizeLambda(
    private val color: Long,
    private val state: StateValue<Float>
) : (DrawingScope) -> Unit {

    /**
     * The alpha is read on every draw, so state changes show on the next draw.
     */
    override fun invoke(drawingScope: DrawingScope) {
        // 118 marks the arguments that keep their default values.
        DrawingScope.Defaults.drawRect(drawingScope, color, 0L, 0L, state.current(), null, null, 0, 118, null)
    }
}
