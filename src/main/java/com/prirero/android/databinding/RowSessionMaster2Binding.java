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
 * Holds references to the views of the second master session row layout.
 */
public final class RowSessionMaster2Binding {
  private final RelativeLayout rootView;

  public final ImageView expander;

  public final TextView number;

  public final View separator;

  public final View sideBar;

  public final TextView start;

  public final TextView title;

  /**
   * Private; only bind builds instances, after all six child views are found.
   */
  private RowSessionMaster2Binding(RelativeLayout rootView, ImageView expander,
      TextView number, View separator, View sideBar,
      TextView start, TextView title) {
    this.rootView = rootView;
    this.expander = expander;
    this.number = number;
    this.separator = separator;
    this.sideBar = sideBar;
    this.start = start;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the row is not attached and takes no layout params from a parent.
   */
  public static RowSessionMaster2Binding inflate(LayoutInflater inflater) {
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
  public static RowSessionMaster2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind gets the row root; attaching is done separately below.
    View root = inflater.inflate(2131624383, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a RelativeLayout root holding all six child views, and throws on the first one that is
   * absent.
   */
  public static RowSessionMaster2Binding bind(View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup so a null result can be reported by name after the break.
      id = R.id.expander;
      ImageView expander = ViewBindings.findChildViewById(rootView, id);
      if (expander == null) {
        break missingId;
      }
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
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
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // A root of any other type than RelativeLayout throws ClassCastException here.
      return new RowSessionMaster2Binding((RelativeLayout) rootView, expander, number, separator,
          sideBar, start, title);
    }
    // Reached only after a break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
