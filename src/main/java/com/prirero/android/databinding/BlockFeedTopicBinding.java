/*
 * Holds typed references to the views of one feed topic block whose root is a ContainerLayout.
 * Either inflate overload builds the view tree from a fixed layout resource and hands the root to
 * bind. bind looks up nineteen child views by id in a fixed order and passes them, with the root,
 * to the private constructor. If any lookup returns null, bind stops at that id and throws a
 * NullPointerException naming it, so a binding object exists only when all nineteen were found.
 * The fields are final and set once, so callers read views from them directly.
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
import androidx.viewbinding.ViewBinding;

import com.prirero.watkins.R;

import o.ContainerLayout;
import androidx.constraintlayout.widget.Guideline;
import lib.PlayerView;

public final class BlockFeedTopicBinding implements ViewBinding {
  /**
   * The root of the inflated tree; it is the same object as tvMainLayout, because bind passes the
   * root for both.
   */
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
  public final TextView tvDescription;

  /**
   * Not looked up by id: bind fills this with the root view itself, so this field and getRoot()
   * return the same ContainerLayout.
   */
  @NonNull
  public final ContainerLayout tvMainLayout;

  @NonNull
  public final TextView tvSupplementary;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked each view for null; the
   * constructor only stores them.
   */
  private BlockFeedTopicBinding(@NonNull ContainerLayout rootView, @NonNull TextView btnExpand,
      @NonNull View footerBlockLineSeparator, @NonNull Guideline gCenter,
      @NonNull ImageView ivContextualMenu, @NonNull ImageView ivImage,
      @NonNull ImageView ivSupplementary, @NonNull LinearLayout llAttachments,
      @NonNull LinearLayout llFooterBlock, @NonNull LinearLayout llInnerBlocks,
      @NonNull LinearLayout llLeftActions, @NonNull LinearLayout llModeratorFooter,
      @NonNull LinearLayout llRightActions, @NonNull View moderatorBarBlockLineSeparator,
      @NonNull PlayerView pvVideo, @NonNull ContainerLayout rlImage,
      @NonNull TextView tvDescription, @NonNull ContainerLayout tvMainLayout,
      @NonNull TextView tvSupplementary, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.footerBlockLineSeparator = footerBlockLineSeparator;
    this.gCenter = gCenter;
    this.ivContextualMenu = ivContextualMenu;
    this.ivImage = ivImage;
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
    this.tvDescription = tvDescription;
    this.tvMainLayout = tvMainLayout;
    this.tvSupplementary = tvSupplementary;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root typed as ContainerLayout, narrower than the View that the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater gives the root no parent-derived layout params and nothing is
   * attached; the caller adds the root wherever it is needed.
   */
  @NonNull
  public static BlockFeedTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFeedTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and the call returns the layout's own root rather than the parent; attaching is done
    // separately below so that bind always receives that root.
    View root = inflater.inflate(2131623983, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent is dereferenced here, so it must then be
      // non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The casts are checked only at run time: a view found under an id but of a different type makes
   * bind throw ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static BlockFeedTopicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id first, then breaks out of this labelled block on null; the break skips
    // the return and lands on the throw below, with id naming the first missing view in lookup
    // order. For example, if btnExpand and footerBlockLineSeparator are found but gCenter is not,
    // the break at the gCenter check leaves id equal to R.id.gCenter.
    missingId: {
      id = R.id.btnExpand;
      TextView btnExpand = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.btnExpand);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.footerBlockLineSeparator;
      View footerBlockLineSeparator = ViewBindings.findChildViewById(rootView,
          R.id.footerBlockLineSeparator);
      if (footerBlockLineSeparator == null) {
        break missingId;
      }

      id = R.id.gCenter;
      Guideline gCenter =
          (Guideline) ViewBindings.findChildViewById(rootView,
              R.id.gCenter);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivContextualMenu;
      ImageView ivContextualMenu = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.ivContextualMenu);
      if (ivContextualMenu == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.ivImage);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSupplementary;
      ImageView ivSupplementary = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.ivSupplementary);
      if (ivSupplementary == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.llAttachments);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llFooterBlock;
      LinearLayout llFooterBlock = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.llFooterBlock);
      if (llFooterBlock == null) {
        break missingId;
      }

      id = R.id.llInnerBlocks;
      LinearLayout llInnerBlocks = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.llInnerBlocks);
      if (llInnerBlocks == null) {
        break missingId;
      }

      id = R.id.llLeftActions;
      LinearLayout llLeftActions = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.llLeftActions);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.llModeratorFooter;
      LinearLayout llModeratorFooter = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.llModeratorFooter);
      if (llModeratorFooter == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      LinearLayout llRightActions = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.llRightActions);
      if (llRightActions == null) {
        break missingId;
      }

      id = R.id.moderatorBarBlockLineSeparator;
      View moderatorBarBlockLineSeparator = ViewBindings.findChildViewById(rootView,
          R.id.moderatorBarBlockLineSeparator);
      if (moderatorBarBlockLineSeparator == null) {
        break missingId;
      }

      id = R.id.pvVideo;
      PlayerView pvVideo = (PlayerView) ViewBindings.findChildViewById(rootView,
          R.id.pvVideo);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rlImage;
      ContainerLayout rlImage = (ContainerLayout) ViewBindings.findChildViewById(rootView,
          R.id.rlImage);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.tvDescription);
      if (tvDescription == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so no id is set and this view can never cause the
      // missing-view error; a root that is not a ContainerLayout throws ClassCastException at this
      // cast, before the remaining lookups run.
      ContainerLayout tvMainLayout = (ContainerLayout) rootView;

      id = R.id.tvSupplementary;
      TextView tvSupplementary = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.tvSupplementary);
      if (tvSupplementary == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null.
      return new BlockFeedTopicBinding((ContainerLayout) rootView, btnExpand,
          footerBlockLineSeparator, gCenter, ivContextualMenu, ivImage, ivSupplementary,
          llAttachments, llFooterBlock, llInnerBlocks, llLeftActions, llModeratorFooter,
          llRightActions, moderatorBarBlockLineSeparator, pvVideo, rlImage, tvDescription,
          tvMainLayout, tvSupplementary, tvTime, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message; this local and the label share the name missingId without clashing, because Java
    // keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
