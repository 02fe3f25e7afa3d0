package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.prirero.android.models.SpotManRowNavDoc

/**
 * A nav that lists other navs (enum_nav, the side menu): its header rows, then its elements, each
 * a row nav doc of its own.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class EnumNavDoc : RenderableNavDoc() {
    @JsonProperty("headers")
    @JvmField var headers: List<RowNavDoc> = emptyList()

    @JsonProperty("elements")
    @JsonDeserialize(contentAs = SpotManRowNavDoc::class)
    @JvmField var elements: List<RowNavDoc> = emptyList()

    /** The menu shows its profile row as a banner ("profile_new_row_nav"). */
    @JsonProperty("banner_layout")
    var isBannerLayoutEnabled: Boolean = false
}
