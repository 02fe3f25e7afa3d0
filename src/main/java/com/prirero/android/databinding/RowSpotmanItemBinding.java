/*
 * Binds an item row whose root is a ContainerLayout. The row holds badge, subtitle and title text,
 * a divider, and an image. Both inflate methods end in bind, which looks up five children by ID.
 * bind exposes the root twice: through getRoot and through the relativeLayout field. If a required
 * child is missing, bind throws a NullPointerException with that child's resource name.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class RowSpotmanItemBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ContainerLayout relativeLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowSpotmanItemBinding(@NonNull ContainerLayout rootView, @NonNull TextView badge,
      @NonNull View horizontalDivider, @NonNull ImageView image,
      @NonNull ContainerLayout relativeLayout, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.horizontalDivider = horizontalDivider;
    this.image = image;
    this.relativeLayout = relativeLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpotmanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpotmanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attachment is a separate step below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(2131624389, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpotmanItemBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a lookup fails and breaks out, id names the missing child.
    int id;
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, R.id.badge);
      if (badge == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, R.id.horizontalDivider);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      // relativeLayout is the root itself, not a looked-up child, so id is not updated here. If
      // the root is not a ContainerLayout, this cast throws ClassCastException instead of the
      // missing-ID exception.
      ContainerLayout relativeLayout = (ContainerLayout) rootView;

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

      // rootView and relativeLayout refer to the same object, so changes made through either field
      // affect the root.
      return new RowSpotmanItemBinding((ContainerLayout) rootView, badge, horizontalDivider, image,
          relativeLayout, subtitle, title);
    }
    // Converts the failing ID to its resource name for the message. For example, if only subtitle
    // is missing, the message names subtitle, even though badge, horizontalDivider and image were
    // all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
