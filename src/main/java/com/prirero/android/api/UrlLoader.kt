package com.prirero.android.api

/** The address and headers of a request that a function (httpreq) sends. */
class UrlLoader(@JvmField val url: String, headers: Map<String, String>?) {
    @JvmField
    val headers: Map<String, String> = headers ?: emptyMap()
}
