/*
 * Binds the block_toggle_elevated layout, which exposes no child views, only its RootView root.
 * The inflate overloads create the layout and bind wraps the root after a null check.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import views.RootView;

public final class BlockToggleElevatedBinding {
  @NonNull
  private final RootView rootView;

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private BlockToggleElevatedBinding(@NonNull RootView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public final RootView getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockToggleElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockToggleElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_toggle_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockToggleElevatedBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this explicit null check and the cast to
    // RootView, which throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockToggleElevatedBinding((RootView) rootView);
  }
}
