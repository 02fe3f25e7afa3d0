/*
 * Wraps the view_clapping_button layout, which is a single MaterialButton root with no named
 * children, so the binding exposes only that root. inflate passes the new view to bind, which
 * null-checks and casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.prirero.watkins.R;

public final class ViewClappingButtonBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * rootView is the only field. The constructor is private, so only bind creates instances.
   */
  private ViewClappingButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final MaterialButton getRootView() {
    return rootView;
  }

  public static ViewClappingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  public static ViewClappingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView makes sure the button, not the parent,
    // reaches bind; attachToParent true needs a non-null parent.
    final View view = inflater.inflate(R.layout.view_clapping_button, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return ViewClappingButtonBinding.bind(view);
  }

  public static ViewClappingButtonBinding bind(@NonNull View rootView) {
    // A Java cast lets null through, so this check is what turns a null argument into
    // NullPointerException. A view that is not a MaterialButton throws ClassCastException at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewClappingButtonBinding((MaterialButton) rootView);
  }
}
