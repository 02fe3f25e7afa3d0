package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** One action of a block: the app script parameters run when the block is clicked. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Action {
    @JsonProperty("params")
    public Map<String, Object> params;
}
