/*
 * Binds the same pair of views as the row binding, an icon ImageView and a text TextView under a
 * ContainerLayout root, but inflates its own layout resource. bind accepts any hierarchy that has
 * those two ids and the right root type, and throws on the first id it cannot find.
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

public final class AutocompleteRowDarkBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private AutocompleteRowDarkBinding(@NonNull ContainerLayout rootView, @NonNull ImageView icon,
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
  public static AutocompleteRowDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no parent-derived layout
    // params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteRowDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623971, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteRowDarkBinding bind(@NonNull View rootView) {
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

      return new AutocompleteRowDarkBinding((ContainerLayout) rootView, icon, text);
    }
    // When icon is absent, text is never searched for. If both are missing, the message therefore
    // names icon only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
