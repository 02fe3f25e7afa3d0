package o

/**
 * Callers may pass a null source to the two-argument executeAction overload.
 */
interface DocumentActionExecutor {
    /**
     * Registers a listener for document actions.
     */
    fun addDocumentActionListener(listener: DocumentActionListener)

    /**
     * Removes a previously registered listener for document actions.
     */
    fun removeDocumentActionListener(listener: DocumentActionListener)

    /**
     * Executes the given [DocumentAction].
     */
    fun executeAction(action: DocumentAction)

    /**
     * Executes the given [DocumentAction] with the given [source].
     */
    fun executeAction(action: DocumentAction, source: ActionSource?)
}
