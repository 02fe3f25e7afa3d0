package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A file attached to a feed post: its icon, title, subtitle and the script a tap runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
class FeedAttachment(
    @JsonProperty("icon_url") val iconUrl: String? = null,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("subtitle") val subtitle: String? = null,
    @JsonProperty("action") val action: AppScriptInfo? = null
)
