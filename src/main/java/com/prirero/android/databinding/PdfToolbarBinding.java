/*
 * Wraps the PDF toolbar layout and exposes its five ImageView buttons (annotate, grid, qa, search,
 * share) as typed fields beside a LinearLayout root. Instances come only from bind, reached
 * directly or through the inflate overloads, and they do not change once built.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class PdfToolbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView annotateButton;

  @NonNull
  public final ImageView gridButton;

  @NonNull
  public final ImageView qaButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView shareButton;

  private PdfToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView annotateButton,
      @NonNull ImageView gridButton, @NonNull ImageView qaButton, @NonNull ImageView searchButton,
      @NonNull ImageView shareButton) {
    this.rootView = rootView;
    this.annotateButton = annotateButton;
    this.gridButton = gridButton;
    this.qaButton = qaButton;
    this.searchButton = searchButton;
    this.shareButton = shareButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the toolbar is never attached during inflation.
    // attachToParent alone decides that, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.pdf_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still holding that view's id,
    // which becomes the exception message. Every view found is cast to ImageView, so a different
    // widget type under one of these ids throws ClassCastException.
    missingId: {
      id = R.id.annotateButton;
      ImageView annotateButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (annotateButton == null) {
        break missingId;
      }

      id = R.id.gridButton;
      ImageView gridButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gridButton == null) {
        break missingId;
      }

      id = R.id.qaButton;
      ImageView qaButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qaButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a LinearLayout for this cast.
      return new PdfToolbarBinding((LinearLayout) rootView, annotateButton, gridButton, qaButton,
          searchButton, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, with the same exception type for every
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
