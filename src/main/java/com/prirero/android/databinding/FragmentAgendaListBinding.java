/*
 * Binds a layout whose ContainerLayout root also serves as containerWithPlaceholder, with a
 * no-data description and image, a progress bar and a recycler view inside it. Callers go through
 * inflate or call bind on an existing root. bind resolves the four children in order and throws at
 * the first absent one. Because the root field and containerWithPlaceholder hold the same object,
 * changes made through either affect the same view.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class FragmentAgendaListBinding {
  private final ContainerLayout rootView;

  public final ContainerLayout containerWithPlaceholder;

  public final TextView noDataDescription;

  public final ImageView noDataImage;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  private FragmentAgendaListBinding(ContainerLayout rootView,
      ContainerLayout containerWithPlaceholder, TextView noDataDescription,
      ImageView noDataImage, ProgressBar progressBar,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerWithPlaceholder = containerWithPlaceholder;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final ContainerLayout getRootLayout() {
    return rootView;
  }

  public static FragmentAgendaListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given false, so the root is returned detached unless attachToParent asks for
   * addView. That call needs a non-null parent.
   */
  public static FragmentAgendaListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624086, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned only by the four lookups, and every break follows one of them, so id is always
   * set when the throw below runs.
   */
  public static FragmentAgendaListBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails here with
      // ClassCastException, ahead of any missing-view check.
      ContainerLayout containerWithPlaceholder = (ContainerLayout) rootView;

      id = R.id.noDataDescription;
      TextView noDataDescription = ViewBindings.findChildViewById(rootView, id);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as containerWithPlaceholder.
      return new FragmentAgendaListBinding((ContainerLayout) rootView, containerWithPlaceholder,
          noDataDescription, noDataImage, progressBar, recyclerView);
    }
    // For example, a layout lacking recyclerView but holding the other three children reaches here
    // with id equal to R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
