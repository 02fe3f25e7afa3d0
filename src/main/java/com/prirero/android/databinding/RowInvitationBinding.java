/*
 * Wraps the row_invitation layout, exposing the actcode and name text views under a LinearLayout
 * root. inflate builds the view and calls bind, which finds both children and throws with the
 * missing resource name if either is absent.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.watkins.R;


public final class RowInvitationBinding {
  private final LinearLayout rootView;

  public final TextView actcode;

  public final TextView name;

  private RowInvitationBinding(LinearLayout rootView, TextView actcode,
      TextView name) {
    this.rootView = rootView;
    this.actcode = actcode;
    this.name = name;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  public static RowInvitationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowInvitationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; adding to it is done separately below.
    View root = inflater.inflate(R.layout.row_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowInvitationBinding bind(View rootView) {
    int id;
    // If actcode is absent, the block exits before name is looked up, so the error names actcode
    // even when name is missing too.
    missingId: {
      id = R.id.actcode;
      TextView actcode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actcode == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other view type throws ClassCastException.
      return new RowInvitationBinding((LinearLayout) rootView, actcode, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
