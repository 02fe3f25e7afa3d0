/*
 * Binds an item layout rooted in a LinearLayout with a BlockImageView and a TextView. inflate
 * builds the tree from a layout resource and optionally attaches it. bind finds both children by
 * id, returning the binding or throwing a NullPointerException that names the first id not found.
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

import o.BlockImageView;

public final class BlockSelectableItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BlockImageView selectableBlockImageView;

  @NonNull
  public final TextView selectableBlockTextView;

  private BlockSelectableItemBinding(@NonNull LinearLayout rootView,
      @NonNull BlockImageView selectableBlockImageView,
      @NonNull TextView selectableBlockTextView) {
    this.rootView = rootView;
    this.selectableBlockImageView = selectableBlockImageView;
    this.selectableBlockTextView = selectableBlockTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation even when parent is given; parent only supplies layout
    // parameters. addView below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(2131623997, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSelectableItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed; a missing text view with the image present
    // yields a message naming R.id.selectableBlockTextView's resource.
    missingId: {
      id = R.id.selectableBlockImageView;
      BlockImageView selectableBlockImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectableBlockImageView == null) {
        break missingId;
      }

      id = R.id.selectableBlockTextView;
      TextView selectableBlockTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectableBlockTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new BlockSelectableItemBinding((LinearLayout) rootView, selectableBlockImageView,
          selectableBlockTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
