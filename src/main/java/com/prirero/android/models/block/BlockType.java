/*
 * Maps each kind of content block to its wire type string, a plain and an elevated layout
 * resource, an integer view type and the view holder class that binds it. fromTypeString turns a
 * type string from content into a constant, and fromViewType turns an integer view type back into
 * one. createBlockViewHolder inflates one of the two layouts and builds the holder by reflection.
 * Both lookups fall back to UNKNOWN, which reuses the text block's layouts and holder, so an
 * unrecognised block still renders as text.
 */
package com.prirero.android.models.block;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.models.block.common.AttachmentBlockCreator;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.block.common.ListHeaderBlockCreator;
import com.prirero.android.models.block.common.SeparatorBlockCreator;
import com.prirero.android.models.block.common.ToggleBlockCreator;
import com.prirero.android.models.block.common.select.SelectBlockCreator;
import com.prirero.android.modules.feed.CommentBlockCreator;
import com.prirero.android.modules.feed.InlineBlockCreator;
import com.prirero.android.modules.feed.TopicBlockCreator;
import com.prirero.android.modules.meeting.MeetingBlockCreator;

import java.lang.reflect.Constructor;

import util.ExceptionReporter;

public enum BlockType {
    /**
     * Arguments in order: type string, plain layout, elevated layout, view type, holder class,
     * default elevation. Entries whose two layout ids are equal, such as BANNER_IMAGE or MEETING,
     * inflate the same layout whether or not they are elevated.
     */
    TEXT(BlockType.Constants.BLOCK_TEXT, 2131624004, 2131624005, 1, TextBlockCreator.TextBlockViewHolder.class, true),
    IMAGE(BlockType.Constants.BLOCK_IMAGE, 2131623987, 2131623988, 2, ImageBlockCreator.ImageBlockViewHolder.class, true),
    BANNER_IMAGE(BlockType.Constants.BLOCK_BANNER, 2131623975, 2131623975, 3, SliderBlockCreator.SliderBlockViewHolder.class, false),
    LIST(BlockType.Constants.BLOCK_LIST, 2131623989, 2131623990, 4, ListBlockCreator.ListBlockViewHolder.class, true),
    LIST_ROW(BlockType.Constants.BLOCK_LIST_ROW, 2131623992, 2131623993, 5, ListRowBlockCreator.ListRowBlockViewHolder.class, false),
    SLIDER(BlockType.Constants.BLOCK_SLIDER, 2131623999, 2131624001, 6, SliderBlockCreator.SliderBlockViewHolder.class, true),
    FEED_TOPIC(BlockType.Constants.BLOCK_FEED_TOPIC, 2131623983, 2131623984, 7, TopicBlockCreator.FeedTopicViewHolder.class, true),
    FEED_COMMENT(BlockType.Constants.BLOCK_FEED_COMMENT, 2131623980, 2131623981, 8, CommentBlockCreator.FeedCommentViewHolder.class, true),
    EDIT_TEXT(BlockType.Constants.BLOCK_COMMON_EDIT_TEXT, 2131623985, 2131623986, 9, HintEditTextBlockCreator.HintEditTextViewHolder.class, false),
    TOGGLE(BlockType.Constants.BLOCK_TOGGLE, 2131624006, 2131624007, 10, ToggleBlockCreator.ToggleViewHolder.class, false),
    ATTACHMENT(BlockType.Constants.BLOCK_COMMON_ATTACH_IMAGE_PREVIEW, 2131623972, 2131623974, 11, AttachmentBlockCreator.AttachmentViewHolder.class, true),
    FEED_INLINE(BlockType.Constants.BLOCK_FEED_INLINE, 2131623982, 2131623982, 12, InlineBlockCreator.InlineBlockViewHolder.class, false),
    EMPTY_STATE(BlockType.Constants.BLOCK_EMPTY_STATE, 2131623979, 2131623979, 13, EmptyStateBlockCreator.EmptyStateBLockViewHolder.class, false),
    LIST_HEADER(BlockType.Constants.BLOCK_LIST_HEADER, 2131623991, 2131623991, 14, ListHeaderBlockCreator.ListHeaderBlockViewHolder.class, false),
    SEPARATOR(BlockType.Constants.BLOCK_SEPARATOR, 2131623998, 2131623998, 15, SeparatorBlockCreator.SeparatorBlockViewHolder.class, false),
    CARD(BlockType.Constants.BLOCK_CARD, 2131623976, 2131623977, 16, CardBlockCreator.CardBlockViewHolder.class, false),
    MEETING(BlockType.Constants.BLOCK_MEETING, 2131623994, 2131623994, 17, MeetingBlockCreator.ViewHolder.class, false),
    SELECT(BlockType.Constants.BLOCK_COMMON_EDIT_SELECT, 2131623995, 2131623995, 18, SelectBlockCreator.SelectBlockViewHolder.class, false),
    /**
     * View type 0 belongs to no other entry, so fromViewType(0) also yields UNKNOWN.
     */
    UNKNOWN("", 2131624004, 2131624005, 0, TextBlockCreator.TextBlockViewHolder.class, false);

