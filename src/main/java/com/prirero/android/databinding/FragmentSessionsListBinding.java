/*
 * Holds typed references to the views of one inflated layout, so callers can reach them without
 * repeated lookups. Callers either call inflate, which creates the view tree and hands it to bind,
 * or call bind on a tree they already have. bind finds each required child and fails with the name
 * of the first one that is absent. Otherwise it builds an instance whose final public fields and
 * getRoot are its only outputs.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class FragmentSessionsListBinding {
  /**
   * The same object as containerWithPlaceholder, because bind fills both fields from the one root
   * view it receives.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerWithPlaceholder;

  @NonNull
  public final ExpandableListView list;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * A nested binding built from the view found at this ID, not the view itself.
   */
  @NonNull
  public final NoDataPlaceholderBinding noDataPlaceholderLayout;

  private FragmentSessionsListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerWithPlaceholder, @NonNull ExpandableListView list,
      @NonNull ProgressBar loadingProgressBar,
      @NonNull NoDataPlaceholderBinding noDataPlaceholderLayout) {
    this.rootView = rootView;
    this.containerWithPlaceholder = containerWithPlaceholder;
    this.list = list;
    this.loadingProgressBar = loadingProgressBar;
    this.noDataPlaceholderLayout = noDataPlaceholderLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so that the returned root is always the new layout rather than the
    // parent, while a non-null parent still supplies layout parameters. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(2131624140, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionsListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      // This is the root itself, cast without any lookup, so a root that is not a FrameLayout
      // throws ClassCastException before any ID is checked.
      FrameLayout containerWithPlaceholder = (FrameLayout) rootView;

      id = R.id.list;
      ExpandableListView list = (ExpandableListView) ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_progressBar);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.no_data_placeholder_layout;
      View noDataPlaceholderLayout = ViewBindings.findChildViewById(rootView, R.id.no_data_placeholder_layout);
      if (noDataPlaceholderLayout == null) {
        break missingId;
      }
      NoDataPlaceholderBinding binding_noDataPlaceholderLayout = NoDataPlaceholderBinding.bind(noDataPlaceholderLayout);

      return new FragmentSessionsListBinding((FrameLayout) rootView, containerWithPlaceholder,
          list, loadingProgressBar, binding_noDataPlaceholderLayout);
    }
    // Reached only through a break, so id holds the ID of the first absent view. For example, if
    // list is present and loading_progressBar is absent, the message names loading_progressBar and
    // the placeholder is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
