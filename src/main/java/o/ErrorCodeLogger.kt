/*
 * Logs each error to CrashLogger with its code added as text; a null code prints as "null".
 */
package o

internal object ErrorCodeLogger : Function2<Throwable, Int?, kotlin.Unit> {
    override fun invoke(error: Throwable, code: Int?) {
        CrashLogger.log(error, "with code: $code")
    }
}
