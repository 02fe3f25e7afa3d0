/*
 * Binds an empty-state block with an ImageView and a TextView under a ContainerLayout root.
 * inflate builds the hierarchy from a fixed layout resource and passes it to bind. bind finds the
 * image first and then the text, and throws a NullPointerException naming the first absent id, so
 * every returned binding has both views present.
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

public final class BlockEmptyStateBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final TextView emptyStateText;

  private BlockEmptyStateBinding(@NonNull ContainerLayout rootView,
      @NonNull ImageView emptyStateImage, @NonNull TextView emptyStateText) {
    this.rootView = rootView;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateText = emptyStateText;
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
  public static BlockEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; when attachToParent is true it
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(2131623979, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockEmptyStateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptyStateImage;
      ImageView emptyStateImage =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      TextView emptyStateText =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      // Both children were found; the root must also be a ContainerLayout, otherwise this cast
      // throws ClassCastException instead of the missing-view exception.
      return new BlockEmptyStateBinding((ContainerLayout) rootView, emptyStateImage,
          emptyStateText);
    }
    // id holds whichever lookup broke out, emptyStateImage or emptyStateText, and getResourceName
    // turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
