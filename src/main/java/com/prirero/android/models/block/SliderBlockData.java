/*
 * Slider and banner data: to the common content, actions and theme it adds where the slide blocks
 * load from ("ds") and how the slider moves ("config").
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.ds.SourceLoader;

/** A slider's data: where its slide blocks come from, and its sliding settings. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SliderBlockData extends BlockData<SliderContent, JsonNode> {
    @JsonProperty("ds") private DataSource dataSource;
    @JsonProperty("config") private SliderConfig sliderConfig;

    /**
     * Null when the JSON has no "ds"; unlike BlockInfo.getSourceLoader, no block id is passed to
     * forDataSource.
     */
    public SourceLoader getSourceLoader() {
        return dataSource == null ? null : SourceLoader.forDataSource(dataSource);
    }

    public SliderConfig getSliderConfig() { return sliderConfig; }
}
