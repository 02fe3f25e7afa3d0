package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A post's menu: the icon that opens it and its items. */
@JsonIgnoreProperties(ignoreUnknown = true)
class FeedContextualMenu(
    @JsonProperty("icon_url") val iconUrl: String? = null,
    @JsonProperty("actions") val actions: List<FeedContextualMenuAction> = emptyList()
)

/** One item of a post's menu: its label and the script it runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FeedContextualMenuAction(
    @JsonProperty("label") val label: String = "",
    @JsonProperty("path") val path: String = "",
    @JsonProperty("params") val params: Map<String, Any?>? = null
)
