/*
 * Binds the views of the action_edit_text layout. inflate creates the layout without attaching it
 * and adds it to the parent only on request. bind looks up the button image and the edit text by
 * id and casts the root to ContainerLayout, which is exposed both as the root and as rootCL.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class ActionEditTextBinding implements ViewBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ImageView button;

  @NonNull
  public final ContainerLayout rootCL;

  @NonNull
  public final EditText editText;

  private ActionEditTextBinding(@NonNull ContainerLayout rootView, @NonNull ImageView button,
      @NonNull EditText editText, @NonNull ContainerLayout rootCL) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.rootCL = rootCL;
  }

  @Override
  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the parent only supplies layout params; when
    // attachToParent is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.action_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionEditTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Breaking out of this labelled block skips the return and leaves id holding the child that
    // was not found.
    missingId: {
      id = R.id.button;
      ImageView button = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // rootCL is the root itself, so it needs no lookup; a root of any other type fails this
      // cast.
      ContainerLayout rootCL = (ContainerLayout) rootView;

      return new ActionEditTextBinding((ContainerLayout) rootView, button, editText, rootCL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
