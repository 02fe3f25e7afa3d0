/*
 * Holds typed references to the views of a dialog layout whose root is a ScrollView. The views are
 * cancel and ok buttons, a subtitle, and three TextInputLayout/InputEditText pairs for an old
 * password, a new password and its confirmation. Both inflate overloads end in bind, and bind can
 * also be called directly on a view that is already inflated. bind resolves the nine children by
 * ID in a fixed order and builds the binding only when all of them are found. Otherwise it throws.
 * Every field is final, so a binding never changes after construction.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.watkins.R;

import o.InputEditText;

public final class EditAppLockDialogBinding {
  /**
   * Private and reached only through getRoot and getRootView. It is the same object that was
   * passed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView editLockSubtitle;

  @NonNull
  public final InputEditText newPasswordConfirmTextInputEditText;

  @NonNull
  public final TextInputLayout newPasswordConfirmTextInputLayout;

  @NonNull
  public final InputEditText newPasswordTextInputEditText;

  @NonNull
  public final TextInputLayout newPasswordTextInputLayout;

  @NonNull
  public final Button ok;

  @NonNull
  public final InputEditText oldPasswordTextInputEditText;

  @NonNull
  public final TextInputLayout oldPasswordTextInputLayout;

  private EditAppLockDialogBinding(@NonNull ScrollView rootView, @NonNull Button cancel,
      @NonNull TextView editLockSubtitle,
      @NonNull InputEditText newPasswordConfirmTextInputEditText,
      @NonNull TextInputLayout newPasswordConfirmTextInputLayout,
      @NonNull InputEditText newPasswordTextInputEditText,
      @NonNull TextInputLayout newPasswordTextInputLayout, @NonNull Button ok,
      @NonNull InputEditText oldPasswordTextInputEditText,
      @NonNull TextInputLayout oldPasswordTextInputLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.editLockSubtitle = editLockSubtitle;
    this.newPasswordConfirmTextInputEditText = newPasswordConfirmTextInputEditText;
    this.newPasswordConfirmTextInputLayout = newPasswordConfirmTextInputLayout;
    this.newPasswordTextInputEditText = newPasswordTextInputEditText;
    this.newPasswordTextInputLayout = newPasswordTextInputLayout;
    this.ok = ok;
    this.oldPasswordTextInputEditText = oldPasswordTextInputEditText;
    this.oldPasswordTextInputLayout = oldPasswordTextInputLayout;
  }

  @NonNull
  public final View getRoot() {
    // Hands back the ScrollView typed as a plain View, so callers that only need a View do not
    // depend on the root's concrete class.
    return getRootView();
  }

  @NonNull
  public final ScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static EditAppLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false means the root is returned detached, and its layout parameters
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAppLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. LayoutInflater returns
    // the parent instead of the layout's root when it attaches, and bind needs the layout's own
    // root.
    View root = inflater.inflate(2131624049, parent, false);
    if (attachToParent) {
      // A non-null parent is a precondition whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAppLockDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found. For example, if cancel is found but edit_lock_subtitle is not, id holds
      // R.id.edit_lock_subtitle when control leaves the block.
      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edit_lock_subtitle;
      TextView editLockSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.edit_lock_subtitle);
      if (editLockSubtitle == null) {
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

      id = R.id.ok;
      Button ok = (Button) ViewBindings.findChildViewById(rootView, R.id.ok);
      if (ok == null) {
        break missingId;
      }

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

      // Reached only when all nine lookups succeeded. If the root is not a ScrollView, this cast
      // throws ClassCastException rather than the missing-view error.
      return new EditAppLockDialogBinding((ScrollView) rootView, cancel, editLockSubtitle,
          newPasswordConfirmTextInputEditText, newPasswordConfirmTextInputLayout,
          newPasswordTextInputEditText, newPasswordTextInputLayout, ok, oldPasswordTextInputEditText,
          oldPasswordTextInputLayout);
    }
    // Turns the numeric ID into its resource name, which getResourceName formats as
    // package:type/entry, so the message identifies the absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets either a complete binding or this exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
