/*
 * Holds typed references to the views of the block_social_feed_comment layout, so callers can
 * reach them without repeated lookups. Both inflate overloads create the layout and pass its root
 * to bind, which is the only place the fields are filled. bind looks up each required child by id
 * in a fixed order and builds the binding only when every one is found. After construction the
 * binding never changes, and every field points into the one view tree under rootView.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import views.ThumbnailView;
import androidx.constraintlayout.widget.Guideline;
import views.RootView;
import views.ProfileImageView;

public final class BlockSocialFeedCommentBinding {
  /**
   * Outermost view of the layout. bind casts the inflated root to RootView, so a layout with a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RootView rootView;

  @NonNull
  public final TextView btnExpand;

  @NonNull
  public final Guideline gCenter;

  @NonNull
  public final ThumbnailView ivCommentImage;

  @NonNull
  public final ProfileImageView ivProfile;

  @NonNull
  public final LinearLayout llAttachments;

  @NonNull
  public final LinearLayout llLeftActions;

  @NonNull
  public final LinearLayout llRightActions;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Returns the same object as getRootView, typed as a plain View for callers that need nothing
   * specific to RootView.
   */
  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private BlockSocialFeedCommentBinding(@NonNull RootView rootView, @NonNull TextView btnExpand,
      @NonNull Guideline gCenter, @NonNull ThumbnailView ivCommentImage,
      @NonNull ProfileImageView ivProfile, @NonNull LinearLayout llAttachments,
      @NonNull LinearLayout llLeftActions, @NonNull LinearLayout llRightActions,
      @NonNull TextView tvComment, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.gCenter = gCenter;
    this.ivCommentImage = ivCommentImage;
    this.ivProfile = ivProfile;
    this.llAttachments = llAttachments;
    this.llLeftActions = llLeftActions;
    this.llRightActions = llRightActions;
    this.tvComment = tvComment;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public final RootView getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view stays detached and gets no layout params from a
   * container; the caller must add it somewhere before it can be shown.
   */
  @NonNull
  public static BlockSocialFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so that fitting layout params can be built, with
   * attaching always off there. Attaching is done by addView instead, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static BlockSocialFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_social_feed_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, so a break out of the labelled block leaves id
   * naming the first view that was not found. For example, if tvComment and tvTime are both
   * absent, the message names tvComment. findChildViewById searches only beneath rootView, so a
   * root that is not a ViewGroup fails at btnExpand.
   */
  @NonNull
  public static BlockSocialFeedCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnExpand;
      TextView btnExpand = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.gCenter;
      Guideline gCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivCommentImage;
      ThumbnailView ivCommentImage = (ThumbnailView) ViewBindings.findChildViewById(rootView, id);
      if (ivCommentImage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ProfileImageView ivProfile = (ProfileImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llLeftActions;
      LinearLayout llLeftActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      LinearLayout llRightActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRightActions == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed, so every @NonNull field receives a real
      // view.
      return new BlockSocialFeedCommentBinding((RootView) rootView, btnExpand, gCenter,
          ivCommentImage, ivProfile, llAttachments, llLeftActions, llRightActions, tvComment,
          tvInfo, tvName, tvTime);
    }
    // getResourceName turns the int id into its readable package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
