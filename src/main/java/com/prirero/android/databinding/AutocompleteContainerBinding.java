/*
 * Gives typed access to the three child views of a ContainerLayout-rooted hierarchy: an
 * AutoCompleteTextView, a LinearLayout and an ImageView. Both inflate overloads build the
 * hierarchy from a fixed layout resource and hand the result to bind. bind looks up each child by
 * id in field order and throws on the first one it cannot find, so any binding it returns holds
 * three non-null views. getRoot and getRootLayout return the same root instance.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class AutocompleteContainerBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final AutoCompleteTextView autocomplete;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  private AutocompleteContainerBinding(@NonNull ContainerLayout rootView,
      @NonNull AutoCompleteTextView autocomplete, @NonNull LinearLayout container,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.autocomplete = autocomplete;
    this.container = container;
    this.icon = icon;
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
  public static AutocompleteContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root, and
    // attaching is done separately below. With attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(2131623969, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.autocomplete;
      AutoCompleteTextView autocomplete =
          (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (autocomplete == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Every child was found, but the root must also be a ContainerLayout; a root of any other
      // type throws ClassCastException here.
      return new AutocompleteContainerBinding((ContainerLayout) rootView, autocomplete, container,
          icon);
    }
    // Reached only through a break, so id holds the id of the lookup that failed, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
