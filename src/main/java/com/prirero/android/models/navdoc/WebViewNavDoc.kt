package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A web page screen (also a live stream's page): its URL, request headers and stream settings, and the
 * scripts the page runs once loaded, as it appears and as it disappears.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class WebViewNavDoc : NavDoc() {
    @JvmField var url: String? = null
    @JvmField var requestHeaders: Map<String, String> = emptyMap()
    @JvmField var liveStreamId: String? = null
    @JvmField var videoBreakoutId: String? = null
    @JvmField var enableVideoCalls: Boolean = false
    @JvmField var webviewRedirectAllowed: Boolean = false
    @JvmField var onLoadJs: String? = null
    @JvmField var willAppearJs: String? = null
    @JvmField var didAppearJs: String? = null
    @JvmField var willDisappearJs: String? = null
    @JvmField var didDisappearJs: String? = null
}
