/*
 * Binds an activation form shown inside a ScrollView root, with the form, header, policy and
 * notice containers plus a button and title and description texts. inflate creates the layout and
 * delegates to bind. bind resolves all seven children by ID in a fixed order and throws for the
 * first one absent. Nothing but the view references is kept, and every field is final and set
 * once.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class FragmentPublicActivationBinding {
  /**
   * Exposed only through getRoot, typed as ScrollView because bind casts the root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView noticesHtml;

  @NonNull
  public final LinearLayout prireRoPolicyContainer;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentPublicActivationBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull TextView descriptionTextView, @NonNull LinearLayout formContainer,
      @NonNull LinearLayout headerContainer, @NonNull TextView noticesHtml,
      @NonNull LinearLayout prireRoPolicyContainer, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTextView = descriptionTextView;
    this.formContainer = formContainer;
    this.headerContainer = headerContainer;
    this.noticesHtml = noticesHtml;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout parameters and stays detached.
   */
  @NonNull
  public static FragmentPublicActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the inflated ScrollView itself; a
    // supplied parent only contributes layout parameters.
    View root = inflater.inflate(2131624130, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicActivationBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id still set to the failed lookup, which the lines after
    // the block turn into the error message.
    missingId: {
      id = R.id.button;
      // A missing view yields null rather than an exception, so each result is tested before
      // moving on.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.noticesHtml;
      TextView noticesHtml = ViewBindings.findChildViewById(rootView, id);
      if (noticesHtml == null) {
        break missingId;
      }

      id = R.id.prireRoPolicyContainer;
      LinearLayout prireRoPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (prireRoPolicyContainer == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only if all seven lookups succeeded; a root that is not a ScrollView throws
      // ClassCastException here.
      return new FragmentPublicActivationBinding((ScrollView) rootView, button, descriptionTextView,
          formContainer, headerContainer, noticesHtml, prireRoPolicyContainer, titleTextView);
    }
    // Turns the numeric ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
