package o

class ControllerResetCallback(
    private val view: ControllableView
) : DraggableCallback {
    // Detaches the controller and listener from the view
    override fun onReset() {
        // The controller is cleared before the listener on every reset.
        view.setController(null)
        view.setListener(null)
    }
}
