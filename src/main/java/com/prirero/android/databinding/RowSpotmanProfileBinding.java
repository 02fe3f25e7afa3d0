/*
 * Binds a profile row whose root is a RelativeLayout. The row has a background image, an overlay
 * view, a ProfileImage, and title and subtitle text. Both inflate methods hand their result to
 * bind. bind resolves all five children by ID and otherwise throws a NullPointerException naming
 * the first one it could not find.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ProfileImage;

public final class RowSpotmanProfileBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final ProfileImage image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowSpotmanProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull View backgroundOverlay,
      @NonNull ProfileImage image, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundOverlay = backgroundOverlay;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpotmanProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpotmanProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment is done afterwards by addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131624391, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpotmanProfileBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves it holding the ID of the child that was
    // not found.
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
      // Assignment casts the found view to ProfileImage. A view with this ID of another type
      // throws ClassCastException.
      ProfileImage image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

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

      // All five children were found. The root is cast to RelativeLayout, and the cast throws if
      // the layout root is another type.
      return new RowSpotmanProfileBinding((RelativeLayout) rootView, backgroundImage,
          backgroundOverlay, image, subtitle, title);
    }
    // Looks up the failing ID's resource name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
