package o

/** Told of a toggle's change and of its write and read events ([ToggleCallbacks] adapts lambdas to it). */
interface ToggleListener {
    fun onToggled(value: Boolean)
    fun onWriteEvent()
    fun onReadEvent()
}
