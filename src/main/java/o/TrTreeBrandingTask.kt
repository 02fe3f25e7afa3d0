/*
 * Fetches branding data for the given key on the IO dispatcher, parses the JSON body into a
 * string-keyed map and wraps it in a NetworkResult, with any thrown failure becoming an Error.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * A network task that fetches the TR tree branding from the server.
 */
internal class TrTreeBrandingTask(private val branding: String) : BaseNetworkTask() {

  override suspend fun fetchResult(): NetworkResult<*> = withContext(Dispatchers.IO) {
    // Kept outside the try so the catch can report its status code; null if no response arrived.
    var response: Response? = null
    try {
      val url = ServerUrls.brandingUrl(branding)
      response = HttpRequest(url).execute()
      NetworkResult.Success(handleResponse(response, ::parseTrTreeBrandingResponse))
    } catch (e: Throwable) {
      NetworkResult.Error(e, response?.code)
    }
  }

  private fun parseTrTreeBrandingResponse(body: ResponseBody): Map<String, *> {
    val mapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
    // Malformed JSON makes readValue throw.
    return mapper.readValue(body.byteStream(), object : TypeReference<Map<String, Any>>() {})
  }
}
