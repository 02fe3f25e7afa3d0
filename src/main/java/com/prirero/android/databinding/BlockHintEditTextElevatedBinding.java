/*
 * Binds the same two views as BlockHintEditTextBinding, a CustomEditText and a TextInputLayout,
 * but under an ElevatedView root. inflate builds the tree from its own fixed layout resource and
 * hands it to bind. bind resolves both ids in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.watkins.R;

import o.CustomEditText;
import o.ElevatedView;

public final class BlockHintEditTextElevatedBinding implements ViewBinding {
  @NonNull
  private final ElevatedView rootView;

  @NonNull
  public final CustomEditText editText;

  @NonNull
  public final TextInputLayout editTextInput;

  private BlockHintEditTextElevatedBinding(@NonNull ElevatedView rootView,
      @NonNull CustomEditText editText, @NonNull TextInputLayout editTextInput) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextInput = editTextInput;
  }

  @Override
  @NonNull
  public ElevatedView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockHintEditTextElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockHintEditTextElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root; when attachToParent is
    // true, the root is added to parent, which must then be non-null.
    View root = inflater.inflate(2131623986, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockHintEditTextElevatedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null from either lookup breaks out of this block and skips the return; id still holds the
    // id just tried, which the throw below names.
    missingId: {
      id = R.id.editText;
      CustomEditText editText = (CustomEditText) ViewBindings.findChildViewById(rootView,
          R.id.editText);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextInput;
      TextInputLayout editTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView,
          R.id.editTextInput);
      if (editTextInput == null) {
        break missingId;
      }

      return new BlockHintEditTextElevatedBinding((ElevatedView) rootView, editText, editTextInput);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
