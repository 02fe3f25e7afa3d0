package o

/**
 * Registry that never holds any listeners: [listeners] is always empty and [register]
 * ignores the given command.
 */
class TextInputCommand<T> : ListenerRegistry<T> {
    override val listeners: Collection<EditCommand<T>> get() = emptyList()
    /**
     * Computed from [listeners], so this is always true.
     */
    override val isEmpty: Boolean get() = listeners.isEmpty()
    override fun register(command: EditCommand<T>) {}
}
