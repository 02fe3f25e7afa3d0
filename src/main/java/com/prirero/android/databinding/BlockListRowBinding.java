/*
 * Binds a row layout's views to typed fields. inflate builds the view tree from a layout resource,
 * optionally attaches it, and hands the root to bind. bind looks up each required child by id and
 * either returns a binding holding all of them or throws, naming the first id it could not find.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.BlockImageView;

public final class BlockListRowBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BlockImageView blockRightImage;

  @NonNull
  public final TextView blockSubtitle;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final View colouredSideTag;

  private BlockListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull BlockImageView blockRightImage, @NonNull TextView blockSubtitle,
      @NonNull TextView blockTitle, @NonNull View colouredSideTag) {
    this.rootView = rootView;
    this.blockRightImage = blockRightImage;
    this.blockSubtitle = blockSubtitle;
    this.blockTitle = blockTitle;
    this.colouredSideTag = colouredSideTag;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root the parent's layout parameters without attaching it;
    // attaching, if asked, is the separate addView below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(2131623992, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is set before each one, so a break leaves id holding the
    // first missing view's id; if the image and subtitle exist but the title is absent, id ends as
    // R.id.block_title.
    missingId: {
      id = R.id.block_right_image;
      BlockImageView blockRightImage = ViewBindings.findChildViewById(rootView, id);
      if (blockRightImage == null) {
        break missingId;
      }

      id = R.id.block_subtitle;
      TextView blockSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (blockSubtitle == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.coloured_side_tag;
      View colouredSideTag = ViewBindings.findChildViewById(rootView, id);
      if (colouredSideTag == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout and throws ClassCastException otherwise.
      return new BlockListRowBinding((RelativeLayout) rootView, blockRightImage, blockSubtitle,
          blockTitle, colouredSideTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
