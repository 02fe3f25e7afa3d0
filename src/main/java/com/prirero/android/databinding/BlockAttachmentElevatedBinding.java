/*
 * Wraps a layout whose root is an ElevatedLayout and binds no child views, so the binding carries
 * only the root, returned by both getRoot and getRootLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import widget.ElevatedLayout;

public final class BlockAttachmentElevatedBinding {
  @NonNull
  private final ElevatedLayout rootView;

  private BlockAttachmentElevatedBinding(@NonNull ElevatedLayout rootView) {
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
  public static BlockAttachmentElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAttachmentElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(2131623974, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAttachmentElevatedBinding bind(@NonNull View rootView) {
    // Nothing is looked up by id here. The only checks are this explicit null test and the cast
    // below, which throws ClassCastException for a root of any other type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockAttachmentElevatedBinding((ElevatedLayout) rootView);
  }
}
