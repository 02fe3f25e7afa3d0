/*
 * Binds an image full-screen layout to fields for its ConstraintLayout root, an image preview view
 * and a Toolbar. inflate loads the layout and hands the root to bind. bind finds the two children
 * in order and throws, naming the first missing id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.prirero.watkins.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import o.getRowCountForAccessibility;

public final class FragmentImageFullscreenBinding {
  /**
   * Typed as getRowCountForAccessibility from package o; bind casts the view found at imagePreview
   * to this type, so the layout's view there must be an instance of it.
   */
  @NonNull
  public final getRowCountForAccessibility imagePreview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  private final ConstraintLayout rootView;

  private FragmentImageFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull getRowCountForAccessibility imagePreview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.toolbar = toolbar;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root, not parent, is returned to bind; the addView below performs
    // any attachment.
    View root = inflater.inflate(2131624113, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageFullscreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.imagePreview;
      // A view of another type at this id throws ClassCastException here, before the null check
      // runs.
      getRowCountForAccessibility imagePreview = (getRowCountForAccessibility) ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found.
      return new FragmentImageFullscreenBinding((ConstraintLayout) rootView, imagePreview, toolbar);
    }
    // For example, if toolbar is absent, the message ends with id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
