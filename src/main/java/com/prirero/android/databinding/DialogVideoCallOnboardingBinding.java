/*
 * Wraps the dialog_video_call_onboarding layout: two floating action buttons and a join button
 * under a LinearLayout root. inflate always inflates the root unattached, adds it to the parent
 * only on request, and then passes it to bind. bind is also usable alone on an already inflated
 * root. It resolves the three children in a fixed order and fails on the first one absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.watkins.R;

/**
 * Typed handles to the camera and microphone toggles chosen before joining a video call.
 */
public final class DialogVideoCallOnboardingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabDisableCamera;

  @NonNull
  public final FloatingActionButton fabMute;

  @NonNull
  public final Button join;

  /**
   * Reachable only through bind, so every field is guaranteed non-null.
   */
  private DialogVideoCallOnboardingBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton fabDisableCamera, @NonNull FloatingActionButton fabMute, @NonNull Button join) {
    this.rootView = rootView;
    this.fabDisableCamera = fabDisableCamera;
    this.fabMute = fabMute;
    this.join = join;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller places it, for example in
    // a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied manually after inflation so that root is always the inflated
    // layout. A true flag needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_video_call_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallOnboardingBinding bind(@NonNull View rootView) {
    // The first missing view is named in the error.
    int id;
    // Breaking out of this block skips the return, leaving in id the identifier that failed to
    // resolve.
    missingId: {
      id = R.id.fab_disable_camera;
      FloatingActionButton fabDisableCamera = rootView.findViewById(id);
      if (fabDisableCamera == null) {
        break missingId;
      }

      id = R.id.fab_mute;
      FloatingActionButton fabMute = rootView.findViewById(id);
      if (fabMute == null) {
        break missingId;
      }

      id = R.id.join;
      Button join = rootView.findViewById(id);
      if (join == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException even when all
      // children exist.
      return new DialogVideoCallOnboardingBinding((LinearLayout) rootView, fabDisableCamera, fabMute, join);
    }
    // For example, if fab_mute is absent the error names that resource and never mentions join,
    // which is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
