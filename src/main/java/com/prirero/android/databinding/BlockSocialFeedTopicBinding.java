/*
 * Gives typed access to the views of the block_social_feed_topic layout. Inflating always ends in
 * bind, which resolves nine required children by id. It then wraps them with the root in an
 * immutable binding, or throws naming the first id it could not find. The fields share one view
 * tree, and getRoot and getRootView expose its top.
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

import androidx.constraintlayout.widget.Guideline;
import views.RootView;

public final class BlockSocialFeedTopicBinding {
  /**
   * Top of the inflated tree. bind casts it to RootView, so a layout whose root is another type
   * throws ClassCastException.
   */
  @NonNull
  private final RootView rootView;

  @NonNull
  public final TextView btnExpand;

  @NonNull
  public final Guideline gCenter;

  @NonNull
  public final ImageView ivTopicBanner;

  @NonNull
  public final LinearLayout llAttachments;

  @NonNull
  public final LinearLayout llLeftActions;

  @NonNull
  public final LinearLayout llRightActions;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same object as getRootView, returned as a plain View.
   */
  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private BlockSocialFeedTopicBinding(@NonNull RootView rootView, @NonNull TextView btnExpand,
      @NonNull Guideline gCenter, @NonNull ImageView ivTopicBanner,
      @NonNull LinearLayout llAttachments, @NonNull LinearLayout llLeftActions,
      @NonNull LinearLayout llRightActions, @NonNull TextView tvDescription,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.gCenter = gCenter;
    this.ivTopicBanner = ivTopicBanner;
    this.llAttachments = llAttachments;
    this.llLeftActions = llLeftActions;
    this.llRightActions = llRightActions;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final RootView getRootView() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params; the caller is left to add the view
   * to a container.
   */
  @NonNull
  public static BlockSocialFeedTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach. parent only shapes the layout params, and addView
   * attaches the view afterwards, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static BlockSocialFeedTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_social_feed_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each search, so when a break leaves the labelled block it holds the id of the
   * first missing view. If ivTopicBanner is missing, the later lookups are skipped and its name is
   * reported. A root that is not a ViewGroup has no children to search and fails on the first id.
   */
  @NonNull
  public static BlockSocialFeedTopicBinding bind(@NonNull View rootView) {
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

      id = R.id.ivTopicBanner;
      ImageView ivTopicBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopicBanner == null) {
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

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reachable when all nine lookups returned a view.
      return new BlockSocialFeedTopicBinding((RootView) rootView, btnExpand, gCenter, ivTopicBanner,
          llAttachments, llLeftActions, llRightActions, tvDescription, tvTime, tvTitle);
    }
    // Converts the numeric id to its package:type/entry name, so the exception names the view, not
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
