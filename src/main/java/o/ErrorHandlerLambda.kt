/*
 * Suspend handler that ignores its first argument and logs the throwable.
 */
package o

class ErrorHandlerLambda : suspend (Any?, Throwable) -> Unit {
    override suspend fun invoke(p1: Any?, p2: Throwable) {
        ErrorLogger.log(p2)
    }
}
