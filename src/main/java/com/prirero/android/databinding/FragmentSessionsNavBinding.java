/*
 * Gives typed access to six named views in an inflated layout whose root is a LinearLayout.
 * inflate builds the tree from a fixed layout ID and passes the new root to bind, and bind can
 * also be called on an existing tree. bind checks the views in declaration order, stops at the
 * first absent one and throws with its resource name. Otherwise it returns an instance whose
 * fields never change.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirero.android.ui.views.agenda.TitlePageIndicator;
import com.prirero.watkins.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSessionsNavBinding {
  /**
   * Readable only through getRoot; unlike the public fields it is not found by ID but is the view
   * passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final FrameLayout containerWithSpinner;

  /**
   * The field type is the project's own TitlePageIndicator, so the cast in bind needs the view at
   * this ID to be that class or a subclass.
   */
  @NonNull
  public final TitlePageIndicator indicator;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ViewPager sessionsPager;

  @NonNull
  public final LinearLayout toolbar;

  private FragmentSessionsNavBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull FrameLayout containerWithSpinner,
      @NonNull TitlePageIndicator indicator, @NonNull ProgressBar loadingProgressBar,
      @NonNull ViewPager sessionsPager, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.containerWithSpinner = containerWithSpinner;
    this.indicator = indicator;
    this.loadingProgressBar = loadingProgressBar;
    this.sessionsPager = sessionsPager;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionsNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionsNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching happens afterwards through
    // addView, so the same root reaches bind in both cases. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(2131624141, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionsNavBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.button_container);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.container_with_spinner;
      FrameLayout containerWithSpinner = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.container_with_spinner);
      if (containerWithSpinner == null) {
        break missingId;
      }

      id = R.id.indicator;
      TitlePageIndicator indicator = (TitlePageIndicator) ViewBindings.findChildViewById(rootView, R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_progressBar);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.sessions_pager;
      ViewPager sessionsPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.sessions_pager);
      if (sessionsPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast throws ClassCastException if the
      // root view is not a LinearLayout.
      return new FragmentSessionsNavBinding((LinearLayout) rootView, buttonContainer,
          containerWithSpinner, indicator, loadingProgressBar, sessionsPager, toolbar);
    }
    // For example, when sessions_pager is absent, id equals R.id.sessions_pager here and the
    // message ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
