package com.prirero.android.modules.qrscanner

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockInfo
import java.io.Serializable
import java.util.HashMap

/**
 * What a scan (or the scanner nav doc's initial content) shows in the scanner's bottom sheet: a
 * header block, the nav the sheet expands to (if any), and whether the user may close the sheet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ScanResult : Serializable {
    @JsonProperty("header_card_block")
    lateinit var headerCardBlock: BlockInfo<*, *>

    @JsonProperty("nav")
    var nav: HashMap<String, Any>? = null

    @field:JsonProperty("dismissable")
    private var dismissable: Boolean = true

    fun isDismissable() = dismissable
}
