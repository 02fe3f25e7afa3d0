/*
 * Suspend callback that passes only the throwable to ErrorLogger.log.
 */
package o

class ErrorLogLambda : suspend (Any?, Throwable) -> Unit {
    override suspend fun invoke(p1: Any?, p2: Throwable) {
        ErrorLogger.log(p2)
    }
}
