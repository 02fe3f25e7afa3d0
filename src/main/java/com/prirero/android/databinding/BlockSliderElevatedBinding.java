/*
 * Wraps a layout whose only bound view is its ElevatedView root: inflate builds it from a layout
 * resource, and bind wraps that root without looking up any children.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import o.ElevatedView;

public final class BlockSliderElevatedBinding {
  @NonNull
  private final ElevatedView rootView;

  private BlockSliderElevatedBinding(@NonNull ElevatedView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ElevatedView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSliderElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSliderElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout parameters; attaching happens through addView only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(2131624001, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSliderElevatedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a root of any other type.
    return new BlockSliderElevatedBinding((ElevatedView) rootView);
  }
}
