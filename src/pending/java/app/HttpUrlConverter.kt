package app

import okhttp3.Call
import okhttp3.HttpUrl

/**
 * [HttpDataFetcher] for [HttpUrl] data, using the given [Call.Factory].
 */
class HttpUrlConverter(callFactory: Call.Factory) : HttpDataFetcher<HttpUrl>(callFactory) {

     /**
      * An [HttpUrl] is already a URL, so it is returned unchanged.
      */
     override fun toUrl(data: HttpUrl) = data
     override fun toText(data: HttpUrl) = data.toString()
}
