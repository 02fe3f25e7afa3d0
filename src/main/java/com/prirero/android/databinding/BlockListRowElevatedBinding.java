/*
 * Wraps a layout whose root is the only bound view: inflate builds it from a layout resource, and
 * bind casts that root into the binding with no child lookups.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import o.ElevatedView;

public final class BlockListRowElevatedBinding {
  @NonNull
  private final ElevatedView rootView;

  private BlockListRowElevatedBinding(@NonNull ElevatedView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ElevatedView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockListRowElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockListRowElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout parameters but not attached; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(2131623993, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListRowElevatedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an ElevatedView.
    return new BlockListRowElevatedBinding((ElevatedView) rootView);
  }
}
