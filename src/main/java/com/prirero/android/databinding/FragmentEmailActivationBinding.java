/*
 * Wraps an inflated layout rooted in a ScrollView and exposes its eight required views. These
 * include a Button, an EmailEditText with its Material TextInputLayout, two LinearLayout
 * containers, two TextViews and a ProgressBar. inflate builds the tree and always finishes in
 * bind. bind finds each id below the root in a fixed order and returns the binding only when all
 * eight are present; otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.watkins.R;

import o.EmailEditText;

public final class FragmentEmailActivationBinding {
  /**
   * Private and exposed only through getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EmailEditText emailEditText;

  @NonNull
  public final TextView emailInputDescription;

  @NonNull
  public final TextInputLayout emailTextInput;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView noticesHtml;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout prireRoPolicyContainer;

  private FragmentEmailActivationBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull EmailEditText emailEditText, @NonNull TextView emailInputDescription,
      @NonNull TextInputLayout emailTextInput, @NonNull LinearLayout formContainer,
      @NonNull TextView noticesHtml, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout prireRoPolicyContainer) {
    this.rootView = rootView;
    this.button = button;
    this.emailEditText = emailEditText;
    this.emailInputDescription = emailInputDescription;
    this.emailTextInput = emailTextInput;
    this.formContainer = formContainer;
    this.noticesHtml = noticesHtml;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the returned view is always the layout's own root. Passing the
    // parent lets its layout params apply.
    View root = inflater.inflate(2131624101, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailActivationBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id pointing at the view that
    // was absent. Steps run in field order, so if both progressBar and button are missing, only
    // button is reported.
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      // Found by its own id from the root, not through emailTextInput. The binding therefore does
      // not depend on how the two are nested, only on both ids being present.
      EmailEditText emailEditText = (EmailEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailInputDescription;
      TextView emailInputDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailInputDescription == null) {
        break missingId;
      }

      id = R.id.emailTextInput;
      // TextInputLayout is the Material components type. A view with this id of any other type
      // throws ClassCastException at this cast.
      TextInputLayout emailTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.noticesHtml;
      TextView noticesHtml = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticesHtml == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.prireRoPolicyContainer;
      LinearLayout prireRoPolicyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (prireRoPolicyContainer == null) {
        break missingId;
      }

      // The ScrollView cast on the root happens last, after every child lookup has succeeded.
      return new FragmentEmailActivationBinding((ScrollView) rootView, button, emailEditText,
          emailInputDescription, emailTextInput, formContainer, noticesHtml, progressBar,
          prireRoPolicyContainer);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
