/*
 * Binds a layout whose root is a ContainerLayout holding a LinearLayout container, a divider, an
 * AutoCompleteTextView, an icon and a progress bar. The inflate overloads and bind follow the same
 * path as the dialog bindings. The layout is inflated detached, optionally added to a parent, then
 * every child is resolved by ID before the binding is built.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class EditTextBinding {
  /**
   * The same object given to bind, typed as ContainerLayout. getRootView returns it with that type
   * and getRoot returns it as a View.
   */
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final AutoCompleteTextView editText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  private EditTextBinding(@NonNull ContainerLayout rootView, @NonNull LinearLayout container,
      @NonNull View divider, @NonNull AutoCompleteTextView editText, @NonNull ImageView icon,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.editText = editText;
    this.icon = icon;
    this.progressBar = progressBar;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final ContainerLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the returned view is this layout's root, which
    // the ContainerLayout cast in bind relies on.
    View root = inflater.inflate(2131624051, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id always holds the ID of the lookup in progress. For example, a layout missing only icon
      // exits with id equal to R.id.icon.
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is not cast, so a view of any type with this ID is accepted.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AutoCompleteTextView editText = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, R.id.edit_text);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      // All five children were found. The root itself must be a ContainerLayout or the cast
      // throws.
      return new EditTextBinding((ContainerLayout) rootView, container, divider, editText, icon,
          progressBar);
    }
    // Converts the recorded ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
