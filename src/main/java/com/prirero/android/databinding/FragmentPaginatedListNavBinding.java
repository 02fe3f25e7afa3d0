/*
 * Binds a paginated list screen whose root is a ContainerLayout. inflate builds the layout and
 * passes it to bind. bind finds the list, the progress bar, the included no-data placeholder and
 * the refresh layout, or throws naming the first ID it cannot find. The placeholder view is
 * wrapped in its own NoDataPlaceholderBinding instead of being stored as a plain view.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.watkins.R;

import o.ContainerLayout;
import lib.RefreshLayout;

public final class FragmentPaginatedListNavBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final NoDataPlaceholderBinding noDataLayout;

  @NonNull
  public final RefreshLayout refreshLayout;

  private FragmentPaginatedListNavBinding(@NonNull ContainerLayout rootView,
      @NonNull RecyclerView list, @NonNull ProgressBar loadingProgressBar,
      @NonNull NoDataPlaceholderBinding noDataLayout,
      @NonNull RefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.list = list;
    this.loadingProgressBar = loadingProgressBar;
    this.noDataLayout = noDataLayout;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaginatedListNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaginatedListNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the inflated view itself; attaching, if
    // requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(2131624128, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaginatedListNavBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so when several IDs are missing only the earliest in this
    // sequence is reported.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // Only reached once the view is known to exist. An exception thrown inside this nested bind
      // is not caught here and does not pass through the missingId path below.
      NoDataPlaceholderBinding binding_noDataLayout = NoDataPlaceholderBinding.bind(noDataLayout);

      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A root that is not a ContainerLayout throws ClassCastException here, after every lookup
      // has passed.
      return new FragmentPaginatedListNavBinding((ContainerLayout) rootView, list,
          loadingProgressBar, binding_noDataLayout, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
