package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A list block's content: the title and the text of the button beside it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListContent extends BlockContent {
    @JsonProperty("rightButtonText") private String rightButtonText;

    public String getRightButtonText() { return rightButtonText; }
}
