/*
 * Binds a smaller tree rooted at a ContainerLayout that must hold just two views, a container and
 * a player. They are found by the same ids FragmentVirtualSessionBinding uses for its fields of
 * these names. Objects come from inflate, then bind, then the private constructor, or from bind
 * alone on an existing tree. A missing view ends in a NullPointerException naming its resource.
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

public final class FragmentVirtualSessionLandBinding implements ViewBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ContainerLayout interactiveContainer;

  @NonNull
  public final PlayerView livePlayerView;

  private FragmentVirtualSessionLandBinding(@NonNull ContainerLayout rootView,
      @NonNull ContainerLayout interactiveContainer, @NonNull PlayerView livePlayerView) {
    this.rootView = rootView;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
  }

  @Override
  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(2131624151, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are absent only interactive_container is named.
      id = R.id.interactive_container;
      ContainerLayout interactiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      PlayerView livePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      // Casts the root to ContainerLayout. A root of any other class throws ClassCastException.
      return new FragmentVirtualSessionLandBinding((ContainerLayout) rootView, interactiveContainer,
          livePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
