/*
 * Binds a ScrollView-rooted dialog layout with a subtitle and three TextInputLayout/InputEditText
 * pairs: old password, new password and new password confirmation. Unlike the app-lock dialog
 * binding, this layout has no buttons. Both inflate overloads funnel into bind, which looks up the
 * seven children in order and stops at the first one missing. The constructor is private, so bind
 * is the only way to obtain an instance.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.watkins.R;

import o.InputEditText;

public final class EditLockCodeDialogBinding {
  /**
   * The root is kept private. Callers reach it through getRoot as a View or through getRootView as
   * a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView eventLockSubtitle;

  @NonNull
  public final InputEditText newPasswordConfirmTextInputEditText;

  @NonNull
  public final TextInputLayout newPasswordConfirmTextInputLayout;

  @NonNull
  public final InputEditText newPasswordTextInputEditText;

  @NonNull
  public final TextInputLayout newPasswordTextInputLayout;

  @NonNull
  public final InputEditText oldPasswordTextInputEditText;

  @NonNull
  public final TextInputLayout oldPasswordTextInputLayout;

  private EditLockCodeDialogBinding(@NonNull ScrollView rootView,
      @NonNull TextView eventLockSubtitle,
      @NonNull InputEditText newPasswordConfirmTextInputEditText,
      @NonNull TextInputLayout newPasswordConfirmTextInputLayout,
      @NonNull InputEditText newPasswordTextInputEditText,
      @NonNull TextInputLayout newPasswordTextInputLayout,
      @NonNull InputEditText oldPasswordTextInputEditText,
      @NonNull TextInputLayout oldPasswordTextInputLayout) {
    this.rootView = rootView;
    this.eventLockSubtitle = eventLockSubtitle;
    this.newPasswordConfirmTextInputEditText = newPasswordConfirmTextInputEditText;
    this.newPasswordConfirmTextInputLayout = newPasswordConfirmTextInputLayout;
    this.newPasswordTextInputEditText = newPasswordTextInputEditText;
    this.newPasswordTextInputLayout = newPasswordTextInputLayout;
    this.oldPasswordTextInputEditText = oldPasswordTextInputEditText;
    this.oldPasswordTextInputLayout = oldPasswordTextInputLayout;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final ScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static EditLockCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLockCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so the inflater returns the layout's root rather than
    // the parent. bind depends on receiving that root.
    View root = inflater.inflate(2131624050, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, and so needs a non-null parent when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLockCodeDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The subtitle uses the ID event_lock_subtitle, not edit_lock_subtitle as in the app-lock
      // dialog. A layout that uses the other ID fails here.
      id = R.id.event_lock_subtitle;
      TextView eventLockSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.event_lock_subtitle);
      if (eventLockSubtitle == null) {
        break missingId;
      }

      id = R.id.newPasswordConfirmTextInputEditText;
      InputEditText newPasswordConfirmTextInputEditText = (InputEditText) ViewBindings.findChildViewById(rootView, R.id.newPasswordConfirmTextInputEditText);
      if (newPasswordConfirmTextInputEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordConfirmTextInputLayout;
      TextInputLayout newPasswordConfirmTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.newPasswordConfirmTextInputLayout);
      if (newPasswordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.newPasswordTextInputEditText;
      InputEditText newPasswordTextInputEditText = (InputEditText) ViewBindings.findChildViewById(rootView, R.id.newPasswordTextInputEditText);
      if (newPasswordTextInputEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordTextInputLayout;
      TextInputLayout newPasswordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.newPasswordTextInputLayout);
      if (newPasswordTextInputLayout == null) {
        break missingId;
      }

      // The input fields share ID names with the app-lock dialog binding. Each binding searches
      // only beneath its own root, so the two can coexist.
      id = R.id.oldPasswordTextInputEditText;
      InputEditText oldPasswordTextInputEditText = (InputEditText) ViewBindings.findChildViewById(rootView, R.id.oldPasswordTextInputEditText);
      if (oldPasswordTextInputEditText == null) {
        break missingId;
      }

      id = R.id.oldPasswordTextInputLayout;
      TextInputLayout oldPasswordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.oldPasswordTextInputLayout);
      if (oldPasswordTextInputLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null. A root of any type other than
      // ScrollView fails at this cast with ClassCastException.
      return new EditLockCodeDialogBinding((ScrollView) rootView, eventLockSubtitle,
          newPasswordConfirmTextInputEditText, newPasswordConfirmTextInputLayout,
          newPasswordTextInputEditText, newPasswordTextInputLayout, oldPasswordTextInputEditText,
          oldPasswordTextInputLayout);
    }
    // id still holds the ID of the lookup that broke out of the block, so the resource name in the
    // message identifies that view.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing child aborts the bind, and the caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
