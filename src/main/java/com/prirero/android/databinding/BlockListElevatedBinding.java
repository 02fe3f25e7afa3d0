/*
 * Wraps a layout whose root is an ElevatedView and which exposes no other views. Both inflate
 * overloads end in bind, which only checks the root for null and casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import o.ElevatedView;

public final class BlockListElevatedBinding implements ViewBinding {
  @NonNull
  private final ElevatedView rootView;

  private BlockListElevatedBinding(@NonNull ElevatedView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ElevatedView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockListElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockListElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added with addView, so parent must then be
    // non-null; otherwise the parent only shapes the root's layout params.
    View root = inflater.inflate(2131623990, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListElevatedBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new BlockListElevatedBinding((ElevatedView) rootView);
  }
}
