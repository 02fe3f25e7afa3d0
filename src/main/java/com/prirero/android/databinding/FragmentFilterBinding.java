/*
 * Binds a filter screen layout, whose root is a ConstraintLayout, to fields for that root, an
 * ExpandableListView and a loading ProgressBar. bind takes the root as one field directly and
 * finds the other two by id, throwing with the first missing id's resource name.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentFilterBinding {
  /**
   * The same object as rootView: bind assigns the root itself here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout filtersCL;

  @NonNull
  public final ExpandableListView filtersList;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  private final ConstraintLayout rootView;

  private FragmentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filtersCL, @NonNull ExpandableListView filtersList,
      @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.filtersCL = filtersCL;
    this.filtersList = filtersList;
    this.loadingProgressBar = loadingProgressBar;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not parent, is returned and bound; the addView below
    // performs any attachment.
    View root = inflater.inflate(2131624112, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // No lookup and no null check are needed, since the root cannot be missing. A root that is
      // not a ConstraintLayout throws ClassCastException before any child is searched.
      ConstraintLayout filtersCL = (ConstraintLayout) rootView;

      id = R.id.filters_list;
      ExpandableListView filtersList = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      return new FragmentFilterBinding((ConstraintLayout) rootView, filtersCL, filtersList,
          loadingProgressBar);
    }
    // id is always assigned before it is read here, because the block is left without returning
    // only by a break that follows a lookup that set id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
