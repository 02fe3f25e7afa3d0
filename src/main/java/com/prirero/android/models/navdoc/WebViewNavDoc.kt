package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A web page screen (also a live stream's page): its URL, request headers and stream settings. */
@JsonIgnoreProperties(ignoreUnknown = true)
open class WebViewNavDoc : NavDoc() {
    @JvmField var url: String? = null
    @JvmField var requestHeaders: Map<String, String> = emptyMap()
    @JvmField var liveStreamId: String? = null
    @JvmField var videoBreakoutId: String? = null
    @JvmField var enableVideoCalls: Boolean = false
    @JvmField var webviewRedirectAllowed: Boolean = false
}
