/*
 * Binds the views of the activity_prirero layout, whose root is an ActivityRootLayout. bind checks
 * four required children in a fixed order: the bottom navigation container, the in-app
 * notification CoordinatorLayout, the main ContainerLayout and the watermark. It wraps the
 * watermark view in its own WatermarkBinding, so callers reach the watermark's children through
 * that nested binding. inflate builds the layout detached and adds it to the parent only when
 * asked.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.prirero.watkins.R;

import common.ActivityRootLayout;
import o.ContainerLayout;

/**
 * Binding for activity_prirero. activityContainer is the same object as the root.
 */
public final class ActivityPrireroBinding implements ViewBinding {
  @NonNull
  private final ActivityRootLayout rootView;

  @NonNull
  public final ActivityRootLayout activityContainer;

  @NonNull
  public final FragmentContainerView flBottomNavigation;

  @NonNull
  public final CoordinatorLayout inAppNotificationCoordinatorLayout;

  @NonNull
  public final ContainerLayout mainConstraintLayout;

  @NonNull
  public final WatermarkBinding watermark;

  private ActivityPrireroBinding(@NonNull ActivityRootLayout rootView,
      @NonNull ActivityRootLayout activityContainer,
      @NonNull FragmentContainerView flBottomNavigation,
      @NonNull CoordinatorLayout inAppNotificationCoordinatorLayout,
      @NonNull ContainerLayout mainConstraintLayout, @NonNull WatermarkBinding watermark) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.flBottomNavigation = flBottomNavigation;
    this.inAppNotificationCoordinatorLayout = inAppNotificationCoordinatorLayout;
    this.mainConstraintLayout = mainConstraintLayout;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public ActivityRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrireroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrireroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; calling with attachToParent true and a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_prirero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrireroBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    ActivityRootLayout activityRootLayout = (ActivityRootLayout) rootView;
    int id;
    // A break from this labelled block jumps to the error path with id set to the lookup that
    // returned null. For example, a layout that lacks the watermark reports R.id.watermark even
    // though the first three children were found.
    missingId: {
      id = R.id.flBottomNavigation;
      FragmentContainerView flBottomNavigation =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (flBottomNavigation == null) {
        break missingId;
      }

      id = R.id.inAppNotificationCoordinatorLayout;
      CoordinatorLayout inAppNotificationCoordinatorLayout =
          (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.main_constraint_layout;
      ContainerLayout mainConstraintLayout =
          (ContainerLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.watermark;
      // Kept as a plain View, because the binding exposes it only through a WatermarkBinding.
      View watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }
      // Built only after the watermark view is known to exist, so the nested bind never receives
      // null.
      WatermarkBinding binding_watermark = WatermarkBinding.bind(watermark);

      return new ActivityPrireroBinding((ActivityRootLayout) rootView, activityRootLayout,
          flBottomNavigation, inAppNotificationCoordinatorLayout, mainConstraintLayout,
          binding_watermark);
    }
    // getResourceName gives the full package:type/entry form of the id, such as a name ending in
    // id/watermark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
