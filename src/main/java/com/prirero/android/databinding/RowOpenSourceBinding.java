package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.watkins.R;


/**
 * Holds references to the views of the open-source row layout.
 */
public final class RowOpenSourceBinding {
  private final RelativeLayout rootView;

  public final TextView title;

  /**
   * Private, and called only from bind after title is checked non-null, so title is never null on
   * an instance.
   */
  private RowOpenSourceBinding(RelativeLayout rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached to anything.
   */
  public static RowOpenSourceBinding inflate(LayoutInflater inflater) {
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
  public static RowOpenSourceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the row root, not the parent; attaching
    // happens by hand below.
    View root = inflater.inflate(2131624378, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the view if title is absent, and ClassCastException if the
   * root is not a RelativeLayout.
   */
  public static RowOpenSourceBinding bind(View rootView) {
    int id;
    missingId: {
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        // id is set only on the failure path, since title is the single required view.
        id = R.id.title;
        break missingId;
      }

      return new RowOpenSourceBinding((RelativeLayout) rootView, title);
    }
    // Reached only by breaking out of the labeled block, so id holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
