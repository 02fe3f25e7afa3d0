/*
 * Callback contract that delivers either an integer value or an error message.
 */
package o

interface ValueInput {
    interface ResultCallback {
        fun onValueReady(result: Int)
        fun onValueError(errorMessage: String?)
    }
}
