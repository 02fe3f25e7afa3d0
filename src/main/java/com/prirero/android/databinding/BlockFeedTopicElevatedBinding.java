/*
 * Binds a layout whose only referenced view is its root, an ElevatedView, so no child lookups
 * happen. inflate builds the tree from a fixed layout resource, adds it to a parent only when
 * asked, and passes the root to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import o.ElevatedView;

public final class BlockFeedTopicElevatedBinding implements ViewBinding {
  @NonNull
  private final ElevatedView rootView;

  private BlockFeedTopicElevatedBinding(@NonNull ElevatedView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ElevatedView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockFeedTopicElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFeedTopicElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623984, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFeedTopicElevatedBinding bind(@NonNull View rootView) {
    // The null check is the only validation; a non-null root that is not an ElevatedView fails at
    // the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    return new BlockFeedTopicElevatedBinding((ElevatedView) rootView);
  }
}
