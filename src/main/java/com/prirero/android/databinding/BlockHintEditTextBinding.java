/*
 * Gives typed access to a FrameLayout-rooted layout holding a CustomEditText and a
 * TextInputLayout. inflate creates the tree from a fixed layout resource, adds it to the parent
 * only when asked, and calls bind. bind finds both views by id and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.watkins.R;

import o.CustomEditText;

public final class BlockHintEditTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEditText editText;

  @NonNull
  public final TextInputLayout editTextInput;

  private BlockHintEditTextBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEditText editText, @NonNull TextInputLayout editTextInput) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextInput = editTextInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockHintEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockHintEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so bind receives this
    // layout's root and not the parent.
    View root = inflater.inflate(2131623985, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockHintEditTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // editText is looked up before editTextInput, so when both are absent the message names
    // editText; a break skips the return and reaches the throw.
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

      // The root is cast to FrameLayout, so a root of any other type throws ClassCastException.
      return new BlockHintEditTextBinding((FrameLayout) rootView, editText, editTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
