/*
 * Gives typed access to the icon and text children of the selected_participant_row layout, whose
 * root is a ContainerLayout. The inflate methods build the view tree and pass it to bind. bind
 * looks up both children by id and only then calls the private constructor, so every field of a
 * returned instance is non-null.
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

public final class SelectedParticipantRowBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private SelectedParticipantRowBinding(@NonNull ContainerLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final ContainerLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, which leaves the caller to add getRoot() to a container.
   */
  public static SelectedParticipantRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  public static SelectedParticipantRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached with addView instead of by the inflater, so bind receives the layout
    // root and not the parent; with attachToParent true, parent must not be null.
    final View view = inflater.inflate(R.layout.selected_participant_row, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return SelectedParticipantRowBinding.bind(view);
  }

  public static SelectedParticipantRowBinding bind(@NonNull View view) {
    // id tracks the current lookup and keeps its value when a break happens. For example, if icon
    // is found but text is absent, id is left equal to R.id.text, and that resource name goes into
    // the exception.
    int id;
    missingId:
    {
      id = R.id.icon;
      @Nullable final ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
      if (icon != null) {
        id = R.id.text;
        @Nullable final TextView text = (TextView) ViewBindings.findChildViewById(view, id);
        if (text != null) {
          // The root cast throws ClassCastException if the view is not a ContainerLayout.
          return new SelectedParticipantRowBinding((ContainerLayout) view, icon, text);
        }
        break missingId;
      }
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
