/*
 * Wraps the row_meeting_schedule layout, exposing a line image and a time text view under a
 * RelativeLayout root. inflate creates the layout and hands its root to bind, which finds both
 * children and throws naming the first one absent.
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


public final class RowMeetingScheduleBinding {
  private final RelativeLayout rootView;

  public final ImageView line;

  public final TextView time;

  private RowMeetingScheduleBinding(RelativeLayout rootView, ImageView line,
      TextView time) {
    this.rootView = rootView;
    this.line = line;
    this.time = time;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  public static RowMeetingScheduleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowMeetingScheduleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; attachment is done by hand next when requested.
    View root = inflater.inflate(R.layout.row_meeting_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children include line and time; inflate uses it, but it can also wrap
   * a view inflated elsewhere.
   */
  public static RowMeetingScheduleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      ImageView line = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Both children found; the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new RowMeetingScheduleBinding((RelativeLayout) rootView, line, time);
    }
    // Since line is checked first, a layout missing both ids reports line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
