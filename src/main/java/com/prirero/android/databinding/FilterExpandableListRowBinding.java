/*
 * Binds one row layout of an expandable filter list. The row has a RelativeLayout root holding a
 * clear-group LinearLayout, a header label, a clear label and an icon. The inflate overloads
 * produce a detached root, optionally add it to a parent, and pass it to bind. bind checks the
 * four children in a fixed order and either builds the binding or throws, naming the first ID it
 * could not find.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class FilterExpandableListRowBinding {
  /**
   * The root passed to bind, kept private and typed as RelativeLayout. It is reached through
   * getRoot or getRootView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout clearGroupContainer;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final TextView labelClear;

  @NonNull
  public final ImageView textIcon;

  private FilterExpandableListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout clearGroupContainer, @NonNull TextView headerLabel,
      @NonNull TextView labelClear, @NonNull ImageView textIcon) {
    this.rootView = rootView;
    this.clearGroupContainer = clearGroupContainer;
    this.headerLabel = headerLabel;
    this.labelClear = labelClear;
    this.textIcon = textIcon;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FilterExpandableListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterExpandableListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here, so the view handed to bind is the row's own
    // root.
    View root = inflater.inflate(2131624068, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterExpandableListRowBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the order clear_group_container, header_label, label_clear, text_icon. With
      // both label_clear and text_icon absent, the error names label_clear because the search
      // stops there.
      id = R.id.clear_group_container;
      LinearLayout clearGroupContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.clear_group_container);
      if (clearGroupContainer == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView headerLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.header_label);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.label_clear;
      TextView labelClear = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_clear);
      if (labelClear == null) {
        break missingId;
      }

      id = R.id.text_icon;
      // The icon is the last required child. Finding it means the binding can be built.
      ImageView textIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.text_icon);
      if (textIcon == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast even though all four children were
      // found.
      return new FilterExpandableListRowBinding((RelativeLayout) rootView, clearGroupContainer,
          headerLabel, labelClear, textIcon);
    }
    // id still refers to the lookup that broke out of the block, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
