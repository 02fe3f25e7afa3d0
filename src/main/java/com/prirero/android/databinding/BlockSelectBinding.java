/*
 * Binds a selectable block row rooted in a RelativeLayout. inflate builds the tree from a layout
 * resource and optionally attaches it. bind resolves a divider, an icon and a text view by id,
 * returning the binding or throwing with the first missing id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class BlockSelectBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View selectBlockDivider;

  @NonNull
  public final ImageView selectBlockIcon;

  @NonNull
  public final TextView selectBlockText;

  private BlockSelectBinding(@NonNull RelativeLayout rootView, @NonNull View selectBlockDivider,
      @NonNull ImageView selectBlockIcon, @NonNull TextView selectBlockText) {
    this.rootView = rootView;
    this.selectBlockDivider = selectBlockDivider;
    this.selectBlockIcon = selectBlockIcon;
    this.selectBlockText = selectBlockText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for its layout parameters but not attached; addView attaches it when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(2131623995, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSelectBinding bind(@NonNull View rootView) {
    int id;
    // The order divider, icon, text decides which id is reported when several are missing: the
    // first one in that order.
    missingId: {
      id = R.id.selectBlockDivider;
      View selectBlockDivider = ViewBindings.findChildViewById(rootView, id);
      if (selectBlockDivider == null) {
        break missingId;
      }

      id = R.id.selectBlockIcon;
      ImageView selectBlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectBlockIcon == null) {
        break missingId;
      }

      id = R.id.selectBlockText;
      TextView selectBlockText = ViewBindings.findChildViewById(rootView, id);
      if (selectBlockText == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout and throws ClassCastException otherwise.
      return new BlockSelectBinding((RelativeLayout) rootView, selectBlockDivider, selectBlockIcon,
          selectBlockText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
