/*
 * Binds a layout with a LinearLayout root holding a retry button, a text view and a title. inflate
 * creates the views and hands the root to bind. bind resolves the three children by id and either
 * returns a fully populated holder or throws, naming the first absent id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.watkins.R;


public final class FragmentActivationPageTextBinding {
  private final LinearLayout rootView;

  public final Button retryButton;

  public final TextView text;

  public final TextView title;

  private FragmentActivationPageTextBinding(LinearLayout rootView,
      Button retryButton, TextView text, TextView title) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.text = text;
    this.title = title;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  public static FragmentActivationPageTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. Attachment happens in the separate addView call, which needs a
   * non-null parent when attachToParent is true.
   */
  public static FragmentActivationPageTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624084, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run retryButton, then text, then title, and only the first missing one is reported. A
   * root that is not a LinearLayout passes the lookups and then fails with ClassCastException at
   * construction.
   */
  public static FragmentActivationPageTextBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // text and title are both TextView, so their order here must follow the constructor's
      // parameters.
      return new FragmentActivationPageTextBinding((LinearLayout) rootView, retryButton, text,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
