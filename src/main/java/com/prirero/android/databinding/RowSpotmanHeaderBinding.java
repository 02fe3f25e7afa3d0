/*
 * Binds a small header row whose RelativeLayout root contains an image and a title. The inflate
 * methods create the row and pass its root to bind. bind finds both children by ID and fails with
 * a NullPointerException naming whichever one is absent first.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class RowSpotmanHeaderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private RowSpotmanHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpotmanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpotmanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens separately, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(2131624388, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpotmanHeaderBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that a failed lookup leaves it naming the missing child.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Both children were found. The root must be a RelativeLayout, or the cast throws.
      return new RowSpotmanHeaderBinding((RelativeLayout) rootView, image, title);
    }
    // Looks up the resource name of the ID whose lookup failed, for use in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
