/*
 * Binds a tree rooted in a ContainerLayout to its play ImageView, loading ProgressBar, title
 * TextView and PlayerView. inflate builds the tree and hands it to bind. bind finds the four child
 * views by ID in a fixed order and throws a NullPointerException naming the first one that is
 * absent. The binding keeps only these references and holds no other state.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ContainerLayout;
import lib.PlayerView;

public final class FragmentMediaNavBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ImageView iconPlay;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView mediaTitle;

  @NonNull
  public final PlayerView playerView;

  private FragmentMediaNavBinding(@NonNull ContainerLayout rootView, @NonNull ImageView iconPlay,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView mediaTitle,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.iconPlay = iconPlay;
    this.loadingProgressBar = loadingProgressBar;
    this.mediaTitle = mediaTitle;
    this.playerView = playerView;
  }

  /**
   * Returns the root that was passed to bind, cast to ContainerLayout.
   */
  @NonNull
  public final ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The optional attach happens below, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131624122, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaNavBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // For example, if icon_play exists but loading_progressBar does not, the block breaks with
      // id equal to R.id.loading_progressBar, and media_title and player_view are never searched.
      id = R.id.icon_play;
      ImageView iconPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.media_title;
      TextView mediaTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast to ContainerLayout runs only after all four lookups succeed, so a root of the
      // wrong type shows up as ClassCastException and not as the missing-view message.
      return new FragmentMediaNavBinding((ContainerLayout) rootView, iconPlay, loadingProgressBar,
          mediaTitle, playerView);
    }
    // id is the last ID assigned before the break, which is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
