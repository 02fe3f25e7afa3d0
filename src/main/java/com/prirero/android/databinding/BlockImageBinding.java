/*
 * Binds a RelativeLayout-rooted block holding a BlockImageView and a title TextView. inflate
 * builds the tree from a fixed layout resource, attaches it only on request, and calls bind. bind
 * looks both views up by id and, at the first absent one, throws a NullPointerException carrying
 * that id's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.prirero.watkins.R;

import o.BlockImageView;

public final class BlockImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BlockImageView blockImage;

  @NonNull
  public final TextView blockTitle;

  private BlockImageBinding(@NonNull RelativeLayout rootView, @NonNull BlockImageView blockImage,
      @NonNull TextView blockTitle) {
    this.rootView = rootView;
    this.blockImage = blockImage;
    this.blockTitle = blockTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if any, is passed for layout params only; addView below does the attaching, so the
    // layout root, not the parent, reaches bind.
    View root = inflater.inflate(2131623987, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The order matters only for the error: with both views absent, id is left at R.id.block_image
    // when the break fires, so that id is reported.
    missingId: {
      id = R.id.block_image;
      BlockImageView blockImage = (BlockImageView) ViewBindings.findChildViewById(rootView,
          R.id.block_image);
      if (blockImage == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.block_title);
      if (blockTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even when
      // both children were found.
      return new BlockImageBinding((RelativeLayout) rootView, blockImage, blockTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
