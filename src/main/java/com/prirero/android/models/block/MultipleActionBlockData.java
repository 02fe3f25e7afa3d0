package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptButton;
import com.prirero.android.models.AppScriptInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The data of the blocks whose actions are several buttons (feed topics, comments, replies, list
 * rows): the supplementary, load-previous and link scripts, the toolbar and moderator buttons, and
 * the row's swipe actions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultipleActionBlockData<C extends BlockContent> extends BlockData<C, MultipleActionBlockData<C>.Actions> {
    @JsonProperty("swipe_actions")
    private List<SwipeAction> swipeActions;

    /** Buttons of a block whose data has none: none of each kind. */
    private Actions noActions;

    public List<SwipeAction> getSwipeActions() {
        return swipeActions;
    }

    @Override
    public Actions getActions() {
        final Actions actions = super.getActions();
        if (actions != null) {
            return actions;
        }
        if (noActions == null) {
            noActions = new Actions();
        }
        return noActions;
    }

    /** The block's buttons and scripts. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public class Actions {
        @JsonProperty("supplementary") private AppScriptInfo supplementary;
        @JsonProperty("load_previous") private AppScriptButton loadPrevious;
        @JsonProperty("links") private AppScriptInfo links;
        @JsonProperty("toolbar") private FeedToolbarActions feedToolbarActions = new FeedToolbarActions();
        @JsonProperty("left_actions") private List<Object> leftActions = new ArrayList<>();
        @JsonProperty("right_actions") private List<Object> rightActions = new ArrayList<>();
        @JsonProperty("moderator_actions") private List<AppScriptButton> moderatorActions = new ArrayList<>();

        public AppScriptInfo getSupplementary() { return supplementary; }
        public AppScriptButton getLoadPrevious() { return loadPrevious; }
        public AppScriptInfo getLinks() { return links; }
        public FeedToolbarActions getFeedToolbarActions() { return feedToolbarActions; }
        public List<Object> getLeftActions() { return leftActions; }
        public List<Object> getRightActions() { return rightActions; }
        public List<AppScriptButton> getModeratorActions() { return moderatorActions; }
        public void setModeratorActions(List<AppScriptButton> moderatorActions) { this.moderatorActions = moderatorActions; }
    }

    /** The footer toolbar: a block of buttons under the text, or a row of footer buttons. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FeedToolbarActions {
        @JsonProperty("footer_block") private List<Object> footerBlock = Collections.emptyList();
        @JsonProperty("footer_actions") private List<Object> footerActions = Collections.emptyList();

        public List<Object> getFooterBlock() { return footerBlock; }
        public List<Object> getFooterActions() { return footerActions; }
    }
}
