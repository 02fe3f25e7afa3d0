/*
 * Binds a layout rooted in a LinearLayout that holds a RecyclerView and a title TextView. inflate
 * creates the tree from a layout resource and may attach it. bind then finds both children by id
 * and builds the binding, or throws naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.watkins.R;


public final class BlockSelectListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView selectableBlockListRecyclerView;

  @NonNull
  public final TextView selectableBlockListTitle;

  private BlockSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView selectableBlockListRecyclerView,
      @NonNull TextView selectableBlockListTitle) {
    this.rootView = rootView;
    this.selectableBlockListRecyclerView = selectableBlockListRecyclerView;
    this.selectableBlockListTitle = selectableBlockListTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root gets its layout parameters, but attaching is left to the
    // addView below; a true attachToParent with a null parent fails there.
    View root = inflater.inflate(2131623996, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSelectListBinding bind(@NonNull View rootView) {
    int id;
    // The recycler view is checked before the title, so if both are missing, the message names the
    // recycler view's id.
    missingId: {
      id = R.id.selectableBlockListRecyclerView;
      RecyclerView selectableBlockListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectableBlockListRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectableBlockListTitle;
      TextView selectableBlockListTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectableBlockListTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new BlockSelectListBinding((LinearLayout) rootView, selectableBlockListRecyclerView,
          selectableBlockListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
