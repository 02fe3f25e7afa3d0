package ui

// Re-runs the scrim when its scope is recomposed.
class ImageRepeatLambda(
    private val text: Long,
    private val onClick: Function0<Unit>,
    private val iconFlag: Boolean,
    private val changed: Int
) : (ComposeDragState, Int) -> Unit {

    override fun invoke(composeDragState: ComposeDragState, changedFlags: Int) {
        // Uses the stored flags with the lowest bit forced on, not changedFlags.
        ImageSheet.scrim(text, onClick, iconFlag, composeDragState, changed or 1)
    }
}
