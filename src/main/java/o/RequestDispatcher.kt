/*
 * Contract for queuing an OkHttp request together with a Callback.
 */
package o

import okhttp3.Request

interface RequestDispatcher {
    fun enqueue(request: Request, callback: Callback)
}
