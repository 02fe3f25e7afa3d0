/*
 * Lays out a navigation document's blocks inside a RelativeLayout, as a single full-width column
 * on phones and as two columns on tablets. rebuildBlocks walks blockInfos in order, reuses or
 * creates a BlockCreator for each, positions its view with placeLeft, placeRight or placeFull, and
 * then swaps the fragment's creator list for the creators it used. The shared LayoutState holds
 * the container views and the running column state: the last block and the summed height
 * multiplier of each column. A block may also require that the next block go below it. Theming and
 * listener release act on the same LayoutState views.
 */
package com.prirero.android.ui.views;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.prirero.android.fragments.BlocksNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.watkins.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import common.BaseNavDocView;
import common.BlocksScrollView;
import common.ContrastModeProvider;
import common.CreatePostClickListener;
import common.DebouncedClick;
import common.DeviceProfile;
import common.ErrorReporter;
import common.FilteringIterator;
import common.ItemPredicate;
import common.IterableStream;

final public class BlocksFragmentView extends BaseNavDocView<NavDoc, BlocksNavFragment> {

    /**
     * Built from getRootView() in a field initializer, so the views are looked up before the
     * constructor body calls themeViews.
     */
    private LayoutState layoutState = new LayoutState(getRootView());

    /**
     * Column that the next block on a tablet must go below; set when a block's UiInfo requires the
     * next block below it, and cleared once that next block is placed.
     */
    public enum GroupBelowPrevious {

        NONE,
        LEFT,
        RIGHT
    }

    /**
     * Block descriptions that rebuildBlocks lays out in list order; while null, rebuildBlocks does
     * nothing.
     */
    public List<BlockInfo<?, ?>> blockInfos;

    /**
     * Wraps the six RelativeLayout verbs that placeLeft, placeRight, placeFull and the alignBelow
     * helpers add. rebuildBlocks strips every one of them from reused block views before laying
     * them out again.
     */
    public enum HomePositionRules {
        //Parent relationships
        ALIGN_PARENT_LEFT(RelativeLayout.ALIGN_PARENT_LEFT),
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT),
        //Position relationships
        LEFT_OF(RelativeLayout.LEFT_OF),
        RIGHT_OF(RelativeLayout.RIGHT_OF),
        //Top/bottom relationships
        ALIGN_PARENT_TOP(RelativeLayout.ALIGN_PARENT_TOP),
        BELOW(RelativeLayout.BELOW),
        ;

        HomePositionRules(int rule) {
            this.rule = rule;
        }

