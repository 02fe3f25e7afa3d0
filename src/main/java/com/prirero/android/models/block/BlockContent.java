package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * What a block shows; every block type has at least a title, and each type adds its own fields.
 * Java, as the callers read it both as getTitleText() and as titleText.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlockContent {
    @JsonProperty("titleText")
    private String titleText = "";

    public String getTitleText() {
        return titleText;
    }
}
