/*
 * Wraps a layout whose ContainerLayout root holds a select-answer TextView and a LinearLayout of
 * vote buttons. Both inflate overloads funnel into bind, which finds each child by id and throws
 * if one is missing, so a built binding holds no null views.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class FragmentVotingBinding {
  private final ContainerLayout rootView;

  public final TextView selectAnswerText;

  public final LinearLayout voteButtonContainer;

  /**
   * Private, so instances come only from bind after both children have been found.
   */
  private FragmentVotingBinding(ContainerLayout rootView,
      TextView selectAnswerText, LinearLayout voteButtonContainer) {
    this.rootView = rootView;
    this.selectAnswerText = selectAnswerText;
    this.voteButtonContainer = voteButtonContainer;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final ContainerLayout getRootLayout() {
    return rootView;
  }

  public static FragmentVotingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVotingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view itself, so bind always gets the layout root; attaching
    // requires a non-null parent.
    View root = inflater.inflate(2131624156, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVotingBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view that is absent.
    missingId: {
      id = R.id.select_answer_text;
      TextView selectAnswerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectAnswerText == null) {
        break missingId;
      }

      id = R.id.vote_button_container;
      LinearLayout voteButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (voteButtonContainer == null) {
        break missingId;
      }

      // The root must itself be a ContainerLayout, otherwise the cast throws.
      return new FragmentVotingBinding((ContainerLayout) rootView, selectAnswerText,
          voteButtonContainer);
    }
    // Resolves the id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
