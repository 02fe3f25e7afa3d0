/*
 * Fetches http and https URIs through the HTTP fetcher base class, keyed by the full URI string.
 */
package o

import android.net.Uri
import okhttp3.Call
import okhttp3.HttpUrl

internal class WebUriFetcher(
    callFactory: Call.Factory
) : HttpDataFetcher<Uri>(callFactory) {
    override fun key(data: Uri): String {
        return data.toString()
    }

    override fun toHttpUrl(data: Uri): HttpUrl {
        // HttpUrl.get throws IllegalArgumentException for a string it cannot parse.
        return HttpUrl.get(data.toString())
    }

    override fun handles(data: Uri): Boolean {
        // Only these two schemes are accepted.
        return data.scheme == "http" || data.scheme == "https"
    }
}
