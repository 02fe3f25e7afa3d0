/*
 * Binds an inflated layout whose root is a RelativeLayout to four typed fields: a button
 * container, a progress bar, a toolbar and the root itself under a second name. inflate creates
 * the tree and passes it to bind. bind looks up the three child views in order and returns the
 * binding only when all are present; otherwise it throws naming the first missing id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ButtonContainerView;

public final class FragmentDocumentNavBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonContainerView buttonContainer;

  /**
   * Holds the same object as rootView, so getRoot and this field return the same view.
   */
  @NonNull
  public final RelativeLayout containerWithSpinner;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final LinearLayout toolbar;

  private FragmentDocumentNavBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonContainerView buttonContainer,
      @NonNull RelativeLayout containerWithSpinner, @NonNull ProgressBar loadingProgressBar,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.containerWithSpinner = containerWithSpinner;
    this.loadingProgressBar = loadingProgressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is handled separately so the result
    // is always the inflated root.
    View root = inflater.inflate(2131624100, parent, false);
    // attachToParent true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentNavBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path can name the one that failed. The spinner
    // container step sets no id, because it cannot fail as a missing view.
    missingId: {
      id = R.id.button_container;
      ButtonContainerView buttonContainer = (ButtonContainerView) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // The root view itself is the spinner container.
      RelativeLayout containerWithSpinner = (RelativeLayout) rootView;

      // If this lookup fails, id now names the progress bar, even though the step before it set no
      // id.
      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout twice, once above and once here. A root of another type
      // throws ClassCastException at the first cast, before the remaining lookups run.
      return new FragmentDocumentNavBinding((RelativeLayout) rootView, buttonContainer,
          containerWithSpinner, loadingProgressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
