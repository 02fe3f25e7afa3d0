/*
 * Sends the callback an error with a JSON 401 message and code 401.
 */
package core

fun reportUnauthorized(callback: (Throwable, Int?) -> Unit) {
    callback(IllegalArgumentException("{\"error_code\":401}"), 401)
}
