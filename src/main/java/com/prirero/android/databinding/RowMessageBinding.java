/*
 * Wraps the row_message layout with a ContainerLayout root and five required children: body, time
 * and title text views, the image_orb image and the image_sender SenderImageView. inflate builds
 * the layout and passes the root to bind. bind looks each child up in order and constructs the
 * holder only when all five exist, otherwise it throws with the first missing resource name.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.watkins.R;

import o.ContainerLayout;
import common.SenderImageView;

public final class RowMessageBinding {
  private final ContainerLayout rootView;

  public final TextView body;

  public final ImageView imageOrb;

  public final SenderImageView imageSender;

  public final TextView time;

  public final TextView title;

  private RowMessageBinding(ContainerLayout rootView, TextView body,
      ImageView imageOrb, SenderImageView imageSender, TextView time,
      TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imageOrb = imageOrb;
    this.imageSender = imageSender;
    this.time = time;
    this.title = title;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final ContainerLayout getRootLayout() {
    return rootView;
  }

  public static RowMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; the row is added to it below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowMessageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_orb;
      ImageView imageOrb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOrb == null) {
        break missingId;
      }

      id = R.id.image_sender;
      // The view under image_sender must be a SenderImageView; a view of another class there
      // throws ClassCastException rather than counting as missing.
      SenderImageView imageSender = (SenderImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSender == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ContainerLayout, so binding any other root type throws even if all
      // children exist.
      return new RowMessageBinding((ContainerLayout) rootView, body, imageOrb, imageSender, time,
          title);
    }
    // Only the first null lookup reaches here, so for example a missing time with title also
    // missing reports time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
