package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.watkins.R;


/**
 * Holds references to the views of the regular session row layout.
 */
public final class RowSessionRegularBinding {
  private final RelativeLayout rootView;

  public final ImageView imageArrow;

  public final ImageView imageOrangeCheck;

  public final View separator;

  public final TextView start;

  public final TextView subtitle;

  public final TextView tag;

  public final TextView title;

  /**
   * Private; bind passes the seven child views only after each is found non-null.
   */
  private RowSessionRegularBinding(RelativeLayout rootView,
      ImageView imageArrow, ImageView imageOrangeCheck,
      View separator, TextView start, TextView subtitle,
      TextView tag, TextView title) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.imageOrangeCheck = imageOrangeCheck;
    this.separator = separator;
    this.start = start;
    this.subtitle = subtitle;
    this.tag = tag;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the row is not attached and gets no layout params from a parent.
   */
  public static RowSessionRegularBinding inflate(LayoutInflater inflater) {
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
  public static RowSessionRegularBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always unattached so bind receives the row root rather than the parent.
    View root = inflater.inflate(2131624384, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root with all seven child views; when several are absent, the first
   * in this order is the one reported.
   */
  public static RowSessionRegularBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the failure path knows which view was absent.
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }
      id = R.id.image_orange_check;
      ImageView imageOrangeCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageOrangeCheck == null) {
        break missingId;
      }
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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
      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new RowSessionRegularBinding((RelativeLayout) rootView, imageArrow, imageOrangeCheck,
          separator, start, subtitle, tag, title);
    }
    // Reached only by break; the message names the missing view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
