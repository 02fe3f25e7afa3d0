/*
 * Gives typed access to an ImageView and a TextView inside a ContainerLayout row. inflate builds
 * the view from a fixed layout resource and passes it to bind. bind finds icon and then text by id
 * and throws a NullPointerException naming the first absent id, so every binding it constructs
 * holds non-null views.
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

public final class AutocompleteRowBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private AutocompleteRowBinding(@NonNull ContainerLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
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
  public static AutocompleteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added afterwards. That way the returned
    // view is the inflated root itself rather than the parent, which is what the cast in bind
    // needs.
    View root = inflater.inflate(2131623970, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Both children were found; the root must also be a ContainerLayout, otherwise this cast
      // throws ClassCastException.
      return new AutocompleteRowBinding((ContainerLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
