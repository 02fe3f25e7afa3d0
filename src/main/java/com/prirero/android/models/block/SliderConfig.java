package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** How a slider moves: every autoSlidingMillis milliseconds to the next slide, or not at all. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SliderConfig {
    @JsonProperty("autoSlidingMillis") private Long autoSlidingMillis;

    public Long getAutoSlidingMillis() { return autoSlidingMillis; }
}
