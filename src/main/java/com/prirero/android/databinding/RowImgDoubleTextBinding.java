/*
 * Gives typed access to the views of the row_img_double_text layout: two images, a title, a
 * subtitle and the container that forms the root. inflate creates the layout and delegates to
 * bind. bind resolves the children by id and throws, naming the first one it cannot find.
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


public final class RowImgDoubleTextBinding {
  private final RelativeLayout rootView;

  public final ImageView image;

  public final ImageView imageArrow;

  /**
   * Same object as rootView: bind takes it from the root itself rather than by id.
   */
  public final RelativeLayout rowImgDoubleContainer;

  public final TextView subtitle;

  public final TextView title;

  private RowImgDoubleTextBinding(RelativeLayout rootView, ImageView image,
      ImageView imageArrow, RelativeLayout rowImgDoubleContainer,
      TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageArrow = imageArrow;
    this.rowImgDoubleContainer = rowImgDoubleContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  public static RowImgDoubleTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowImgDoubleTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; the row is attached in the next step when requested.
    View root = inflater.inflate(R.layout.row_img_double_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowImgDoubleTextBinding bind(View rootView) {
    int id;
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

      // No lookup here. findChildViewById searches only beneath the root, so the container, being
      // the root, is obtained by a cast, and this step can never produce a missing-id failure.
      RelativeLayout rowImgDoubleContainer = (RelativeLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast twice, once here and once above, so both fields refer to one view.
      return new RowImgDoubleTextBinding((RelativeLayout) rootView, image, imageArrow,
          rowImgDoubleContainer, subtitle, title);
    }
    // If subtitle is absent, id still holds R.id.subtitle here, so the message names subtitle even
    // when title is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
