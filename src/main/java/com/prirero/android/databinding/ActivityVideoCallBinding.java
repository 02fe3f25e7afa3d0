/*
 * Binds the activity_video_call layout, whose only bound view is its ContainerLayout root; that
 * root is exposed both through getRoot and as videoCallContainer. inflate builds the layout
 * detached and adds it to the parent only when asked.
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

public final class ActivityVideoCallBinding implements ViewBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ContainerLayout videoCallContainer;

  private ActivityVideoCallBinding(@NonNull ContainerLayout rootView,
      @NonNull ContainerLayout videoCallContainer) {
    this.rootView = rootView;
    this.videoCallContainer = videoCallContainer;
  }

  @Override
  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so without this check a null root would produce a binding
    // with null fields; here it fails at once with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ContainerLayout videoCallContainer = (ContainerLayout) rootView;

    return new ActivityVideoCallBinding((ContainerLayout) rootView, videoCallContainer);
  }
}
