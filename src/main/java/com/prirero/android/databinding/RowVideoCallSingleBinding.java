/*
 * Binds a single-participant video row with a ContainerLayout root to four children: an active
 * frame, a name, a short name and a VideoContainer. inflate produces the view tree and passes it
 * to bind. bind resolves the four IDs in order and constructs the binding only when every lookup
 * succeeds. The first missing child stops the search and is named in a NullPointerException, so
 * partial bindings are never returned.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ContainerLayout;
import o.VideoContainer;

public final class RowVideoCallSingleBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final FrameLayout active;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView shortName;

  /**
   * bind obtains this field by casting the view found at video_container to VideoContainer, so
   * that ID must belong to a view of that class or the cast throws ClassCastException.
   */
  @NonNull
  public final VideoContainer videoContainer;

  private RowVideoCallSingleBinding(@NonNull ContainerLayout rootView, @NonNull FrameLayout active,
      @NonNull TextView name, @NonNull TextView shortName,
      @NonNull VideoContainer videoContainer) {
    this.rootView = rootView;
    this.active = active;
    this.name = name;
    this.shortName = shortName;
    this.videoContainer = videoContainer;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final ContainerLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowVideoCallSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoCallSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row itself. When attachToParent is true, the row is
    // attached afterwards, and parent must then be non-null.
    View root = inflater.inflate(2131624399, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoCallSingleBinding bind(@NonNull View rootView) {
    // ID of the first missing child view, used in the error message.
    int id = R.id.active;
    // Lookups go active, name, short_name, video_container. For example, if name is missing, id
    // becomes R.id.name and the last two lookups never happen.
    FrameLayout active = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.active);
    if (active != null) {
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
      if (name != null) {
        TextView shortName = (TextView) ViewBindings.findChildViewById(rootView, R.id.short_name);
        if (shortName != null) {
          VideoContainer videoContainer = (VideoContainer) ViewBindings.findChildViewById(rootView,
              R.id.video_container);
          if (videoContainer != null) {
            return new RowVideoCallSingleBinding((ContainerLayout) rootView, active, name,
                shortName, videoContainer);
          }
          id = R.id.video_container;
        } else {
          id = R.id.short_name;
        }
      } else {
        id = R.id.name;
      }
    }
    // The message carries the resource name of the missing ID, such as one ending in
    // id/short_name, which makes the failing child readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
