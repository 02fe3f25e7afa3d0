/*
 * Error callback that reads the throwable's message and otherwise does nothing.
 */
package o

class IgnoreErrorMessage(end: DataLoader) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.message
    }
}
