/*
 * Wraps an inflated layout whose root is a ContainerLayout that holds an interactive
 * ContainerLayout and a PlayerView, exposing both as final fields. Both inflate overloads end in
 * bind, and bind can also be given an existing root, so every instance is built there after its
 * children have been found.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.watkins.R;

import o.ContainerLayout;
import lib.PlayerView;

public final class FragmentVirtualSessionPortraitBinding {
  private final ContainerLayout rootView;

  public final ContainerLayout interactiveContainer;

  public final PlayerView livePlayerView;

  /**
   * Private, so bind is the only path to an instance, and both children are already known to be
   * non-null.
   */
  private FragmentVirtualSessionPortraitBinding(ContainerLayout rootView,
      ContainerLayout interactiveContainer, PlayerView livePlayerView) {
    this.rootView = rootView;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final ContainerLayout getRootLayout() {
    return rootView;
  }

  public static FragmentVirtualSessionPortraitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVirtualSessionPortraitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind always receives the layout
    // root, not the parent that attaching inflate would return.
    View root = inflater.inflate(2131624153, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the one-argument overload passes null
      // together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVirtualSessionPortraitBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out leaves id naming the first view that
    // was not found.
    missingId: {
      id = R.id.interactive_container;
      ContainerLayout interactiveContainer = (ContainerLayout) ViewBindings.findChildViewById(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      PlayerView livePlayerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ContainerLayout, otherwise ClassCastException.
      return new FragmentVirtualSessionPortraitBinding((ContainerLayout) rootView,
          interactiveContainer, livePlayerView);
    }
    // Converts the numeric id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
