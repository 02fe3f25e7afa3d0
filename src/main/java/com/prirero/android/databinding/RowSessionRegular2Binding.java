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


/**
 * Holds references to the views of the second regular session row layout.
 */
public final class RowSessionRegular2Binding {
  private final RelativeLayout rootView;

  public final ImageView checkmark;

  public final TextView end;

  public final LinearLayout layoutHours;

  public final View separator;

  public final View sideBar;

  public final TextView start;

  public final TextView subtitle;

  public final TextView tag;

  public final TextView title;

  /**
   * Private; only bind calls it, after all nine child views are checked non-null.
   */
  private RowSessionRegular2Binding(RelativeLayout rootView,
      ImageView checkmark, TextView end, LinearLayout layoutHours,
      View separator, View sideBar, TextView start,
      TextView subtitle, TextView tag, TextView title) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.end = end;
    this.layoutHours = layoutHours;
    this.separator = separator;
    this.sideBar = sideBar;
    this.start = start;
    this.subtitle = subtitle;
    this.tag = tag;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the row is not attached and takes no layout params from one.
   */
  public static RowSessionRegular2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this binding from a layout file.
   *
   * @param inflater The inflater for the object to be created.
   * @param parent An optional parent for the resulting binding. If this is non-<code>null</code> and <code>attachToParent</code> is <code>false</code>, will be used to generate the layout params to inflate the view with.
   * @param attachToParent If false, the inflated views will not be attached to the parent, but will have layout params set based on the parent's layoutParams or reasonable defaults where the layoutParams are unspecified. If true, the inflated views will be attached to the parent with their layoutParams.
   * @return The new binding.
   */
  public static RowSessionRegular2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the row root, which bind casts; with attach true the
    // inflater would return the parent.
    View root = inflater.inflate(2131624385, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks nine child views in order and stops at the first null one; the root must be a
   * RelativeLayout.
   */
  public static RowSessionRegular2Binding bind(View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup; after a break it still identifies the view that was
      // not found.
      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }
      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }
      id = R.id.layout_hours;
      LinearLayout layoutHours = ViewBindings.findChildViewById(rootView, id);
      if (layoutHours == null) {
        break missingId;
      }
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      id = R.id.side_bar;
      View sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }
      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // A root that is not a RelativeLayout throws ClassCastException here.
      return new RowSessionRegular2Binding((RelativeLayout) rootView, checkmark, end, layoutHours,
          separator, sideBar, start, subtitle, tag, title);
    }
    // getResourceName gives a readable id for the message; reached only through break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
