/*
 * Holds references to nine views of a ScrollView-rooted layout: a continue button, a progress bar,
 * text views and several linear containers. An instance is created either through inflate, which
 * builds the tree and forwards its root, or directly through bind on an existing tree. bind
 * resolves every view by ID in field order, stops at the first null and throws with that ID's
 * resource name, and otherwise passes all nine to the private constructor. The result is
 * immutable, so a rebuilt view tree needs a new binding from bind.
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

import com.prirero.watkins.R;


public final class FragmentThirdPartyLoginActivationBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView noticesHtml;

  /**
   * Both progressBar and continueButton are required, so bind fails if either ID is absent, even
   * for a caller that never uses them.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout prireRoPolicyContainer;

  @NonNull
  public final TextView title;

  private FragmentThirdPartyLoginActivationBinding(@NonNull ScrollView rootView,
      @NonNull Button continueButton, @NonNull TextView description,
      @NonNull LinearLayout formContainer, @NonNull LinearLayout headerContainer,
      @NonNull LinearLayout mainContainer, @NonNull TextView noticesHtml,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout prireRoPolicyContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.description = description;
    this.formContainer = formContainer;
    this.headerContainer = headerContainer;
    this.mainContainer = mainContainer;
    this.noticesHtml = noticesHtml;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * A convenience form with no parent: the root gets no layout parameters from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentThirdPartyLoginActivationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdPartyLoginActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(2131624147, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdPartyLoginActivationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.continueButton;
      Button continueButton = (Button) ViewBindings.findChildViewById(rootView, R.id.continueButton);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.formContainer);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.headerContainer);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.mainContainer);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.noticesHtml;
      TextView noticesHtml = (TextView) ViewBindings.findChildViewById(rootView, R.id.noticesHtml);
      if (noticesHtml == null) {
        break missingId;
      }

      // progressBar is checked after noticesHtml and before prireRoPolicyContainer, so if both
      // progressBar and title are absent, the message names progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.prireRoPolicyContainer;
      LinearLayout prireRoPolicyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.prireRoPolicyContainer);
      if (prireRoPolicyContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only once all nine lookups succeed. A root that is not a ScrollView throws
      // ClassCastException here.
      return new FragmentThirdPartyLoginActivationBinding((ScrollView) rootView, continueButton,
          description, formContainer, headerContainer, mainContainer, noticesHtml, progressBar,
          prireRoPolicyContainer, title);
    }
    // id holds its last assigned value, the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