    public static final int ELEVATION_MAGIC_NUMBER = 1000;
    public static final String ELEVATION_THEME_KEY = "card";

    /**
     * createBlockViewHolder picks between these two layouts by its elevated flag.
     */
    private final int blockLayout;@LayoutRes private final int elevatedBlockLayout;
    @SuppressWarnings("FieldCanBeLocal") private final String typeString;
    @SuppressWarnings("FieldCanBeLocal") private final Class<? extends BlockCreator.BlockViewHolder> viewHolderClass;
    /**
     * Each entry has a distinct view type from 0 to 18, which fromViewType needs in order to map a
     * number back to a single constant.
     */
    private final int viewType;

    /**
     * Whether the block should be elevated (raised, card style) by default
     */
    private final boolean defaultElevation;

    BlockType(String typeString, @LayoutRes int blockLayout,@LayoutRes int elevatedBlockLayout,  int viewType, Class<? extends BlockCreator.BlockViewHolder> viewHolderClass, boolean defaultElevation) {
        this.typeString = typeString;
        this.blockLayout = blockLayout;this.elevatedBlockLayout = elevatedBlockLayout;
        this.viewType = viewType;
        this.viewHolderClass = viewHolderClass;
        this.defaultElevation = defaultElevation;
    }

    /**
     * Scans in declaration order and never returns null. A null or unmatched string yields
     * UNKNOWN, because String.equals(null) is false for every entry.
     */
    public static BlockType fromTypeString(String typeString) {
        for (BlockType type : values()) {
            if (type.typeString.equals(typeString)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Linear scan like fromTypeString. For example, 7 gives FEED_TOPIC, and 99 matches nothing and
     * gives UNKNOWN.
     */
    public static BlockType fromViewType(int viewType) {
        for (BlockType type : values()) {
            if (type.viewType == viewType) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public final String getTypeString() {
        return typeString;
    }

    public final int getViewType() {
        return viewType;
    }

    public final boolean isDefaultElevation() {
        return defaultElevation;
    }

    /**
     * Returns null when the holder cannot be constructed, so callers must handle a null holder.
     */
    public final BlockCreator.BlockViewHolder createBlockViewHolder(ViewGroup parent, boolean elevated) {
        // attachToRoot is false, so the parent supplies only layout parameters and the caller
        // attaches the view. The cast requires both layouts to have a ViewGroup root.
        final ViewGroup blockView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(elevated ? elevatedBlockLayout : blockLayout, parent, false);
        try {
            // getConstructor finds only a public constructor taking a single ViewGroup, so every
            // holder class listed above must declare one.
            final Constructor<?> constructor = viewHolderClass.getConstructor(ViewGroup.class);
            return  (BlockCreator.BlockViewHolder) constructor.newInstance(blockView);
        } catch (Exception e) {
            // Any reflection failure, including an exception thrown inside the holder's
            // constructor, is reported here instead of propagating.
            ExceptionReporter.report(e);
            return null;
        }
    }

    /**
     * Type strings of the block types
     */
    public static class Constants {
        static final String BLOCK_TEXT = "block_text";
        static final String BLOCK_IMAGE = "block_image";
        static final String BLOCK_BANNER = "block_banner";
        static final String BLOCK_LIST = "block_list";
        static final String BLOCK_LIST_ROW = "block_list_row";
        static final String BLOCK_SLIDER = "block_slider";
        static final String BLOCK_FEED_TOPIC = "block_feed_topic";
        static final String BLOCK_FEED_COMMENT = "block_feed_comment";
        static final String BLOCK_COMMON_EDIT_TEXT = "block_common_edit_text";
        static final String BLOCK_TOGGLE = "block_toggle";
        static final String BLOCK_COMMON_ATTACH_IMAGE_PREVIEW = "block_common_attach_image_preview";
        /**
         * FEED_INLINE is matched by the string "block_feed_reply", not by a name ending in
         * "inline".
         */
        static final String BLOCK_FEED_INLINE = "block_feed_reply";
        static final String BLOCK_EMPTY_STATE = "block_empty_state";
        static final String BLOCK_LIST_HEADER = "block_list_header";
        static final String BLOCK_SEPARATOR = "block_separator";
        static final String BLOCK_CARD = "block_card";
        static final String BLOCK_MEETING = "block_meeting";
        static final String BLOCK_COMMON_EDIT_SELECT = "block_common_edit_select";
    }
}
