/*
 * Holds a feed post as Jackson parses it. Each annotated field is filled from the JSON key named
 * in its annotation, and unknown keys are ignored. The getters return the fields as stored and are
 * what the block creators read. showFullText is the one field without an annotation and the one
 * with a setter. setupPost passes its value on when placing the text. FeedChannel pairs a channel
 * name with the word placed before it.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.FeedAttachment;
import com.prirero.android.models.LinkedText;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.models.block.BlockInfo;

import java.util.List;

/**
 * A feed post (topic or comment): its author (the title) and channel, its text with links, time,
 * image or video, attachments, menu, supplementary text and icon, and its replies (inline blocks).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopLevelFeedContent extends BlockContent {
    @JsonProperty("text") private String text;
    @JsonProperty("timeText") private String timeText;
    @JsonProperty("imageUrl") private String imageUrl;
    @JsonProperty("profileImageUrl") private String profileImageUrl;
    @JsonProperty("supplementaryText") private String supplementaryText;
    @JsonProperty("supplementaryIconUrl") private String supplementaryIconUrl;
    @JsonProperty("feedChannel") private FeedChannel feedChannel;
    @JsonProperty("videoUrl") private String videoUrl;
    /**
     * A primitive boolean, so an absent key leaves it false.
     */
    @JsonProperty("autoPlayVideo") private boolean autoPlayVideo;
    /**
     * Kept as a plain Object, so Jackson stores whatever JSON is under the key as maps, lists,
     * strings, numbers or booleans.
     */
    @JsonProperty("previousPage") private Object previousPage;
    /**
     * The list fields stay null when their key is absent; their getters then return null, not an
     * empty list.
     */
    @JsonProperty("inlineBlocks") private List<BlockInfo<?, ?>> inlineBlocks;
    @JsonProperty("links") private List<LinkedText> links;
    @JsonProperty("attachments") private List<FeedAttachment> attachments;
    @JsonProperty("contextualMenu") private FeedContextualMenu contextualMenu;
    /**
     * Starts false; because it has a setter, its value can change after parsing.
     */
    private boolean showFullText;

    public String getText() { return text; }
    public String getTimeText() { return timeText; }
    public String getImageUrl() { return imageUrl; }
    public String getProfileImageUrl() { return profileImageUrl; }
    public String getSupplementaryText() { return supplementaryText; }
    public String getSupplementaryIconUrl() { return supplementaryIconUrl; }
    public FeedChannel getFeedChannel() { return feedChannel; }
    public String getVideoUrl() { return videoUrl; }
    public boolean isAutoPlayVideo() { return autoPlayVideo; }
    public Object getPreviousPage() { return previousPage; }
    public List<BlockInfo<?, ?>> getInlineBlocks() { return inlineBlocks; }
    public List<LinkedText> getLinks() { return links; }
    public List<FeedAttachment> getAttachments() { return attachments; }
    public FeedContextualMenu getContextualMenu() { return contextualMenu; }
    public boolean getShowFullText() { return showFullText; }
    public void setShowFullText(boolean showFullText) { this.showFullText = showFullText; }

    /** The channel a post was made in, shown after the author: "Ann in General". */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FeedChannel {
        /**
         * Both start as empty strings, so a channel object without either key still yields
         * non-null values.
         */
        @JsonProperty("name") private String name = "";
        @JsonProperty("preposition") private String preposition = "";

        public String getName() { return name; }
        public String getPreposition() { return preposition; }
    }
}
