/*
 * Gives typed access to six views of a ScrollView-rooted layout: a button, three text views and
 * two linear containers. inflate creates the view tree, adds it to a parent if asked, and hands
 * the root to bind. bind resolves all six by ID in declaration order and throws with the resource
 * name of the first absent one; otherwise it returns a binding whose fields stay fixed. Callers
 * read the views through the public fields and the root through getRoot.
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


public final class FragmentSsoActivationBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView noticesHtml;

  @NonNull
  public final LinearLayout prireRoPolicyContainer;

  @NonNull
  public final TextView title;

  private FragmentSsoActivationBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull TextView description, @NonNull LinearLayout formContainer,
      @NonNull TextView noticesHtml, @NonNull LinearLayout prireRoPolicyContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.formContainer = formContainer;
    this.noticesHtml = noticesHtml;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSsoActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSsoActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the new root, and addView then attaches it when
    // asked. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(2131624145, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSsoActivationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The IDs description, formContainer, noticesHtml, prireRoPolicyContainer and title are
      // shared with FragmentThirdPartyLoginActivationBinding, so both bindings resolve them
      // through the same R.id constants.
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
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

      id = R.id.noticesHtml;
      TextView noticesHtml = (TextView) ViewBindings.findChildViewById(rootView, R.id.noticesHtml);
      if (noticesHtml == null) {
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

      // Reached only when no lookup returned null. The root must be a ScrollView or the cast
      // throws ClassCastException.
      return new FragmentSsoActivationBinding((ScrollView) rootView, button, description,
          formContainer, noticesHtml, prireRoPolicyContainer, title);
    }
    // For example, a layout lacking only title passes the first five checks and reports the
    // resource name of R.id.title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
