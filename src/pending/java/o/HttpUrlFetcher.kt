/*
 * Fetches a URL for Glide by issuing an asynchronous request through the given call factory and
 * handing the response body's byte stream to the data callback. loadData creates and enqueues the
 * call, ResponseCallback reports success or failure and stores the body on the fetcher, and
 * cleanup closes it afterwards; cancel aborts the call in flight.
 */
package o

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

@Suppress("SpellCheckingInspection")
class HttpUrlFetcher(private val client: Call.Factory, private val url: String) :
  DataFetcher<InputStream> {
  private var stream: InputStream? = null
  private var responseBody: ResponseBody? = null
  /**
   * Volatile because cancel may run on a different thread from the one that assigned the call.
   */
  @Volatile
  private var call: Call? = null

  override fun cleanup() {
    stream?.close()
    responseBody?.close()
  }

  override fun cancel() {
    call?.cancel()
  }

  override fun getDataSource(): DataSource {
    return DataSource.REMOTE
  }

  override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
    var parsedUrl: URL? = null
    try {
      parsedUrl = URL(url)
    } catch (e: MalformedURLException) {
      ErrorLogger.logError(e)
      callback.onLoadFailed(MalformedURLException("Following url: $url is malformed"))
    }

    parsedUrl?.let {
      val request =
        Request.Builder()
          .url(it)
          .build()

      call = client.newCall(request)
      call?.enqueue(ResponseCallback(callback, this))
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun getDataClass(): Class<InputStream> {
    return InputStream::class.java as Class<InputStream>
  }

  class ResponseCallback internal constructor(
    private val callback: DataFetcher.DataCallback<in InputStream>,
    private val fetcher: HttpUrlFetcher
  ) : Callback {

    override fun onFailure(call: Call, e: IOException) {
      callback.onLoadFailed(e)
    }

    override fun onResponse(call: Call, response: Response) {
      // The body is kept on the fetcher so that cleanup() can close it.
      fetcher.responseBody = response.body
      // isSuccessful means a 2xx code; any other code reports an HttpException with the server's
      // message and code, e.g. 500.
      if (response.isSuccessful) {
        val responseBody = fetcher.responseBody
        responseBody?.let {
          val byteStream = it.byteStream()
          callback.onDataReady(byteStream)
        } ?: callback.onLoadFailed(HttpException("respondBody is null", 404))
      } else {
        callback.onLoadFailed(HttpException(response.message, response.code))
      }
    }
  }
}
