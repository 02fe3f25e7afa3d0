/*
 * Binds a row whose root is a ContainerLayout, with a divider, an image and a title. The inflate
 * methods create the row and pass it to bind. bind resolves three children by ID and exposes the
 * root both through getRoot and as relativeLayout. A missing child makes bind throw a
 * NullPointerException naming the first ID that failed.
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

public final class RowSyncBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ContainerLayout relativeLayout;

  @NonNull
  public final TextView title;

  private RowSyncBinding(@NonNull ContainerLayout rootView, @NonNull View horizontalDivider,
      @NonNull ImageView image, @NonNull ContainerLayout relativeLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.horizontalDivider = horizontalDivider;
    this.image = image;
    this.relativeLayout = relativeLayout;
    this.title = title;
  }

  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens in addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(2131624393, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSyncBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so that a failed lookup leaves it naming the missing
    // child.
    int id;
    missingId: {
      id = R.id.horizontalDivider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, R.id.horizontalDivider);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      // relativeLayout is the root, not a child lookup, so id is not changed. If the root is not a
      // ContainerLayout, the cast throws ClassCastException rather than reporting a missing ID.
      ContainerLayout relativeLayout = (ContainerLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // rootView and relativeLayout are the same object.
      return new RowSyncBinding((ContainerLayout) rootView, horizontalDivider, image,
          relativeLayout, title);
    }
    // Converts the missing child's ID to its resource name. For example, a row lacking only title
    // reports title, after horizontalDivider and image were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
