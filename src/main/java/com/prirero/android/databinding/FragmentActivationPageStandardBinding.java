/*
 * Holds typed references to the views of one layout: an account logo, two text views, a next
 * button and a text input, all under a ContainerLayout root. Callers either use an inflate
 * overload, which ends in bind, or pass an already inflated root straight to bind. bind looks up
 * each child by id in a fixed order and either builds the holder or throws. The constructor is
 * private and reached only after every lookup succeeds, so a built instance has every field
 * non-null.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.watkins.R;

import o.ContainerLayout;

public final class FragmentActivationPageStandardBinding {
  private final ContainerLayout rootView;

  public final ImageView accountLogo;

  public final TextView description;

  public final Button nextButton;

  public final TextView text;

  public final TextInputLayout textInput;

  private FragmentActivationPageStandardBinding(ContainerLayout rootView,
      ImageView accountLogo, TextView description, Button nextButton,
      TextView text, TextInputLayout textInput) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.description = description;
    this.nextButton = nextButton;
    this.text = text;
    this.textInput = textInput;
  }

  /**
   * Returns the same object as getRootLayout, widened to View for callers that only need a plain
   * view.
   */
  public final View getRoot() {
    return getRootLayout();
  }

  public final ContainerLayout getRootLayout() {
    return rootView;
  }

  public static FragmentActivationPageStandardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always given false, so parent only supplies layout parameters and the root
   * comes back detached. Attaching is a separate addView call, so parent must be non-null whenever
   * attachToParent is true, or addView throws a NullPointerException.
   */
  public static FragmentActivationPageStandardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624082, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported: if both text and textInput are missing, only text
   * is named, because the first null breaks out. The root is cast to ContainerLayout only after
   * every lookup succeeds, so a root of another type fails with ClassCastException rather than the
   * missing-view message.
   */
  public static FragmentActivationPageStandardBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.accountLogo;
      ImageView accountLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textInput;
      TextInputLayout textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. description and text are both
      // TextView, so swapping them would compile yet bind the wrong view.
      return new FragmentActivationPageStandardBinding((ContainerLayout) rootView, accountLogo,
          description, nextButton, text, textInput);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
