/*
 * Wraps the row_loading_state layout, whose only required child is progressBar and whose root is a
 * ContainerLayout. inflate creates the layout and passes its root to bind.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class RowLoadingStateBinding {
  private final ContainerLayout rootView;

  public final ProgressBar progressBar;

  private RowLoadingStateBinding(ContainerLayout rootView,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final ContainerLayout getRootLayout() {
    return rootView;
  }

  public static RowLoadingStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowLoadingStateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching to it happens below, and only when requested.
    View root = inflater.inflate(R.layout.row_loading_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowLoadingStateBinding bind(View rootView) {
    int id;
    // With a single lookup, a break here always reports progressBar's resource name.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ContainerLayout.
      return new RowLoadingStateBinding((ContainerLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
