/*
 * Binds the badge, image, image_arrow and title children of the row_heading layout into one holder
 * with a RelativeLayout root. inflate creates the layout and passes its root to bind, which is the
 * only caller of the private constructor.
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


public final class RowHeadingBinding {
  private final RelativeLayout rootView;

  public final TextView badge;

  public final ImageView image;

  public final ImageView imageArrow;

  public final TextView title;

  private RowHeadingBinding(RelativeLayout rootView, TextView badge,
      ImageView image, ImageView imageArrow, TextView title) {
    this.rootView = rootView;
    this.badge = badge;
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

  public static RowHeadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowHeadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens next, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowHeadingBinding bind(View rootView) {
    int id;
    // Lookups run in the order badge, image, image_arrow, title. The first null exits the block
    // with id still set to that lookup's id, so the remaining ids are skipped.
    missingId: {
      id = R.id.badge;
      TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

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

      // Throws ClassCastException when bind is given a root that is not a RelativeLayout, even if
      // all four children exist.
      return new RowHeadingBinding((RelativeLayout) rootView, badge, image, imageArrow, title);
    }
    // getResourceName turns the id left by the failed lookup into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
