/*
 * Wraps an ElevatedLayout root without binding any child views, so the binding exists only to
 * inflate that layout and hand back its root through getRoot or getRootLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import widget.ElevatedLayout;

public final class BlockElevatingContainerBinding {
  @NonNull
  private final ElevatedLayout rootView;

  private BlockElevatingContainerBinding(@NonNull ElevatedLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final ElevatedLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static BlockElevatingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockElevatingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the ElevatedLayout root;
    // attaching is done by addView only when requested.
    View root = inflater.inflate(2131623978, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockElevatingContainerBinding bind(@NonNull View rootView) {
    // No child ids are checked, so this null test and the cast below are the only failure points;
    // a non-ElevatedLayout root throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockElevatingContainerBinding((ElevatedLayout) rootView);
  }
}
