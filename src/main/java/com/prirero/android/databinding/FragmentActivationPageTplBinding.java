/*
 * Binds a small layout with a LinearLayout root, one button and one text view. The inflate
 * overloads inflate detached, optionally attach the root to the given parent, then call bind. bind
 * looks both children up by id and throws if either is absent.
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


public final class FragmentActivationPageTplBinding {
  private final LinearLayout rootView;

  public final Button button;

  public final TextView text;

  private FragmentActivationPageTplBinding(LinearLayout rootView, Button button,
      TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  public static FragmentActivationPageTplBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentActivationPageTplBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the addView below is the only attach. A
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(2131624085, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * button is checked before text, so if both are missing the error names button. The LinearLayout
   * cast comes last and throws ClassCastException for any other root type.
   */
  public static FragmentActivationPageTplBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new FragmentActivationPageTplBinding((LinearLayout) rootView, button, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
