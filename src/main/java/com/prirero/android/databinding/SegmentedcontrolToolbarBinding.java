/*
 * Wraps the segmentedcontrol_toolbar layout, whose root view is itself the SegmentedControl, so
 * the binding holds that single view under two names. inflate creates the tree and passes it to
 * bind, which only checks and casts the root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.SegmentedControl;

public final class SegmentedcontrolToolbarBinding {
  @NonNull
  private final SegmentedControl rootView;

  /**
   * This is the same object as rootView, exposed under the layout's id name.
   */
  @NonNull
  public final SegmentedControl segmentedControl;

  private SegmentedcontrolToolbarBinding(@NonNull SegmentedControl rootView,
      @NonNull SegmentedControl segmentedControl) {
    this.rootView = rootView;
    this.segmentedControl = segmentedControl;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final SegmentedControl getRootView() {
    return rootView;
  }

  public static SegmentedcontrolToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  public static SegmentedcontrolToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so the value returned is the layout
    // root and not the parent. An attachToParent of true needs a non-null parent.
    final View view = inflater.inflate(R.layout.segmentedcontrol_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return SegmentedcontrolToolbarBinding.bind(view);
  }

  public static SegmentedcontrolToolbarBinding bind(@NonNull View rootView) {
    // No child lookup follows, so this check is the only guard against a null argument, because a
    // Java cast lets null through. A root that is not a SegmentedControl throws ClassCastException
    // at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    SegmentedControl segmentedControl = (SegmentedControl) rootView;

    return new SegmentedcontrolToolbarBinding((SegmentedControl) rootView, segmentedControl);
  }
}
