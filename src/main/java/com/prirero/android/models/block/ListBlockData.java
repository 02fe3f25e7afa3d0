package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.ds.SourceLoader;

import java.util.List;

/** A list block's data: where its row blocks come from, and the scripts its right button runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListBlockData extends BlockData<ListContent, JsonNode> {
    @JsonProperty("ds") private DataSource dataSource;
    @JsonProperty("rightButtonActions") private List<String> rightButtonActions;

    public SourceLoader getSourceLoader() {
        return dataSource == null ? null : SourceLoader.forDataSource(dataSource);
    }

    public List<String> getRightButtonActions() { return rightButtonActions; }
}
