/*
 * Binds the note image layout's image, overlay and progress bar to typed fields. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks each child up by id in a
 * fixed order and throws with the resource name of the first view it cannot find.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class NoteImageViewBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar progressBar;

  private NoteImageViewBinding(@NonNull ContainerLayout rootView, @NonNull ImageView image,
      @NonNull View overlay, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.overlay = overlay;
    this.progressBar = progressBar;
  }

  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only contributes layout params. The addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.note_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteImageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Kept as a plain View, so no cast is applied and a view of any type with this id is
      // accepted.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a ContainerLayout, or this cast throws ClassCastException.
      return new NoteImageViewBinding((ContainerLayout) rootView, image, overlay, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
