package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.watkins.R;


/**
 * Holds references to the views of the master session row layout.
 */
public final class RowSessionMasterBinding {
  private final LinearLayout rootView;

  public final ImageView expander;

  public final ImageView imageArrow;

  public final View separator;

  public final TextView start;

  public final TextView title;

  /**
   * Private; bind calls it only once every child view is non-null.
   */
  private RowSessionMasterBinding(LinearLayout rootView, ImageView expander,
      ImageView imageArrow, View separator, TextView start,
      TextView title) {
    this.rootView = rootView;
    this.expander = expander;
    this.imageArrow = imageArrow;
    this.separator = separator;
    this.start = start;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the row is neither attached nor given layout params from a parent.
   */
  public static RowSessionMasterBinding inflate(LayoutInflater inflater) {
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
  public static RowSessionMasterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row root as the return value; the parent would be returned if
    // attached here.
    View root = inflater.inflate(2131624382, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout holding all five views; the first absent view, in this order,
   * is reported.
   */
  public static RowSessionMasterBinding bind(View rootView) {
    int id;
    missingId: {
      // Set before the lookup so the error path can name this view if it is absent.
      id = R.id.expander;
      ImageView expander = ViewBindings.findChildViewById(rootView, id);
      if (expander == null) {
        break missingId;
      }
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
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
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Any root that is not a LinearLayout throws ClassCastException here.
      return new RowSessionMasterBinding((LinearLayout) rootView, expander, imageArrow, separator,
          start, title);
    }
    // Only reached by break, with id left at the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
