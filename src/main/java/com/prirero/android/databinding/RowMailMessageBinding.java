/*
 * Collects the seven required children of the row_mail_message layout under a RelativeLayout root.
 * These are the body, subtitle, time and title text views, the arrow and orb images, and the
 * mail_text LinearLayout. inflate builds the layout and calls bind, which resolves each child in
 * turn and builds the holder only when none is missing. getRoot and getRootLayout return that same
 * root.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.watkins.R;


public final class RowMailMessageBinding {
  private final RelativeLayout rootView;

  public final TextView body;

  public final ImageView imageArrow;

  public final ImageView imageOrb;

  /**
   * Found by the mail_text id and required like the others; bind checks it fourth.
   */
  public final LinearLayout mailText;

  public final TextView subtitle;

  public final TextView time;

  public final TextView title;

  private RowMailMessageBinding(RelativeLayout rootView, TextView body,
      ImageView imageArrow, ImageView imageOrb, LinearLayout mailText,
      TextView subtitle, TextView time, TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imageArrow = imageArrow;
    this.imageOrb = imageOrb;
    this.mailText = mailText;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  public static RowMailMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowMailMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; the row is attached below when attachToParent is set,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_mail_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowMailMessageBinding bind(View rootView) {
    int id;
    // Order matters for error reporting: body, image_arrow, image_orb, mail_text, subtitle, time,
    // title. For example, if both image_orb and time are missing, only image_orb is reported.
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_orb;
      ImageView imageOrb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOrb == null) {
        break missingId;
      }

      id = R.id.mail_text;
      LinearLayout mailText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mailText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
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

      // Reached only after all seven lookups return non-null; the root must be a RelativeLayout or
      // the cast throws.
      return new RowMailMessageBinding((RelativeLayout) rootView, body, imageArrow, imageOrb,
          mailText, subtitle, time, title);
    }
    // id is whatever the last attempted lookup set, which is exactly the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
