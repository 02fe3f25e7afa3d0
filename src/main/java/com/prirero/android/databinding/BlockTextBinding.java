/*
 * Binds the block_text layout, whose root is a ContainerLayout, to nine typed child references.
 * The inflate overloads build the view tree and hand it to bind. bind resolves each child by id
 * and either returns a filled, immutable binding or throws for the first id it could not find.
 * BlockTextElevatedBinding reuses bind on a nested copy of this layout, so its rules hold there
 * too.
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

import o.ContainerLayout;
import androidx.constraintlayout.widget.Barrier;
import views.ProfileImageView;

public final class BlockTextBinding {
  /**
   * Root of the layout; bind casts the given view to ContainerLayout, so a root of any other type
   * throws ClassCastException.
   */
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final TextView blockBody;

  @NonNull
  public final ProfileImageView blockLeftImage;

  @NonNull
  public final ProfileImageView blockRightImage;

  @NonNull
  public final TextView blockSubtitle;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final ImageView blockTitleImage;

  /**
   * Held as a plain View. bind applies no cast to it, so any view type carrying that id is
   * accepted.
   */
  @NonNull
  public final View colouredSideTag;

  @NonNull
  public final Barrier leftBarrier;

  @NonNull
  public final LinearLayout llTexts;

  /**
   * Returns the ContainerLayout root widened to View.
   */
  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private BlockTextBinding(@NonNull ContainerLayout rootView, @NonNull TextView blockBody,
      @NonNull ProfileImageView blockLeftImage, @NonNull ProfileImageView blockRightImage,
      @NonNull TextView blockSubtitle, @NonNull TextView blockTitle,
      @NonNull ImageView blockTitleImage, @NonNull View colouredSideTag,
      @NonNull Barrier leftBarrier, @NonNull LinearLayout llTexts) {
    this.rootView = rootView;
    this.blockBody = blockBody;
    this.blockLeftImage = blockLeftImage;
    this.blockRightImage = blockRightImage;
    this.blockSubtitle = blockSubtitle;
    this.blockTitle = blockTitle;
    this.blockTitleImage = blockTitleImage;
    this.colouredSideTag = colouredSideTag;
    this.leftBarrier = leftBarrier;
    this.llTexts = llTexts;
  }

  @NonNull
  public final ContainerLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and the view is not
   * attached anywhere.
   */
  @NonNull
  public static BlockTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here. The parent only helps build layout params, and addView does
   * any attaching, so parent must not be null when attachToParent is true.
   */
  @NonNull
  public static BlockTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes id before searching, so a break leaves id naming the first missing view.
   * Resource ids use underscores while fields use camel case: a missing R.id.block_body is
   * reported by its resource name block_body, not as blockBody.
   */
  @NonNull
  public static BlockTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.block_body;
      TextView blockBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockBody == null) {
        break missingId;
      }

      id = R.id.block_left_image;
      ProfileImageView blockLeftImage = (ProfileImageView) ViewBindings.findChildViewById(rootView, id);
      if (blockLeftImage == null) {
        break missingId;
      }

      id = R.id.block_right_image;
      ProfileImageView blockRightImage = (ProfileImageView) ViewBindings.findChildViewById(rootView, id);
      if (blockRightImage == null) {
        break missingId;
      }

      id = R.id.block_subtitle;
      TextView blockSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockSubtitle == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.block_title_image;
      ImageView blockTitleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blockTitleImage == null) {
        break missingId;
      }

      id = R.id.coloured_side_tag;
      View colouredSideTag = ViewBindings.findChildViewById(rootView, id);
      if (colouredSideTag == null) {
        break missingId;
      }

      id = R.id.left_barrier;
      Barrier leftBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.llTexts;
      LinearLayout llTexts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTexts == null) {
        break missingId;
      }

      // All nine lookups succeeded, so every field is non-null.
      return new BlockTextBinding((ContainerLayout) rootView, blockBody, blockLeftImage,
          blockRightImage, blockSubtitle, blockTitle, blockTitleImage, colouredSideTag,
          leftBarrier, llTexts);
    }
    // Gives the readable package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
