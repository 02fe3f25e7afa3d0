package app

import java.io.IOException

/**
 * Outcome of a request to the backend.
 */
interface ApiCallbacks {
    interface Callback {
        fun onSuccess()
        fun onFailure(e: IOException)
    }
}
