package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** An image block's content: the image and the description read out for it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageContent extends BlockContent {
    @JsonProperty("imageURI") private String imageUri = "";
    @JsonProperty("contentDescription") private String contentDescription = "";

    public String getImageUri() { return imageUri; }
    public String getContentDescription() { return contentDescription; }
}
