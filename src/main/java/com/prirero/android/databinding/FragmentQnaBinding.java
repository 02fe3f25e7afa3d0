/*
 * Binds a question-and-answer screen under a ContainerLayout root. The screen has a list, an
 * empty-state text and an included row for the answer in progress. inflate builds the layout and
 * calls bind. bind finds each view by ID, wraps the included row in a RowQnaBinding, and throws
 * naming the first missing ID.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class FragmentQnaBinding {
  @NonNull
  private final ContainerLayout rootView;

  /**
   * A nested binding rather than a plain view, so the row's inner views are reached through this
   * field.
   */
  @NonNull
  public final RowQnaBinding answeringNow;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentQnaBinding(@NonNull ContainerLayout rootView, @NonNull RowQnaBinding answeringNow,
      @NonNull TextView emptyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.answeringNow = answeringNow;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQnaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the inflated root itself.
    View root = inflater.inflate(2131624132, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQnaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answering_now;
      View answeringNow = ViewBindings.findChildViewById(rootView, id);
      if (answeringNow == null) {
        break missingId;
      }
      // Runs only once the view exists; any exception from RowQnaBinding.bind passes out of this
      // method uncaught, not through the missingId message.
      RowQnaBinding binding_answeringNow = RowQnaBinding.bind(answeringNow);

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ContainerLayout fails here with ClassCastException, after all lookups
      // have passed.
      return new FragmentQnaBinding((ContainerLayout) rootView, binding_answeringNow, emptyView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No fallback: the screen cannot be bound without every required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
