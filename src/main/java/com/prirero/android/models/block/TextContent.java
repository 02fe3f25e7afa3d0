/*
 * Content of text and list-row blocks: it adds five optional strings to the title. None has a
 * default, so a field missing from the JSON reads as null, while the title falls back to "".
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A text block's content: subtitle and body under the title, and up to three images. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TextContent extends BlockContent {
    @JsonProperty("subtitleText") private String subtitleText;
    @JsonProperty("bodyText") private String bodyText;
    @JsonProperty("titleImageUri") private String titleImageUri;
    @JsonProperty("leftImageUri") private String leftImageUri;
    @JsonProperty("rightImageUri") private String rightImageUri;

    public String getSubtitleText() { return subtitleText; }
    public String getBodyText() { return bodyText; }
    public String getTitleImageUri() { return titleImageUri; }
    public String getLeftImageUri() { return leftImageUri; }
    /**
     * ListRowBlockCreator shows this image on the row's right and hides it when the URI is null or
     * renders to empty.
     */
    public String getRightImageUri() { return rightImageUri; }
}
