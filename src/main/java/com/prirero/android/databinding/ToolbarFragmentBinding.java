/*
 * Wraps the toolbar_fragment layout, whose root is an appcompat Toolbar, and exposes it both as
 * mainToolbar and as the root. bind only checks and casts the root, since there are no children to
 * look up.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.prirero.watkins.R;

public final class ToolbarFragmentBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Refers to the same Toolbar object as rootView.
   */
  @NonNull
  public final Toolbar mainToolbar;

  private ToolbarFragmentBinding(@NonNull Toolbar rootView, @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final Toolbar getRootView() {
    return rootView;
  }

  public static ToolbarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  public static ToolbarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand after inflating with attach false, so the Toolbar itself
    // is what gets bound; attach needs a non-null parent.
    final View view = inflater.inflate(R.layout.toolbar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return ToolbarFragmentBinding.bind(view);
  }

  public static ToolbarFragmentBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because the cast alone accepts null. A root of another type
    // throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    Toolbar mainToolbar = (Toolbar) rootView;

    return new ToolbarFragmentBinding((Toolbar) rootView, mainToolbar);
  }
}
