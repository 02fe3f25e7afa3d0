package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo
import java.io.Serializable

/**
 * The scanner screen (scanner_nav): the user's own code and avatar ("my QR") and whether that
 * page comes first, what the bottom sheet opens with, and the app scripts that a scan and a
 * dismissed sheet run.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ScannerNavDoc : NavDoc() {
    @JsonProperty("qr")
    var qr: String? = null

    @JsonProperty("qr_image_url")
    var qrImageUrl: String? = null

    @get:JsonProperty("qr_code_first")
    @set:JsonProperty("qr_code_first")
    var isQrCodeFirst: Boolean = false

    @JsonProperty("initial_content")
    var initialContentToExpand: Map<String, Any?>? = null

    @JsonProperty("actions")
    var actions: Actions = Actions()

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Actions : Serializable {
        @JsonProperty("scan")
        var scan: AppScriptInfo = AppScriptInfo()

        @JsonProperty("dismiss")
        var dismiss: AppScriptInfo? = null
    }
}
