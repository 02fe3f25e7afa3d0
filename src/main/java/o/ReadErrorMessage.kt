/*
 * Error callback forwarding the throwable's message, possibly null, to its owning loader.
 */
package o

class ReadErrorMessage(private val owner: DataLoader) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        owner.reportError(error.message)
    }
}
