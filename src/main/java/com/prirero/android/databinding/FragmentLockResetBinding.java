/*
 * Wraps a view tree whose root is a LinearLayout and keeps direct references to its title text,
 * description text, two TextInputEditText fields and two TextInputLayout views. Callers use one of
 * the two inflate overloads, which both end in bind, or call bind on a tree they already have.
 * bind finds every required view once. After it returns, all public fields are set and final, so
 * later code reads them without any further lookups.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.watkins.R;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentLockResetBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object that getRoot returns, because bind casts rootView into this field
   * instead of looking it up by ID.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView lockDescription;

  @NonNull
  public final TextView lockTitle;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputEditText passwordConfirm;

  @NonNull
  public final TextInputLayout passwordConfirmTextInputLayout;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has found its
   * view.
   */
  private FragmentLockResetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView lockDescription,
      @NonNull TextView lockTitle, @NonNull TextInputEditText password,
      @NonNull TextInputEditText passwordConfirm,
      @NonNull TextInputLayout passwordConfirmTextInputLayout,
      @NonNull TextInputLayout passwordTextInputLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a parent and stays detached.
   */
  @NonNull
  public static FragmentLockResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and passes parent only so the root can take layout
    // parameters from it. Attaching is done by hand below, so bind receives the layout root and
    // not the parent.
    View root = inflater.inflate(2131624121, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockResetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout. No ID is assigned for this
      // field, so it cannot reach the missing-view message.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Lookups run in this fixed order and stop at the first missing view. Only that view's name
      // reaches the exception, even when several are absent.
      id = R.id.lock_description;
      TextView lockDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockDescription == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      TextInputEditText passwordConfirm = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInputLayout;
      TextInputLayout passwordConfirmTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      return new FragmentLockResetBinding((LinearLayout) rootView, contentLayout, lockDescription,
          lockTitle, password, passwordConfirm, passwordConfirmTextInputLayout,
          passwordTextInputLayout);
    }
    // Reached only through a break, while id still holds the ID of the view that was not found.
    // getResourceName turns that ID into a full "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
