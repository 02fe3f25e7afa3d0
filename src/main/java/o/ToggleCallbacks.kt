/*
 * Forwards each toggle, write and read event to the lambda given for it.
 */
package o

class ToggleCallbacks(
    private val onToggle: (Boolean) -> Unit,
    private val onWrite: () -> Unit,
    private val onRead: () -> Unit
) : ToggleListener {
    override fun onToggled(value: Boolean) = onToggle(value)
    override fun onWriteEvent() = onWrite()
    override fun onReadEvent() = onRead()
}