        final int rule;
    }

    /**
     * Mutable layout state that persists between rebuilds; rebuildBlocks resets the column fields
     * at the start of each pass.
     */
    final public class LayoutState extends BaseNavDocView.ViewHolder {

        protected final RelativeLayout blocksContainer;
        protected final ViewGroup postContainer;
        protected final MaterialButton postButton;

        View postView;

        /**
         * Last view placed in each column, used as the BELOW anchor for the next block there;
         * after a full-width block, both columns hold that block.
         */
        ViewGroup lastLeftBlock;
        ViewGroup lastRightBlock;

        GroupBelowPrevious pendingSide = GroupBelowPrevious.NONE;
        /**
         * Sums of height multipliers from UiInfo, not pixels; the tablet branch compares them to
         * choose the shorter column.
         */
        int leftHeight = 0;
        int rightHeight = 0;
        protected final BlocksScrollView scroller;

        public LayoutState(View rootView) {
            super(rootView);
            scroller = (BlocksScrollView) rootView.findViewById(R.id.scroller);
            blocksContainer = (RelativeLayout) rootView.findViewById(R.id.blocks_container);
            postContainer = (ViewGroup) rootView.findViewById(R.id.post_container);
            postButton = (MaterialButton) rootView.findViewById(R.id.post_button);
        }
    }

    public BlocksFragmentView(BlocksNavFragment fragment, NavDoc doc, View rootView) {
        super(fragment, doc, rootView);

        themeViews();
    }

    /**
     * Returns the fragment's live list, so changes made here change the fragment's creators; with
     * no fragment it returns an empty list.
     */
    private List<BlockCreator<?, ?, ?>> getBlockCreators() {
        return getFragment() != null ? getFragment().blockCreators : Collections.emptyList();
    }

    public void rebuildBlocks() {
        // Serialises rebuilds on this view so two passes cannot interleave their edits to the
        // container and the creator list.
        synchronized (this) {

            final List<BlockInfo<?, ?>> infos = this.blockInfos;
            if (infos == null) {
                return;
            }

            layoutState.blocksContainer.removeAllViews();
            layoutState.scroller.reset();

            layoutState.lastLeftBlock = null;
            layoutState.lastRightBlock = null;
            layoutState.leftHeight = 0;
            layoutState.rightHeight = 0;
            layoutState.pendingSide = GroupBelowPrevious.NONE;


            //reset the position rules of all existing block views.
            for (final BlockCreator creator : getBlockCreators()) {

                // addRule only adds rules, so a reused view would keep the anchors from the
                // previous pass unless each known rule is removed here.
                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) creator.viewHolder.getBlockView().getLayoutParams();

                // Prevent block views using wrong position rules.
                for (final HomePositionRules currRule : HomePositionRules.values()) {
                    params.removeRule(currRule.rule);
                }
            }

            // Centre anchor the left and right columns are placed against
            View postView = this.requireFragment().getActivity().getLayoutInflater().inflate(2131624093, layoutState.blocksContainer, false);
            layoutState.postView = postView;
            layoutState.blocksContainer.addView(postView);

            final List<BlockCreator<?, ?, ?>> newCreators = new ArrayList<>();

            final JsonNode newNav = ThemeHelper.getInstance()
                    .getTheme()
                    .getNav(navDoc);

            // Views are numbered viewId + 1, so the first block gets 1; BELOW, LEFT_OF and
            // RIGHT_OF refer to these views through getId.
            for (int viewId = 0; viewId < infos.size(); viewId++) {
                BlockInfo<?, ?> blockInfo = infos.get(viewId);
                BlockCreator<?, ?, ?> creator = findCreator(blockInfo);
                try {
                    // A creator is reused when findCreator matches it to this BlockInfo. Otherwise
                    // a new one is built, themed with the current nav node and given reload
                    // triggers.
                    if (creator == null) {
                        creator = blockInfo.getNewBlockCreator()
                                .createNewBlockView(layoutState.blocksContainer, viewId + 1)
                                .withNavThemeDirectives(newNav)
                                .registerReloadTriggers()
                                .adjustViewHeight()
                        ;
                    } else {
                        // We found an existing block creator. Update it with new view id and block info but don't reset it!
                        creator = ((BlockCreator) creator).withUpdatedBlockInfo(blockInfo)
                                .withNewViewId(viewId + 1);
                    }

                    // Copied to an effectively final local so the lambda can capture it. Setup and
                    // theming run through the lazy-data callback rather than inline.
                    final BlockCreator<?, ?, ?> finalCreator = creator;
                    creator.loadLazyBlockData(() -> finalCreator.setupBlockView()
                            .themeBlockView());

                    final ViewGroup blockView = creator.viewHolder.getBlockView();
                    final BlockInfo.UiInfo uiInfo = creator.getUiInfo();

                    uiLayout:
                    if (uiInfo != null) {
                        final BlockInfo.UiInfo.Width width = uiInfo.getWidth();
                        final int height = uiInfo.getHeight().getHeightMultiplier();
                        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) blockView.getLayoutParams();

                        // Tablet example, starting from equal heights of 0. HALF block A with
                        // height 2 goes left (left = 2). HALF block B with height 1 goes right,
                        // because left is higher (right = 1). HALF block C with height 1 goes
                        // right again (right = 2). FULL block D with height 3 sees equal heights,
                        // goes below the last left block A, and sets both columns to 5.
                        if (DeviceProfile.INSTANCE.isTablet()) {
                            // A pending side takes priority over the height comparison. A FULL
                            // block still goes full width; any other width goes to the column that
                            // requested it.
                            if( layoutState.pendingSide != GroupBelowPrevious.NONE) {
                                if( width == BlockInfo.UiInfo.Width.FULL) {
                                    placeFull(params, blockView, height);
                                } else if( layoutState.pendingSide == GroupBelowPrevious.LEFT) {
                                    placeLeft(params, blockView, height);
                                } else {
                                    placeRight(params, blockView, height);
                                }
                                layoutState.pendingSide = GroupBelowPrevious.NONE;
                            } else if( layoutState.leftHeight == layoutState.rightHeight) {
                                // We're on the same height =>
                                if( width != BlockInfo.UiInfo.Width.FULL) {
                                    placeLeft(params, blockView, height);
                                } else {
                                    placeFull(params, blockView, height);
                                }
                            } else if( layoutState.leftHeight > layoutState.rightHeight) {
                                // left is higher
                                if( width == BlockInfo.UiInfo.Width.HALF) {
                                    placeRight(params, blockView, height);
                                } else {
                                    placeFull(params, blockView, height);
                                }
                            } else if( layoutState.leftHeight < layoutState.rightHeight) {
                                // right is higher
                                if( width == BlockInfo.UiInfo.Width.HALF) {
                                    placeLeft(params, blockView, height);
                                } else {
                                    placeFull(params, blockView, height);
                                }
                            }
                        } else {
                            // Phone
                            placeFull(params, blockView, height);
                        }

                        // These block types only get their margins cleared and skip the rest of the layout step
                        final BlockInfo<?, ?> blockInfoAfterUpdate = creator.getBlockInfo();
                        // The switch edits params in place and then breaks out of uiLayout, which
                        // skips setLayoutParams and the below-required check for these block
                        // types.
                        if (blockInfoAfterUpdate != null) {
                            switch (blockInfoAfterUpdate.getBlockType()) {
                                case SEPARATOR:
                                case TOGGLE:
                                case LIST_HEADER:
                                    params.leftMargin = 0;
                                    params.rightMargin = 0;
                                    params.topMargin = 0;
                                    params.bottomMargin = 0;
                                    break uiLayout;
                                case BANNER_IMAGE:
                                    // NOTE: Force horizontal margins to be zero
                                    params.leftMargin = 0;
                                    params.rightMargin = 0;
                                    break uiLayout;
                            }
                        }

                        blockView.setLayoutParams(params);

                        // After placeFull, lastRightBlock is this view, so a full-width block that
                        // requires the next block below it records RIGHT.
                        if( uiInfo.isNextBlockBelowRequired()) {
                            if( blockView == layoutState.lastRightBlock) {
                                layoutState.pendingSide = GroupBelowPrevious.RIGHT;
                            } else {
                                layoutState.pendingSide = GroupBelowPrevious.LEFT;
                            }
                        }
                    }

                    // A reused view may still be attached from the earlier pass, and addView
                    // throws for a child that already has a parent, so it is detached first.
                    if (creator.viewHolder.getBlockView().getParent() != null) {
                        ((ViewGroup) creator.viewHolder.getBlockView().getParent()).removeView(creator.viewHolder.getBlockView());
                    }
                    layoutState.blocksContainer.addView(creator.viewHolder.getBlockView());
                    newCreators.add(creator);
                } catch (Exception e) {
                    ErrorReporter.report(e, "Malformed block's data found for: " + blockInfo.getId());
                }

                // Keeps the last navigation bar action whose path is feed-ui/create-post. The post
                // container is shown only when such an action exists, and this step runs once per
                // block.
                NavigationBarAction postAction = null;
                for (final NavigationBarAction action : navDoc.getNavigationBarActions()) {
                    if ("feed-ui/create-post".equals(action.getPath())) {
                        postAction = action;
                    }
                }
                layoutState.postContainer.setVisibility(postAction != null ? View.VISIBLE : View.GONE);
                if (postAction != null) {
                    final ContrastModeHelper contrastModeHelper = ContrastModeProvider.getContrastModeHelper();
                    final JsonNode navBarDefaultNode = themeHelper.getTheme()
                            .getDefault()
                            .path("navigation_bar");
                    // Any appearance other than Default takes colours from the contrast-mode
                    // helper; otherwise they are parsed from the theme's default navigation_bar
                    // node, with white as the fallback.
                    boolean contrastMode = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;

                    int backgroundColor = contrastMode ?
                            contrastModeHelper.getColor(ContrastModeColor.Background3, Color.WHITE) :
                            themeHelper.parseColor(navBarDefaultNode.path("background_color").asText(), Color.WHITE);
                    layoutState.postContainer.setBackgroundColor(backgroundColor);

                    int titleColor = contrastMode ?
                            contrastModeHelper.getColor(ContrastModeColor.Primary, Color.WHITE) :
                            themeHelper.parseColor(navBarDefaultNode.path("title").path("font_color").asText(), Color.WHITE);
                    layoutState.postButton.setTextColor(titleColor);
                    layoutState.postButton.setText(postAction.getTitle());
                    // Clicks on the post button are debounced with a 1500 ms interval and handled
                    // by a CreatePostClickListener for this action.
                    DebouncedClick.set(layoutState.postButton, 1500L, new CreatePostClickListener(this, postAction));
                }
            }

            // Creators we no longer use unregister from the model change notifications.
            getBlockCreators().removeAll(newCreators);
            for (BlockCreator creatorToRemove : getBlockCreators()) {
                creatorToRemove.unregisterFromChanges();
            }

            // Remove all creators
            getBlockCreators().clear();
            // Add new active creators
            getBlockCreators().addAll(newCreators);

            // Runs after the creator list is replaced, so it only looks at the blocks that were
            // just laid out.
            focusSingleEditText();
        }
    }

    /**
     * Get the first block creator who has be created from given block info
     *
     * @param newBlockInfo Block info we want to find creator for
     * @return Found block creator or null
     */
    private BlockCreator<?, ?, ?> findCreator(BlockInfo<?, ?> newBlockInfo) {
        // Linear scan in list order; if several creators match, the first one wins.
        for (BlockCreator<?, ?, ?> blockCreator : getBlockCreators()) {
            if (blockCreator.isFromBlockInfo(newBlockInfo)) {
                return blockCreator;
            }
        }
        return null;
    }

    /**
     * Focuses the edit text and shows the keyboard only when exactly one HintEditTextBlockCreator
     * is active; with zero or several, nothing is focused.
     */
    private void focusSingleEditText() {

        final IterableStream names = IterableStream.of(getBlockCreators());

        final ItemPredicate isHint = (ItemPredicate<BlockCreator>) blockCreator ->
        {
            return blockCreator instanceof HintEditTextBlockCreator;
        };

        final List<BlockCreator> hintBlocks =
                (List<BlockCreator>) new IterableStream<>(names.params, new FilteringIterator<>(names.iterator, isHint)).toList();

        if (hintBlocks.size() == 1) {
            ((HintEditTextBlockCreator) hintBlocks.get(0)).focusEditTextAndShowSoftKeyboard();
        }
    }

    /**
     * Pins the block between the parent's left edge and the anchor, with half the dimension as its
     * right margin. It stacks the block under the left column and adds its height to leftHeight.
     */
    private void placeLeft(RelativeLayout.LayoutParams params, ViewGroup blockView, int height) {
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.LEFT_OF, layoutState.postView.getId());
        params.rightMargin = (int) blockView.getContext().getResources().getDimension(2131165289) / 2;
        alignBelowLeft(params);
        layoutState.lastLeftBlock = blockView;
        layoutState.leftHeight += height;
    }

    /**
     * The first block in a column aligns to the parent's top; later blocks go below that column's
     * last view.
     */
    private void alignBelowLeft(RelativeLayout.LayoutParams params) {
        if( layoutState.lastLeftBlock != null) {
            params.addRule(RelativeLayout.BELOW, layoutState.lastLeftBlock.getId());
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    /**
     * Mirror of placeLeft: spans from the anchor to the parent's right edge with a half left
     * margin, and adds its height to rightHeight.
     */
    private void placeRight(RelativeLayout.LayoutParams params, ViewGroup blockView, int height) {
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.RIGHT_OF, layoutState.postView.getId());
        params.leftMargin = (int) blockView.getContext().getResources().getDimension(2131165289) / 2;
        alignBelowRight(params);
        layoutState.lastRightBlock = blockView;
        layoutState.rightHeight += height;
    }

    private void alignBelowRight(RelativeLayout.LayoutParams params) {
        if( layoutState.lastRightBlock != null) {
            params.addRule(RelativeLayout.BELOW, layoutState.lastRightBlock.getId());
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    /**
     * Spans the full width with both margins set to the whole dimension. It goes below the last
     * block of the taller column, with left winning ties. Example: left 4 and right 2 goes below
     * the left column, and both become 4 + height.
     */
    private void placeFull(RelativeLayout.LayoutParams params, ViewGroup blockView, int height) {
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.leftMargin = params.rightMargin = (int)blockView.getContext().getResources().getDimension(2131165289);
        if( layoutState.leftHeight >= layoutState.rightHeight) {
            alignBelowLeft(params);
            layoutState.leftHeight += height;
            layoutState.rightHeight = layoutState.leftHeight;
        } else {
            alignBelowRight( params);
            layoutState.rightHeight += height;
            layoutState.leftHeight = layoutState.rightHeight;
        }
        // Both columns now end at this block, so the next block in either column goes below it.
        layoutState.lastLeftBlock = blockView;
        layoutState.lastRightBlock = blockView;
    }

    @Override
    public void themeViews() {
        super.themeViews();
        final JsonNode newNav = ThemeHelper.getInstance()
                .getTheme()
                .getNav(navDoc);

        Themer.themeView("view", layoutState.blocksContainer, newNav, ContrastModeColor.Background4);
        Themer.themeView("view", layoutState.scroller, newNav, null);

    }

    @Override
    public void reTheme() {
        // Passes the current nav directives to every active creator before re-theming its block,
        // then themes the container views.
        final JsonNode newNav = ThemeHelper.getInstance()
                .getTheme()
                .getNav(navDoc);

        // theme root view & all blocks
        for (final BlockCreator blockCreator : getBlockCreators()) {
            blockCreator.withNavThemeDirectives(newNav).reThemeBlockView();
        }
        themeViews();
    }

    /**
     * Empties the container and resets the scroller without touching the creators or the column
     * state; rebuildBlocks resets those itself.
     */
    public void clearViews() {
        layoutState.blocksContainer.removeAllViews();
        layoutState.scroller.reset();
    }

    @Override
    public void releaseListeners() {
        super.releaseListeners();
        // Drops the click listener that rebuildBlocks sets on the post button.
        layoutState.postButton.setOnClickListener(null);
    }

    @Override
    public BaseNavDocView.ViewHolder getViewHolder() {
        return layoutState;
    }
}
