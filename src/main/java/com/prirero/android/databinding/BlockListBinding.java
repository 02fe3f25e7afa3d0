/*
 * Gives typed access to a RelativeLayout-rooted list block: a right button, a title TextView and
 * the LinearLayout listRowBlocksContainer. inflate creates the tree from a fixed layout resource
 * and passes it to bind. bind takes the root itself as blockListContainer, then looks up the other
 * three views by id in order and throws a NullPointerException naming the first one missing.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.watkins.R;


public final class BlockListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set to the root in bind rather than found by id, so it is never null and is the same
   * RelativeLayout that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout blockListContainer;

  @NonNull
  public final Button blockRightButton;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final LinearLayout listRowBlocksContainer;

  private BlockListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout blockListContainer, @NonNull Button blockRightButton,
      @NonNull TextView blockTitle, @NonNull LinearLayout listRowBlocksContainer) {
    this.rootView = rootView;
    this.blockListContainer = blockListContainer;
    this.blockRightButton = blockRightButton;
    this.blockTitle = blockTitle;
    this.listRowBlocksContainer = listRowBlocksContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false, so the returned view is the layout root; the parent, if given,
    // only shapes its layout params.
    View root = inflater.inflate(2131623989, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root cast comes first, before any id is set, so a root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view error.
      RelativeLayout blockListContainer = (RelativeLayout) rootView;

      id = R.id.block_right_button;
      Button blockRightButton = (Button) ViewBindings.findChildViewById(rootView,
          R.id.block_right_button);
      if (blockRightButton == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.block_title);
      if (blockTitle == null) {
        break missingId;
      }

      // This is the last lookup: if the button and the title are found but this view is absent, id
      // is R.id.list_row_blocks_container when the break reaches the throw.
      id = R.id.list_row_blocks_container;
      LinearLayout listRowBlocksContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.list_row_blocks_container);
      if (listRowBlocksContainer == null) {
        break missingId;
      }

      return new BlockListBinding((RelativeLayout) rootView, blockListContainer, blockRightButton,
          blockTitle, listRowBlocksContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
