/*
 * Gives typed access to the views of an inflated inline feed layout with a ContainerLayout root.
 * inflate creates the tree from a fixed layout resource, optionally adds it to a parent, and
 * passes the root to bind. bind looks up nine children by id in a set order and throws on the
 * first absent one, or builds the binding through the private constructor. Unlike the comment
 * binding, the root is exposed only through getRoot, and rlImage is found as a child rather than
 * being the root.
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

public final class BlockFeedInlineBinding {
    @NonNull
    private final ContainerLayout rootView;
    @NonNull
    public final ImageView ivCommentImage;
    @NonNull
    public final AvatarView ivProfile;
    @NonNull
    public final LinearLayout llActions;
    @NonNull
    public final LinearLayout llInnerBlocks;
    @NonNull
    public final ImageView playFullScreenVideo;
    @NonNull
    public final ContainerLayout rlImage;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;

    /**
     * Private and reached only through bind, after all nine lookups have succeeded, so every
     * public field refers to a real view.
     */
    private BlockFeedInlineBinding(@NonNull ContainerLayout rootView,
            @NonNull ImageView ivCommentImage, @NonNull AvatarView ivProfile,
            @NonNull LinearLayout llActions, @NonNull LinearLayout llInnerBlocks,
            @NonNull ImageView playFullScreenVideo, @NonNull ContainerLayout rlImage,
            @NonNull TextView tvComment, @NonNull TextView tvName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivCommentImage = ivCommentImage;
        this.ivProfile = ivProfile;
        this.llActions = llActions;
        this.llInnerBlocks = llInnerBlocks;
        this.playFullScreenVideo = playFullScreenVideo;
        this.rlImage = rlImage;
        this.tvComment = tvComment;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @NonNull
    public ContainerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockFeedInlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockFeedInlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout root itself. A non-null parent
        // still supplies LayoutParams, and when attachToParent is true it must be non-null because
        // addView is called on it.
        View root = inflater.inflate(2131623982, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockFeedInlineBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Because id is assigned before each lookup, a break leaves it naming the view that
        // failed. For example, if playFullScreenVideo is absent, id equals
        // R.id.playFullScreenVideo, and rlImage, tvComment, tvName and tvTime are never checked.
        missingId: {
            id = R.id.ivCommentImage;
            ImageView ivCommentImage = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentImage == null) {
                break missingId;
            }

            id = R.id.ivProfile;
            AvatarView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.llActions;
            LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
            if (llActions == null) {
                break missingId;
            }

            id = R.id.llInnerBlocks;
            LinearLayout llInnerBlocks = ViewBindings.findChildViewById(rootView, id);
            if (llInnerBlocks == null) {
                break missingId;
            }

            id = R.id.playFullScreenVideo;
            ImageView playFullScreenVideo = ViewBindings.findChildViewById(rootView, id);
            if (playFullScreenVideo == null) {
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

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Only reached when every lookup returned a view, so a binding is never built with
            // missing children.
            return new BlockFeedInlineBinding((ContainerLayout) rootView, ivCommentImage, ivProfile,
                    llActions, llInnerBlocks, playFullScreenVideo, rlImage, tvComment, tvName,
                    tvTime);
        }
        // getResourceName turns the numeric id into its "package:id/name" form for the message.
        // The NullPointerException stops bind from returning, so callers never receive a partial
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
