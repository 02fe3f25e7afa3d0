/*
 * Binds a layout whose FrameLayout root holds a RecyclerView, a ProgressBar and a RefreshLayout.
 * inflate creates the tree and delegates to bind. bind resolves the three views by ID in turn and
 * throws naming the first absent one; otherwise it returns an instance that holds them as final
 * public fields.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.watkins.R;

import o.RefreshLayout;

public final class FragmentSpotmanMenuBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as the imported RefreshLayout, so the view at this ID must be that class or a subclass,
   * or the cast in bind throws.
   */
  @NonNull
  public final RefreshLayout refreshLayout;

  private FragmentSpotmanMenuBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView content, @NonNull ProgressBar progressBar,
      @NonNull RefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.content = content;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpotmanMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpotmanMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(2131624143, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpotmanMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      RecyclerView content = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = (RefreshLayout) ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      // Runs only if all three lookups returned non-null. The root cast fails with
      // ClassCastException when the root is not a FrameLayout.
      return new FragmentSpotmanMenuBinding((FrameLayout) rootView, content, progressBar,
          refreshLayout);
    }
    // id still holds the ID whose lookup failed, for example R.id.refreshLayout when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
