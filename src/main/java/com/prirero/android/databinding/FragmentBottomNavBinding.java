/*
 * Binds an inflated tree rooted at a ContainerLayout to typed fields for a bottom navigation view
 * and a CoordinatorLayout, with the root itself exposed as bottomLayoutContainer. inflate builds
 * the tree from one fixed layout and passes it to bind. bind builds the object only when both
 * lookups succeed; otherwise it throws, naming the missing id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.prirero.watkins.R;

import common.BottomNavigation;
import o.ContainerLayout;

public final class FragmentBottomNavBinding {
  @NonNull
  private final ContainerLayout rootView;

  /**
   * Same object as the private root; bind sets it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ContainerLayout bottomLayoutContainer;

  @NonNull
  public final BottomNavigation bottomNavigation;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentBottomNavBinding(@NonNull ContainerLayout rootView,
      @NonNull ContainerLayout bottomLayoutContainer, @NonNull BottomNavigation bottomNavigation,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.bottomLayoutContainer = bottomLayoutContainer;
    this.bottomNavigation = bottomNavigation;
    this.snackbarContainer = snackbarContainer;
  }

  @NonNull
  public final ContainerLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a non-null parent only provides layout params, and addView
    // below attaches when requested.
    View root = inflater.inflate(2131624094, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomNavBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any id is checked.
      ContainerLayout bottomLayoutContainer = (ContainerLayout) rootView;

      id = R.id.bottom_navigation;
      BottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, R.id.bottom_navigation);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, R.id.snackbarContainer);
      if (snackbarContainer == null) {
        break missingId;
      }

      return new FragmentBottomNavBinding((ContainerLayout) rootView, bottomLayoutContainer,
          bottomNavigation, snackbarContainer);
    }
    // For example, if snackbarContainer is missing, id still holds R.id.snackbarContainer, and the
    // message carries its full name of the form package:id/snackbarContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
