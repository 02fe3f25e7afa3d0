/*
 * Holds the image, arrow image and title of the row_img_text layout under a RelativeLayout root.
 * Callers use inflate to create and bind a new row, or bind to wrap an existing view. Both reach
 * the private constructor only after every child is found.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.watkins.R;


public final class RowImgTextBinding {
  private final RelativeLayout rootView;

  public final ImageView image;

  public final ImageView imageArrow;

  public final TextView title;

  private RowImgTextBinding(RelativeLayout rootView, ImageView image,
      ImageView imageArrow, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageArrow = imageArrow;
    this.title = title;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  public static RowImgTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowImgTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params; the row is attached below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_img_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowImgTextBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id naming it; image is checked first, then image_arrow,
    // then title.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must be a RelativeLayout or this cast throws.
      return new RowImgTextBinding((RelativeLayout) rootView, image, imageArrow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
