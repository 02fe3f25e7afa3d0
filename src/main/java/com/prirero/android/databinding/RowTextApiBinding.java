/*
 * Holds direct references to a row's ContainerLayout root and its four required children (body,
 * image_place, subtitle and title), so callers can fill the row without repeated lookups. Both
 * inflate overloads pass the new view tree to bind. bind resolves each child by ID in a fixed
 * order and either returns a fully populated instance or throws, naming the first child it could
 * not find. The view fields are final and set only through the private constructor, which bind
 * calls after every lookup has succeeded, so an instance never carries a null child.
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

public final class RowTextApiBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView imagePlace;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowTextApiBinding(@NonNull ContainerLayout rootView, @NonNull TextView body,
      @NonNull ImageView imagePlace, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imagePlace = imagePlace;
    this.subtitle = subtitle;
    this.title = title;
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
  public static RowTextApiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTextApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated row instead of the parent;
    // the parent is still passed so the row gets layout parameters suited to it. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(2131624395, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTextApiBinding bind(@NonNull View rootView) {
    // ID of the first missing child view, used in the error message.
    int id = R.id.body;
    TextView body = (TextView) ViewBindings.findChildViewById(rootView, R.id.body);
    if (body != null) {
      ImageView imagePlace = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.image_place);
      if (imagePlace != null) {
        TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
        if (subtitle != null) {
          TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
          if (title != null) {
            // The root cast throws ClassCastException if the view handed to bind is not a
            // ContainerLayout, even when all four children exist.
            return new RowTextApiBinding((ContainerLayout) rootView, body, imagePlace, subtitle,
                title);
          }
          id = R.id.title;
        } else {
          id = R.id.subtitle;
        }
      } else {
        id = R.id.image_place;
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
