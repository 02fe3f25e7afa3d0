/*
 * Binds a full-screen video layout's four children, a progress bar, a PlayerView and two volume
 * icons, to final fields. inflate loads the layout and delegates to bind. bind finds each child in
 * turn and throws, naming the first absent id, before any instance is built.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import lib.PlayerView;

public final class FragmentFeedVideoFullscreenBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PlayerView pvFullScreen;

  @NonNull
  public final ImageView volumeOff;

  @NonNull
  public final ImageView volumeOn;

  /**
   * The layout's root, which bind casts to FrameLayout after all four children are found.
   */
  @NonNull
  private final FrameLayout rootView;

  private FragmentFeedVideoFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull PlayerView pvFullScreen,
      @NonNull ImageView volumeOff, @NonNull ImageView volumeOn) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.pvFullScreen = pvFullScreen;
    this.volumeOff = volumeOff;
    this.volumeOn = volumeOn;
  }

  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that inflate returns the root view itself; attachToParent is honored
    // by the addView call below.
    View root = inflater.inflate(2131624111, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedVideoFullscreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // id is reassigned before each lookup, so the failure path after the block can name the view
    // that was not found.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pvFullScreen;
      // PlayerView comes from the lib package; the layout must declare that class or a subclass at
      // this id, or the cast throws ClassCastException.
      PlayerView pvFullScreen = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (pvFullScreen == null) {
        break missingId;
      }

      id = R.id.volumeOff;
      ImageView volumeOff = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeOff == null) {
        break missingId;
      }

      id = R.id.volumeOn;
      ImageView volumeOn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeOn == null) {
        break missingId;
      }

      return new FragmentFeedVideoFullscreenBinding((FrameLayout) rootView, progressBar, pvFullScreen,
          volumeOff, volumeOn);
    }
    // For a missing volumeOn, the resource name ends in id/volumeOn and is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
