/*
 * Binds a layout with a FrameLayout root that contains a toolbar, an alert text, top and bottom
 * relative layouts, a lock circle frame, a password field with its text input layout, and four
 * plain views: blink, dial, dialBackground and knob. Both inflate overloads end in bind, which
 * resolves eleven children by id in declaration order and throws at the first missing one.
 * coordinator is the root itself, so that field, rootView and getRoot all reach the same
 * FrameLayout.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.watkins.R;

import o.InputEditText;

public final class FragmentAppLockBinding {
  private final FrameLayout rootView;

  public final TextView alert;

  /**
   * blink, dial, dialBackground and knob are typed only as View, so any view class satisfies them.
   * For each typed field, a child of the wrong class fails with ClassCastException at its
   * assignment in bind.
   */
  public final View blink;

  public final RelativeLayout bottom;

  public final FrameLayout coordinator;

  public final View dial;

  public final View dialBackground;

  public final Toolbar headerLayout;

  public final View knob;

  public final FrameLayout lockCircle;

  public final InputEditText password;

  public final TextInputLayout passwordTextInputLayout;

  public final RelativeLayout top;

  private FragmentAppLockBinding(FrameLayout rootView, TextView alert,
      View blink, RelativeLayout bottom, FrameLayout coordinator,
      View dial, View dialBackground, Toolbar headerLayout,
      View knob, FrameLayout lockCircle, InputEditText password,
      TextInputLayout passwordTextInputLayout, RelativeLayout top) {
    this.rootView = rootView;
    this.alert = alert;
    this.blink = blink;
    this.bottom = bottom;
    this.coordinator = coordinator;
    this.dial = dial;
    this.dialBackground = dialBackground;
    this.headerLayout = headerLayout;
    this.knob = knob;
    this.lockCircle = lockCircle;
    this.password = password;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.top = top;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final FrameLayout getRootLayout() {
    return rootView;
  }

  public static FragmentAppLockBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always returns the root detached. Attaching is a separate addView, so parent must
   * be non-null when attachToParent is true.
   */
  public static FragmentAppLockBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624088, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The toolbar id is header_layout while its field is headerLayout. Every other id matches its
   * field name.
   */
  public static FragmentAppLockBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.alert;
      TextView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.blink;
      View blink = ViewBindings.findChildViewById(rootView, id);
      if (blink == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // The coordinator cast sits between the bottom and dial lookups. A non-FrameLayout root
      // therefore fails with ClassCastException only if alert, blink and bottom were all found;
      // otherwise the missing-view message comes first.
      FrameLayout coordinator = (FrameLayout) rootView;

      id = R.id.dial;
      View dial = ViewBindings.findChildViewById(rootView, id);
      if (dial == null) {
        break missingId;
      }

      id = R.id.dialBackground;
      View dialBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialBackground == null) {
        break missingId;
      }

      id = R.id.header_layout;
      Toolbar headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.knob;
      View knob = ViewBindings.findChildViewById(rootView, id);
      if (knob == null) {
        break missingId;
      }

      id = R.id.lockCircle;
      FrameLayout lockCircle = ViewBindings.findChildViewById(rootView, id);
      if (lockCircle == null) {
        break missingId;
      }

      id = R.id.password;
      InputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share the type View or
      // RelativeLayout, for example top and bottom, so swapping two would compile yet bind the
      // wrong view.
      return new FragmentAppLockBinding((FrameLayout) rootView, alert, blink, bottom, coordinator,
          dial, dialBackground, headerLayout, knob, lockCircle, password, passwordTextInputLayout,
          top);
    }
    // For example, if only knob is absent, id is R.id.knob here and the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
