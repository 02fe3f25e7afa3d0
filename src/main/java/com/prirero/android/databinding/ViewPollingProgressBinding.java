/*
 * Wraps the view_polling_progress layout, whose only view is a ProgressBar root, so the binding
 * exposes just that root. inflate creates the view, and bind null-checks and casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

public final class ViewPollingProgressBinding {
  @NonNull
  private final ProgressBar rootView;

  /**
   * The constructor is private, so only bind builds instances.
   */
  private ViewPollingProgressBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final ProgressBar getRootView() {
    return rootView;
  }

  public static ViewPollingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  public static ViewPollingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the ProgressBar as the value handed to bind; when
    // attachToParent is true it is added to parent by hand, and parent must then be non-null.
    final View view = inflater.inflate(R.layout.view_polling_progress, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return ViewPollingProgressBinding.bind(view);
  }

  public static ViewPollingProgressBinding bind(@NonNull View rootView) {
    // This check is needed because casting null to ProgressBar would succeed silently. A view of
    // another type throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewPollingProgressBinding((ProgressBar) rootView);
  }
}
