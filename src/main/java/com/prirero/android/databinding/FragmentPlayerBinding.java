/*
 * Gives typed access to a player screen's mute button, player view and toolbar under a
 * ContainerLayout root. inflate creates the layout and always finishes in bind. bind finds the
 * three children in order and builds the binding, or throws a NullPointerException naming the
 * first missing ID.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.prirero.watkins.R;

import o.ContainerLayout;
import lib.PlayerView;

public final class FragmentPlayerBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final Button buttonMutePlayer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPlayerBinding(@NonNull ContainerLayout rootView,
      @NonNull Button buttonMutePlayer, @NonNull PlayerView playerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonMutePlayer = buttonMutePlayer;
    this.playerView = playerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the inflated view and not parent.
    View root = inflater.inflate(2131624129, parent, false);
    if (attachToParent) {
      // The view is attached only after inflation; a null parent with attachToParent true throws
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error path can name the ID whose lookup failed.
    int id;
    missingId: {
      id = R.id.button_mute_player;
      Button buttonMutePlayer = ViewBindings.findChildViewById(rootView, id);
      if (buttonMutePlayer == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ContainerLayout; any other type fails with
      // ClassCastException.
      return new FragmentPlayerBinding((ContainerLayout) rootView, buttonMutePlayer, playerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No fallback: a layout lacking any of the three views cannot be bound at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
