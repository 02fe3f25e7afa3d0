/*
 * Wraps the watermark layout, whose root is a FrameLayout, and exposes it both as the watermark
 * field and as the root. inflate creates the tree, and bind only null-checks and casts the root,
 * with no child lookups.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

public final class WatermarkBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView.
   */
  @NonNull
  public final FrameLayout watermark;

  private WatermarkBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout watermark) {
    this.rootView = rootView;
    this.watermark = watermark;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final FrameLayout getRootView() {
    return rootView;
  }

  public static WatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  public static WatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and then adds the view to parent by hand, so the FrameLayout root
    // is bound; attach needs a non-null parent.
    final View view = inflater.inflate(R.layout.watermark, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return WatermarkBinding.bind(view);
  }

  public static WatermarkBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and end up stored in both fields. A root that
    // is not a FrameLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    FrameLayout watermark = (FrameLayout) rootView;

    return new WatermarkBinding((FrameLayout) rootView, watermark);
  }
}
