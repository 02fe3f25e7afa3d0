/*
 * Gives typed, ready-found references to the eight required views of an inflated layout whose root
 * is a ScrollView. inflate builds the view tree and always ends in bind. bind searches below the
 * given root for each id in turn and either returns a complete binding or throws a
 * NullPointerException carrying the name of the first id it could not find. The binding holds no
 * state beyond these final references, which all belong to the one tree it was built from.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.AnonymousToggle;

public final class FragmentCommentBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the ScrollView the layout is expected
   * to have at its root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonSendQuestion;

  @NonNull
  public final EditText editQuestion;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView labelTo;

  @NonNull
  public final TextView replier;

  @NonNull
  public final LinearLayout replierContainer;

  @NonNull
  public final TextView textAnonymous;

  @NonNull
  public final AnonymousToggle toggleAnonymous;

  private FragmentCommentBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonSendQuestion, @NonNull EditText editQuestion,
      @NonNull TextView errorMessage, @NonNull TextView labelTo, @NonNull TextView replier,
      @NonNull LinearLayout replierContainer, @NonNull TextView textAnonymous,
      @NonNull AnonymousToggle toggleAnonymous) {
    this.rootView = rootView;
    this.buttonSendQuestion = buttonSendQuestion;
    this.editQuestion = editQuestion;
    this.errorMessage = errorMessage;
    this.labelTo = labelTo;
    this.replier = replier;
    this.replierContainer = replierContainer;
    this.textAnonymous = textAnonymous;
    this.toggleAnonymous = toggleAnonymous;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the returned view is the layout's own root and not the parent.
    // Passing the parent still lets its layout params be applied.
    View root = inflater.inflate(2131624097, parent, false);
    // The parent must be non-null here, because a null parent with attachToParent true throws from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block jumps straight to the error path below, with id still
    // set to the lookup that failed. For example, if edit_question is absent, the button check
    // passes, id becomes R.id.edit_question, and that name goes into the exception.
    missingId: {
      id = R.id.button_send_question;
      Button buttonSendQuestion = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSendQuestion == null) {
        break missingId;
      }

      id = R.id.edit_question;
      EditText editQuestion = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editQuestion == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.label_to;
      TextView labelTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTo == null) {
        break missingId;
      }

      id = R.id.replier;
      TextView replier = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (replier == null) {
        break missingId;
      }

      id = R.id.replier_container;
      LinearLayout replierContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (replierContainer == null) {
        break missingId;
      }

      id = R.id.text_anonymous;
      TextView textAnonymous = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAnonymous == null) {
        break missingId;
      }

      id = R.id.toggle_anonymous;
      AnonymousToggle toggleAnonymous = (AnonymousToggle) ViewBindings.findChildViewById(rootView, id);
      if (toggleAnonymous == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root that is not a ScrollView
      // therefore fails with ClassCastException, not with the missing-view exception.
      return new FragmentCommentBinding((ScrollView) rootView, buttonSendQuestion, editQuestion,
          errorMessage, labelTo, replier, replierContainer, textAnonymous, toggleAnonymous);
    }
    // Reached only through a break, so this runs only when some required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
