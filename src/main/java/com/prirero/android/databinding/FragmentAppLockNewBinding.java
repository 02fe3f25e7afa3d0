/*
 * Wraps an inflated view tree in an object that holds typed references to its named child views,
 * so callers use fields instead of searching by id. Both inflate overloads build the tree from one
 * fixed layout and pass it to bind, which can also be called on a tree that already exists. bind
 * looks up the children in a set order and builds the object only when every lookup succeeds. The
 * root must be a FrameLayout, and it fills both the private root field and the public coordinator
 * field.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.watkins.R;

import common.PasswordInput;

public final class FragmentAppLockNewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View blink;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Same object as the private root: bind fills it by casting the root, not by looking up a child
   * id.
   */
  @NonNull
  public final FrameLayout coordinator;

  @NonNull
  public final View dial;

  @NonNull
  public final View dialBackground;

  @NonNull
  public final View knob;

  @NonNull
  public final FrameLayout lockCircle;

  @NonNull
  public final TextView lockDescription;

  @NonNull
  public final TextView lockTitle;

  @NonNull
  public final PasswordInput password;

  @NonNull
  public final PasswordInput passwordConfirm;

  @NonNull
  public final TextInputLayout passwordConfirmTextInputLayout;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final RelativeLayout top;

  /**
   * Returns the same FrameLayout as getRootLayout, typed as View for callers that only need a
   * plain view.
   */
  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  /**
   * Private, so instances come only from bind after every reference has been checked non-null; the
   * arguments are stored as given.
   */
  private FragmentAppLockNewBinding(@NonNull FrameLayout rootView, @NonNull View blink,
      @NonNull RelativeLayout bottom, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout coordinator, @NonNull View dial, @NonNull View dialBackground,
      @NonNull View knob, @NonNull FrameLayout lockCircle, @NonNull TextView lockDescription,
      @NonNull TextView lockTitle, @NonNull PasswordInput password,
      @NonNull PasswordInput passwordConfirm,
      @NonNull TextInputLayout passwordConfirmTextInputLayout,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.blink = blink;
    this.bottom = bottom;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.dial = dial;
    this.dialBackground = dialBackground;
    this.knob = knob;
    this.lockCircle = lockCircle;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.top = top;
  }

  @NonNull
  public final FrameLayout getRootLayout() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentAppLockNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; a non-null parent still supplies layout params for the
    // root, and attaching happens below only when asked.
    View root = inflater.inflate(2131624089, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree carries the expected ids. A root that is not a FrameLayout fails
   * with ClassCastException at the root cast, but only after the blink, bottom and content_layout
   * lookups have passed.
   */
  @NonNull
  public static FragmentAppLockNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // The labelled block gives every failure one exit. Each lookup records its id first, and a
    // null result breaks out, so the code after the block can name that id.
    missingId: {
      id = R.id.blink;
      View blink = ViewBindings.findChildViewById(rootView, R.id.blink);
      if (blink == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      // The root itself provides this reference, so no id is recorded and no lookup is made; the
      // cast throws if the root is another kind of view.
      FrameLayout coordinator = (FrameLayout) rootView;

      id = R.id.dial;
      View dial = ViewBindings.findChildViewById(rootView, R.id.dial);
      if (dial == null) {
        break missingId;
      }

      id = R.id.dialBackground;
      View dialBackground = ViewBindings.findChildViewById(rootView, R.id.dialBackground);
      if (dialBackground == null) {
        break missingId;
      }

      id = R.id.knob;
      View knob = ViewBindings.findChildViewById(rootView, R.id.knob);
      if (knob == null) {
        break missingId;
      }

      id = R.id.lockCircle;
      FrameLayout lockCircle = ViewBindings.findChildViewById(rootView, R.id.lockCircle);
      if (lockCircle == null) {
        break missingId;
      }

      id = R.id.lock_description;
      TextView lockDescription = ViewBindings.findChildViewById(rootView, R.id.lock_description);
      if (lockDescription == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = ViewBindings.findChildViewById(rootView, R.id.lock_title);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.password;
      PasswordInput password = ViewBindings.findChildViewById(rootView, R.id.password);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      PasswordInput passwordConfirm = ViewBindings.findChildViewById(rootView, R.id.password_confirm);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInputLayout;
      TextInputLayout passwordConfirmTextInputLayout = ViewBindings.findChildViewById(rootView, R.id.passwordConfirmTextInputLayout);
      if (passwordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, R.id.passwordTextInputLayout);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, R.id.top);
      if (top == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the private
      // field, so coordinator and the root are the same object.
      return new FragmentAppLockNewBinding((FrameLayout) rootView, blink, bottom, contentLayout,
          coordinator, dial, dialBackground, knob, lockCircle, lockDescription, lockTitle,
          password, passwordConfirm, passwordConfirmTextInputLayout, passwordTextInputLayout, top);
    }
    // For example, if lock_title is absent, id still holds R.id.lock_title here, and
    // getResourceName turns it into a full name of the form package:id/lock_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The absence is reported at bind time with the resource name, rather than as a null field
    // found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
