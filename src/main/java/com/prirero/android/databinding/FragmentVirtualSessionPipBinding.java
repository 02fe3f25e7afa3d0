/*
 * Binds the smallest of these trees: a ContainerLayout root and one required player view. It uses
 * the live_player_view id that FragmentVirtualSessionBinding and FragmentVirtualSessionLandBinding
 * also use. With a single lookup, the only failures are that view being absent, which throws with
 * its resource name, or a root that is not a ContainerLayout.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.watkins.R;

import o.ContainerLayout;
import lib.PlayerView;

public final class FragmentVirtualSessionPipBinding implements ViewBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final PlayerView livePlayerView;

  private FragmentVirtualSessionPipBinding(@NonNull ContainerLayout rootView,
      @NonNull PlayerView livePlayerView) {
    this.rootView = rootView;
    this.livePlayerView = livePlayerView;
  }

  @Override
  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionPipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionPipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout parameters only. When attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(2131624152, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionPipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.live_player_view;
      PlayerView livePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      // The root must be a ContainerLayout, or this cast throws ClassCastException.
      return new FragmentVirtualSessionPipBinding((ContainerLayout) rootView, livePlayerView);
    }
    // Only live_player_view can reach this point, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
