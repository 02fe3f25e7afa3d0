/*
 * Builds one OkHttp request per verb from the page's URL and headers. send then runs it as a
 * blocking call on the IO dispatcher and maps the outcome to a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * How a web view sends the requests it intercepts: over the given client, with the page's
 * headers. A reply from 200 to 399 gives its body; any other gives an error with its code.
 */
class RequestConfig(private val client: OkHttpClient) {

    suspend fun getRequest(url: String, headers: Map<String, String>): NetworkResult<ResponseBody> =
        send(Request.Builder().url(url).headers(headers.toHeaders()).get().build())

    /**
     * A null body is sent as an empty one. The media type comes from the headers and is null when
     * none is given or it does not parse.
     */
    suspend fun postRequest(url: String, body: String?, headers: Map<String, String>): NetworkResult<ResponseBody> =
        send(Request.Builder().url(url).headers(headers.toHeaders()).post(body.orEmpty().toRequestBody(headers.contentType())).build())

    suspend fun putRequest(url: String, body: String?, headers: Map<String, String>): NetworkResult<ResponseBody> =
        send(Request.Builder().url(url).headers(headers.toHeaders()).put(body.orEmpty().toRequestBody(headers.contentType())).build())

    /**
     * Header names match case-insensitively, and the first match wins.
     */
    private fun Map<String, String>.contentType() =
        entries.firstOrNull { it.key.equals("Content-Type", ignoreCase = true) }?.value?.toMediaTypeOrNull()

    private suspend fun send(request: Request): NetworkResult<ResponseBody> = withContext(Dispatchers.IO) {
        try {
            val response = client.newCall(request).execute()
            // 3xx counts as success too: a 304 gives Success with its body.
            if (response.code in 200..399) {
                // The response stays open; whoever takes this body must close it.
                NetworkResult.Success(response.body!!)
            } else {
                // The error path reads no body, so the response is closed here to free its
                // connection.
                response.close()
                NetworkResult.Error(IOException("Request failed: ${request.method} ${request.url}"), response.code)
            }
        } catch (e: IOException) {
            // Only IOException is caught, and its Error carries no status code. Other exceptions
            // propagate to the caller.
            NetworkResult.Error(e)
        }
    }
}
