package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** An empty-state block's content: an optional image over the title. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmptyStateContent extends BlockContent {
    @JsonProperty("imageUrl") private String imageUrl;

    public String getImageUrl() { return imageUrl; }
}
