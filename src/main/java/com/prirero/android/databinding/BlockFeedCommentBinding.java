/*
 * Gives typed access to the views of an inflated feed-comment layout, so callers can reach each
 * child without looking it up again by id. Both inflate methods build the view tree from a fixed
 * layout resource, optionally add it to a parent, and pass the root to bind. bind finds each
 * required child by id. It throws as soon as one is absent, and otherwise hands them all to the
 * private constructor. The resulting object holds final references to those views and to the
 * ContainerLayout root returned by getRoot.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.AvatarView;
import o.ContainerLayout;
import androidx.constraintlayout.widget.Guideline;
import lib.PlayerView;

public final class BlockFeedCommentBinding {
    @NonNull
    private final ContainerLayout rootView;
    @NonNull
    public final TextView btnExpand;
    @NonNull
    public final View footerBlockLineSeparator;
    @NonNull
    public final Guideline gCenter;
    @NonNull
    public final ImageView ivContextualMenu;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final AvatarView ivProfile;
    @NonNull
    public final ImageView ivSupplementary;
    @NonNull
    public final LinearLayout llAttachments;
    @NonNull
    public final LinearLayout llFooterBlock;
    @NonNull
    public final LinearLayout llInnerBlocks;
    @NonNull
    public final LinearLayout llLeftActions;
    @NonNull
    public final LinearLayout llModeratorFooter;
    @NonNull
    public final LinearLayout llRightActions;
    @NonNull
    public final View moderatorBarBlockLineSeparator;
    @NonNull
    public final PlayerView pvVideo;
    @NonNull
    public final ContainerLayout rlImage;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvInfo;
    /**
     * Not found by id: bind fills it with the root view itself, so it always refers to the same
     * object as rootView and can never be reported missing.
     */
    @NonNull
    public final ContainerLayout tvMainLayout;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSupplementary;

    /**
     * Private and called only from bind, after every lookup has returned non-null, so each public
     * field of an existing binding refers to a real view.
     */
    private BlockFeedCommentBinding(@NonNull ContainerLayout rootView, @NonNull TextView btnExpand,
            @NonNull View footerBlockLineSeparator, @NonNull Guideline gCenter,
            @NonNull ImageView ivContextualMenu, @NonNull ImageView ivImage,
            @NonNull AvatarView ivProfile, @NonNull ImageView ivSupplementary,
            @NonNull LinearLayout llAttachments, @NonNull LinearLayout llFooterBlock,
            @NonNull LinearLayout llInnerBlocks, @NonNull LinearLayout llLeftActions,
            @NonNull LinearLayout llModeratorFooter, @NonNull LinearLayout llRightActions,
            @NonNull View moderatorBarBlockLineSeparator, @NonNull PlayerView pvVideo,
            @NonNull ContainerLayout rlImage, @NonNull TextView tvComment, @NonNull TextView tvInfo,
            @NonNull ContainerLayout tvMainLayout, @NonNull TextView tvName,
            @NonNull TextView tvSupplementary) {
        this.rootView = rootView;
        this.btnExpand = btnExpand;
        this.footerBlockLineSeparator = footerBlockLineSeparator;
        this.gCenter = gCenter;
        this.ivContextualMenu = ivContextualMenu;
        this.ivImage = ivImage;
        this.ivProfile = ivProfile;
        this.ivSupplementary = ivSupplementary;
        this.llAttachments = llAttachments;
        this.llFooterBlock = llFooterBlock;
        this.llInnerBlocks = llInnerBlocks;
        this.llLeftActions = llLeftActions;
        this.llModeratorFooter = llModeratorFooter;
        this.llRightActions = llRightActions;
        this.moderatorBarBlockLineSeparator = moderatorBarBlockLineSeparator;
        this.pvVideo = pvVideo;
        this.rlImage = rlImage;
        this.tvComment = tvComment;
        this.tvInfo = tvInfo;
        this.tvMainLayout = tvMainLayout;
        this.tvName = tvName;
        this.tvSupplementary = tvSupplementary;
    }

    @NonNull
    public ContainerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the new layout root rather than
        // the parent. bind therefore always receives the layout's own root, while a non-null
        // parent still gives the root matching LayoutParams.
        View root = inflater.inflate(2131623980, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockFeedCommentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The checks run in field order and stop at the first null. For example, if both ivImage
        // and tvName are absent, id is left as R.id.ivImage and tvName is never looked up, so only
        // ivImage appears in the error.
        missingId: {
            id = R.id.btnExpand;
            TextView btnExpand = ViewBindings.findChildViewById(rootView, id);
            if (btnExpand == null) {
                break missingId;
            }

            id = R.id.footerBlockLineSeparator;
            View footerBlockLineSeparator = ViewBindings.findChildViewById(rootView, id);
            if (footerBlockLineSeparator == null) {
                break missingId;
            }

            id = R.id.gCenter;
            Guideline gCenter = ViewBindings.findChildViewById(rootView, id);
            if (gCenter == null) {
                break missingId;
            }

            id = R.id.ivContextualMenu;
            ImageView ivContextualMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivContextualMenu == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivProfile;
            AvatarView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.ivSupplementary;
            ImageView ivSupplementary = ViewBindings.findChildViewById(rootView, id);
            if (ivSupplementary == null) {
                break missingId;
            }

            id = R.id.llAttachments;
            LinearLayout llAttachments = ViewBindings.findChildViewById(rootView, id);
            if (llAttachments == null) {
                break missingId;
            }

            id = R.id.llFooterBlock;
            LinearLayout llFooterBlock = ViewBindings.findChildViewById(rootView, id);
            if (llFooterBlock == null) {
                break missingId;
            }

            id = R.id.llInnerBlocks;
            LinearLayout llInnerBlocks = ViewBindings.findChildViewById(rootView, id);
            if (llInnerBlocks == null) {
                break missingId;
            }

            id = R.id.llLeftActions;
            LinearLayout llLeftActions = ViewBindings.findChildViewById(rootView, id);
            if (llLeftActions == null) {
                break missingId;
            }

            id = R.id.llModeratorFooter;
            LinearLayout llModeratorFooter = ViewBindings.findChildViewById(rootView, id);
            if (llModeratorFooter == null) {
                break missingId;
            }

            id = R.id.llRightActions;
            LinearLayout llRightActions = ViewBindings.findChildViewById(rootView, id);
            if (llRightActions == null) {
                break missingId;
            }

            id = R.id.moderatorBarBlockLineSeparator;
            View moderatorBarBlockLineSeparator = ViewBindings.findChildViewById(rootView, id);
            if (moderatorBarBlockLineSeparator == null) {
                break missingId;
            }

            id = R.id.pvVideo;
            PlayerView pvVideo = ViewBindings.findChildViewById(rootView, id);
            if (pvVideo == null) {
                break missingId;
            }

            id = R.id.rlImage;
            ContainerLayout rlImage = ViewBindings.findChildViewById(rootView, id);
            if (rlImage == null) {
                break missingId;
            }

            id = R.id.tvComment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            // The root is taken directly because findChildViewById does not match the root's own
            // id; the cast here succeeds or fails exactly like the one passed to the constructor.
            ContainerLayout tvMainLayout = (ContainerLayout) rootView;

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvSupplementary;
            TextView tvSupplementary = ViewBindings.findChildViewById(rootView, id);
            if (tvSupplementary == null) {
                break missingId;
            }

            // Reaching this line means all 20 id lookups returned views. Only then is a binding
            // created, so no partly filled binding can escape.
            return new BlockFeedCommentBinding((ContainerLayout) rootView, btnExpand,
                    footerBlockLineSeparator, gCenter, ivContextualMenu, ivImage, ivProfile,
                    ivSupplementary, llAttachments, llFooterBlock, llInnerBlocks, llLeftActions,
                    llModeratorFooter, llRightActions, moderatorBarBlockLineSeparator, pvVideo,
                    rlImage, tvComment, tvInfo, tvMainLayout, tvName, tvSupplementary);
        }
        // getResourceName returns the "package:type/entry" form, so a missing ivImage yields a
        // message ending in ":id/ivImage". The failure surfaces as a NullPointerException at bind
        // time rather than as a null field used later.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
