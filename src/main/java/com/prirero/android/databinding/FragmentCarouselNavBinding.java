/*
 * Binds an inflated tree rooted at a RelativeLayout to typed fields for a button container, a
 * circle page indicator, a spinner container, a progress bar, a ViewPager and a toolbar layout.
 * inflate builds the tree from one fixed layout and passes it to bind, which looks up each child
 * in a set order. bind builds the object only when all lookups succeed and otherwise throws,
 * naming the first missing id. Every public field comes from a child lookup, and the root is
 * reached only through getRoot and getRootLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirero.watkins.R;
import com.viewpagerindicator.CirclePageIndicator;

import common.ButtonContainer;
import androidx.viewbinding.ViewBindings;

public final class FragmentCarouselNavBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonContainer buttonContainer;

  @NonNull
  public final CirclePageIndicator circlesIndicator;

  @NonNull
  public final FrameLayout containerWithSpinner;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Delegates to getRootLayout, returning the same RelativeLayout typed as View.
   */
  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private FragmentCarouselNavBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonContainer buttonContainer, @NonNull CirclePageIndicator circlesIndicator,
      @NonNull FrameLayout containerWithSpinner, @NonNull ProgressBar loadingProgressBar,
      @NonNull ViewPager pager, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.circlesIndicator = circlesIndicator;
    this.containerWithSpinner = containerWithSpinner;
    this.loadingProgressBar = loadingProgressBar;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @NonNull
  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentCarouselNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarouselNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a non-null parent still supplies layout params, and
    // addView below attaches when asked.
    View root = inflater.inflate(2131624095, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast only in the final constructor call, so a root that is not a RelativeLayout
   * fails with ClassCastException only after all six lookups have passed.
   */
  @NonNull
  public static FragmentCarouselNavBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each step records its id before the lookup, so breaking out leaves id set to the view that
    // was not found.
    missingId: {
      id = R.id.button_container;
      ButtonContainer buttonContainer = ViewBindings.findChildViewById(rootView, R.id.button_container);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.circles_indicator;
      CirclePageIndicator circlesIndicator = ViewBindings.findChildViewById(rootView, R.id.circles_indicator);
      if (circlesIndicator == null) {
        break missingId;
      }

      id = R.id.container_with_spinner;
      FrameLayout containerWithSpinner = ViewBindings.findChildViewById(rootView, R.id.container_with_spinner);
      if (containerWithSpinner == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, R.id.loading_progressBar);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast here supplies the private root
      // field.
      return new FragmentCarouselNavBinding((RelativeLayout) rootView, buttonContainer,
          circlesIndicator, containerWithSpinner, loadingProgressBar, pager, toolbar);
    }
    // For example, if loading_progressBar is absent, id holds R.id.loading_progressBar, and the
    // message ends with its full name of the form package:id/loading_progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
