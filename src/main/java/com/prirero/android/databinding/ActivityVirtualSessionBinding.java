/*
 * Binds the activity_virtual_session layout, which needs no child lookups; its ContainerLayout
 * root serves both as getRoot and as virtualSessionContainer. inflate builds the layout detached
 * and attaches it to the parent only on request.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class ActivityVirtualSessionBinding implements ViewBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ContainerLayout virtualSessionContainer;

  private ActivityVirtualSessionBinding(@NonNull ContainerLayout rootView,
      @NonNull ContainerLayout virtualSessionContainer) {
    this.rootView = rootView;
    this.virtualSessionContainer = virtualSessionContainer;
  }

  @Override
  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it has to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_virtual_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualSessionBinding bind(@NonNull View rootView) {
    // A null cast would pass without error and leave both fields null, so a null root is rejected
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ContainerLayout virtualSessionContainer = (ContainerLayout) rootView;

    return new ActivityVirtualSessionBinding((ContainerLayout) rootView, virtualSessionContainer);
  }
}
