/*
 * Wraps the view_player_controls_empty layout, which exposes no child views, so the binding holds
 * only its ContainerLayout root. inflate creates the view, and bind null-checks and casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class ViewPlayerControlsEmptyBinding {
  @NonNull
  private final ContainerLayout rootView;

  /**
   * The constructor is private, so instances come only from bind.
   */
  private ViewPlayerControlsEmptyBinding(@NonNull ContainerLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final ContainerLayout getRootView() {
    return rootView;
  }

  public static ViewPlayerControlsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  public static ViewPlayerControlsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and then calls addView, so bind receives the layout root instead
    // of parent; attachToParent true requires a non-null parent.
    final View view = inflater.inflate(R.layout.view_player_controls_empty, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return ViewPlayerControlsEmptyBinding.bind(view);
  }

  public static ViewPlayerControlsEmptyBinding bind(@NonNull View rootView) {
    // A cast lets null through, so this explicit check makes a null argument throw
    // NullPointerException. A root that is not a ContainerLayout throws ClassCastException at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewPlayerControlsEmptyBinding((ContainerLayout) rootView);
  }
}
