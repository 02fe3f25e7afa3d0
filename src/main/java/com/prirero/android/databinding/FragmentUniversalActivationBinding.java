/*
 * Holds typed references to the five views of one inflated tree whose root is a ScrollView, so
 * callers read fields instead of repeating id lookups. Either inflate overload builds the tree and
 * passes it to bind, or a caller hands an existing tree straight to bind. Both paths end in the
 * private constructor, so every returned object has all fields set. bind fails fast, reporting the
 * resource name of the first view it cannot find.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.watkins.R;


public final class FragmentUniversalActivationBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is typed as ScrollView because bind casts
   * the root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView brandingDescriptionTextView;

  @NonNull
  public final TextInputLayout brandingTextInput;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentUniversalActivationBinding(@NonNull ScrollView rootView,
      @NonNull TextView brandingDescriptionTextView, @NonNull TextInputLayout brandingTextInput,
      @NonNull Button button, @NonNull ImageView image, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.brandingDescriptionTextView = brandingDescriptionTextView;
    this.brandingTextInput = brandingTextInput;
    this.button = button;
    this.image = image;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root view gets no layout parameters from a parent and is left for
   * whoever adds it later.
   */
  @NonNull
  public static FragmentUniversalActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUniversalActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build matching layout parameters, while attaching
    // is always left to the next step. When attachToParent is true the parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(2131624148, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUniversalActivationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break the id still names the view that
    // was not found. The lookups run in this fixed order, so if both button and image are missing,
    // only button is reported.
    missingId: {
      id = R.id.brandingDescriptionTextView;
      TextView brandingDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (brandingDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.brandingTextInput;
      TextInputLayout brandingTextInput = ViewBindings.findChildViewById(rootView, id);
      if (brandingTextInput == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Assumes the root view is a ScrollView. Any other root throws ClassCastException here
      // rather than the missing-id error.
      return new FragmentUniversalActivationBinding((ScrollView) rootView,
          brandingDescriptionTextView, brandingTextInput, button, image, progressBar);
    }
    // Reached only through a break. Turns the numeric id into its full resource name for the
    // message, so a missing button gives a name ending in id/button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
