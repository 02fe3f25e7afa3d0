package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;

/**
 * A block's data: its content, its actions and its own theme directives (such as "card"), sent
 * inside the block or loaded from the block's data source.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlockData<C extends BlockContent, A> {
    @JsonProperty("content")
    private C content;

    @JsonProperty("actions")
    private A actions;

    @JsonProperty("theme")
    private JsonNode blockTheme = MissingNode.getInstance();

    public C getContent() {
        return content;
    }

    public A getActions() {
        return actions;
    }

    public JsonNode getBlockTheme() {
        return blockTheme;
    }
}
