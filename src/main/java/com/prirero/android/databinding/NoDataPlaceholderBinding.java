/*
 * Holds typed references to the views of the no-data placeholder layout, so callers avoid repeated
 * lookups. The inflate overloads inflate the layout and hand its root to bind, or a caller can
 * call bind on a root that is already inflated. bind looks each child up by id and throws if any
 * one is absent. The root also serves as noDataCL, so getRoot and noDataCL return the same view.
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

import com.google.android.material.button.MaterialButton;
import com.prirero.watkins.R;

import o.ContainerLayout;

public final class NoDataPlaceholderBinding {
  /**
   * Exposed only through getRoot; it is the same object as noDataCL.
   */
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final MaterialButton noDataButton;

  @NonNull
  public final ContainerLayout noDataCL;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImg;

  @NonNull
  public final TextView noDataTitle;

  private NoDataPlaceholderBinding(@NonNull ContainerLayout rootView,
      @NonNull MaterialButton noDataButton, @NonNull ContainerLayout noDataCL,
      @NonNull TextView noDataDescription, @NonNull ImageView noDataImg,
      @NonNull TextView noDataTitle) {
    this.rootView = rootView;
    this.noDataButton = noDataButton;
    this.noDataCL = noDataCL;
    this.noDataDescription = noDataDescription;
    this.noDataImg = noDataImg;
    this.noDataTitle = noDataTitle;
  }

  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and bind always receives the
    // layout root. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.no_data_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves the id of the first missing view for
    // the message, and the later lookups are skipped.
    missingId: {
      id = R.id.no_data_button;
      MaterialButton noDataButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (noDataButton == null) {
        break missingId;
      }

      // This is not a lookup: the root itself must be a ContainerLayout, or the cast throws
      // ClassCastException.
      ContainerLayout noDataCL = (ContainerLayout) rootView;

      id = R.id.no_data_description;
      TextView noDataDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImg;
      ImageView noDataImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noDataImg == null) {
        break missingId;
      }

      id = R.id.no_data_title;
      TextView noDataTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataTitle == null) {
        break missingId;
      }

      return new NoDataPlaceholderBinding((ContainerLayout) rootView, noDataButton, noDataCL,
          noDataDescription, noDataImg, noDataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
