/*
 * Binds a profile row whose root is a FrameLayout. The row has a background image, an overlay
 * view, a ProfileImage, and title and subtitle text. The inflate methods create the view and pass
 * it to bind. bind resolves five children by ID in a fixed order and exposes the root both as
 * getRoot and as profileContainer. The first child that cannot be found makes bind throw a
 * NullPointerException with that child's resource name.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ProfileImage;

public final class RowSpotmanNewProfileBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final ProfileImage image;

  @NonNull
  public final FrameLayout profileContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowSpotmanNewProfileBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull View backgroundOverlay,
      @NonNull ProfileImage image, @NonNull FrameLayout profileContainer,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundOverlay = backgroundOverlay;
    this.image = image;
    this.profileContainer = profileContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpotmanNewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpotmanNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so bind receives the FrameLayout
    // root. If attachToParent is true, the addView below attaches it and then requires a non-null
    // parent.
    View root = inflater.inflate(2131624390, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpotmanNewProfileBinding bind(@NonNull View rootView) {
    // id tracks the ID currently being searched for, so that the throw after the block can name
    // it.
    int id;
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, R.id.backgroundImage);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.backgroundOverlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, R.id.backgroundOverlay);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.image;
      // The generic result is cast to ProfileImage on assignment. A view with this ID of a
      // different type causes ClassCastException, not the missing-ID error.
      ProfileImage image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      // profileContainer is the root itself, not a looked-up child, so id is left unchanged. A
      // root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout profileContainer = (FrameLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // rootView and profileContainer are the same FrameLayout, so getRoot and profileContainer
      // return the same object.
      return new RowSpotmanNewProfileBinding((FrameLayout) rootView, backgroundImage,
          backgroundOverlay, image, profileContainer, subtitle, title);
    }
    // Reports the first missing ID by resource name. For example, if backgroundOverlay and title
    // are both absent, only backgroundOverlay appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
