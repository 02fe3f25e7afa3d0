/*
 * Binds a separator layout with one required child: inflate builds the tree from a layout resource
 * and may attach it, and bind finds the separator view by id under the LinearLayout root or throws
 * naming that id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class BlockSeparatorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vSeparator;

  private BlockSeparatorBinding(@NonNull LinearLayout rootView, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.vSeparator = vSeparator;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout parameters only; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(2131623998, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSeparatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vSeparator;
      // There is only one lookup, so a failure here always reports R.id.vSeparator.
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new BlockSeparatorBinding((LinearLayout) rootView, vSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
