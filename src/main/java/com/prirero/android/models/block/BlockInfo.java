package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.prirero.android.modules.meeting.data.MeetingContent;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.List;

/**
 * One block of a blocks nav doc as the server describes it: its id, the data sent with it, the
 * key its input is sent under, and where it stands in the grid. Java, as the callers read its
 * members both as getters and as properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlockInfo<C extends BlockContent, A> {
    @JsonProperty("id")
    private String id = "";

    @JsonProperty("type")
    private String type = "";

    /** The data as sent; read into the content and actions of the block's type on first use. */
    @JsonProperty("data")
    private JsonNode data;

    private BlockData<C, A> embeddedBlockData;

    @JsonProperty("input_key")
    private String blockInputKey;

    @JsonProperty("ui")
    private UiInfo uiInfo;

    public String getId() {
        return id;
    }

    /** The data sent inside the block; null when the block loads its data from its source. */
    public BlockData<C, A> getEmbeddedBlockData() {
        if (embeddedBlockData == null && data != null && !data.isNull()) {
            embeddedBlockData = ObjectMapperFactory.getObjectMapper().convertValue(data, dataType(type));
        }
        return embeddedBlockData;
    }

    /**
     * The data type of a block type: its content class, and for the blocks whose clicks run a list
     * of actions (text, image) that list; other blocks keep their actions as sent.
     */
    static JavaType dataType(String type) {
        final TypeFactory types = TypeFactory.defaultInstance();
        final JavaType actionList = types.constructCollectionType(List.class, Action.class);
        final JavaType asSent = types.constructType(JsonNode.class);
        switch (type == null ? "" : type) {
            case "block_text":
                return types.constructParametricType(BlockData.class, types.constructType(TextContent.class), actionList);
            case "block_image":
                return types.constructParametricType(BlockData.class, types.constructType(ImageContent.class), actionList);
            case "block_meeting":
                return types.constructParametricType(BlockData.class, types.constructType(MeetingContent.class), asSent);
            case "block_empty_state":
                return types.constructParametricType(BlockData.class, types.constructType(EmptyStateContent.class), asSent);
            default:
                return types.constructParametricType(BlockData.class, types.constructType(BlockContent.class), asSent);
        }
    }

    public String getBlockInputKey() {
        return blockInputKey;
    }

    public UiInfo getUiInfo() {
        return uiInfo;
    }

    /** How much of the grid a block takes: its width, and a height of one or more rows. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UiInfo {
        @JsonProperty("width")
        private Width width = Width.FULL;

        @JsonProperty("height")
        private Height height = Height.SINGLE;

        public Width getWidth() {
            return width;
        }

        public Height getHeight() {
            return height;
        }

        public enum Width {
            @JsonProperty("full") FULL,
            @JsonProperty("half") HALF
        }

        public enum Height {
            @JsonProperty("single") SINGLE(1),
            @JsonProperty("double") DOUBLE(2),
            @JsonProperty("triple") TRIPLE(3);

            private final int heightMultiplier;

            Height(int heightMultiplier) {
                this.heightMultiplier = heightMultiplier;
            }

            public int getHeightMultiplier() {
                return heightMultiplier;
            }
        }
    }
}
