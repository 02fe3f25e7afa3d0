package common

import okhttp3.HttpUrl.Companion.toHttpUrl

/** URL helpers of the data sources. */
object UrlUtils {
    object UrlBuilder {
        object Query {
            /** [baseUrl] with each of [params] added as a query parameter. */
            @JvmStatic
            fun buildUrl(baseUrl: String, params: Map<String, String>): String =
                baseUrl.toHttpUrl().newBuilder().apply {
                    params.forEach { (name, value) -> addQueryParameter(name, value) }
                }.build().toString()
        }
    }
}
