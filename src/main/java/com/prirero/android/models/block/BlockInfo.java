package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.block.common.AttachmentBlockCreator;
import com.prirero.android.models.block.common.AttachmentContent;
import com.prirero.android.models.block.common.BlockTexts;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.block.common.ListHeaderBlockCreator;
import com.prirero.android.models.block.common.SeparatorBlockCreator;
import com.prirero.android.models.block.common.ToggleBlockCreator;
import com.prirero.android.models.block.common.select.SelectBlockCreator;
import com.prirero.android.models.ds.SourceLoader;
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.modules.feed.CommentBlockCreator;
import com.prirero.android.modules.feed.InlineBlockCreator;
import com.prirero.android.modules.feed.TopicBlockCreator;
import com.prirero.android.modules.meeting.MeetingBlockCreator;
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
    protected String type = "";

    /** Where the block loads its data from when none is sent with it. */
    @JsonProperty("ds")
    private DataSource dataSource;

    /** The data as sent; read into the content and actions of the block's type on first use. */
    @JsonProperty("data")
    private JsonNode data;

    private BlockData<C, A> embeddedBlockData;

    @JsonProperty("input_key")
    private String blockInputKey;

    @JsonProperty("ui")
    private UiInfo uiInfo = new UiInfo();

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
            case "block_list_row":
                return types.constructParametricType(BlockData.class, types.constructType(TextContent.class), actionList);
            case "block_image":
                return types.constructParametricType(BlockData.class, types.constructType(ImageContent.class), actionList);
            case "block_list":
                return types.constructType(ListBlockData.class);
            case "block_slider":
            case "block_banner":
                return types.constructType(SliderBlockData.class);
            case "block_common_attach_image_preview":
                return types.constructParametricType(BlockData.class, types.constructType(AttachmentContent.class), asSent);
            case "block_common_edit_text":
            case "block_toggle":
            case "block_list_header":
            case "block_common_edit_select":
                return types.constructParametricType(BlockData.class, types.constructType(BlockTexts.class), asSent);
            case "block_card":
                return types.constructParametricType(BlockData.class, types.constructType(ImageContent.class), asSent);
            case "block_feed_topic":
            case "block_feed_comment":
            case "block_feed_reply":
                return types.constructParametricType(MultipleActionBlockData.class, types.constructType(com.prirero.android.modules.feed.data.TopLevelFeedContent.class));
            case "block_meeting":
                return types.constructParametricType(BlockData.class, types.constructType(MeetingContent.class), asSent);
            case "block_empty_state":
                return types.constructParametricType(BlockData.class, types.constructType(EmptyStateContent.class), asSent);
            default:
                return types.constructParametricType(BlockData.class, types.constructType(BlockContent.class), asSent);
        }
    }

    public BlockType getBlockType() {
        return BlockType.fromTypeString(type);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    /** The loader of the block's data source, or null for a block that has none. */
    public SourceLoader getSourceLoader() {
        return dataSource == null ? null : SourceLoader.forDataSource(dataSource, id);
    }

    /** A new creator of the block's type, holding this block. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public BlockCreator<C, A, ?> getNewBlockCreator() {
        final BlockCreator creator;
        switch (getBlockType()) {
            case IMAGE: creator = new ImageBlockCreator(); break;
            case BANNER_IMAGE:
            case SLIDER: creator = new SliderBlockCreator(); break;
            case LIST: creator = new ListBlockCreator(); break;
            case LIST_ROW: creator = new ListRowBlockCreator(); break;
            case FEED_TOPIC: creator = new TopicBlockCreator(); break;
            case FEED_COMMENT: creator = new CommentBlockCreator(); break;
            case EDIT_TEXT: creator = new HintEditTextBlockCreator(); break;
            case TOGGLE: creator = new ToggleBlockCreator(); break;
            case ATTACHMENT: creator = new AttachmentBlockCreator(); break;
            case FEED_INLINE: creator = new InlineBlockCreator(); break;
            case EMPTY_STATE: creator = new EmptyStateBlockCreator(); break;
            case LIST_HEADER: creator = new ListHeaderBlockCreator(); break;
            case SEPARATOR: creator = new SeparatorBlockCreator(); break;
            case CARD: creator = new CardBlockCreator(); break;
            case MEETING: creator = new MeetingBlockCreator(); break;
            case SELECT: creator = new SelectBlockCreator(); break;
            default: creator = new TextBlockCreator();
        }
        return creator.initInfo((BlockInfo) this);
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

        @JsonProperty("next_below")
        private boolean nextBlockBelowRequired;

        public Width getWidth() {
            return width;
        }

        public Height getHeight() {
            return height;
        }

        /** The next block goes under this one, in its column (JSON "next_below"). */
        public boolean isNextBlockBelowRequired() {
            return nextBlockBelowRequired;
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
