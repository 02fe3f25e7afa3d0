package app

/**
 * Provides a [WindowListener].
 */
interface ListenerProvider : BaseProvider {
    /**
     * @return A [WindowListener] instance.
     */
    fun listener(): WindowListener
}
