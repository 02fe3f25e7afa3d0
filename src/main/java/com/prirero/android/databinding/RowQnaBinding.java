package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.watkins.R;

import androidx.constraintlayout.widget.Barrier;
import o.ContainerLayout;

/**
 * Holds references to the views of the Q&amp;A row layout.
 */
public final class RowQnaBinding {
  private final ContainerLayout rootView;

  public final TextView answeringNowText;

  public final ImageView participantImage;

  public final Barrier participantImageAndNameBarrier;

  public final TextView participantName;

  public final TextView questionText;

  public final TextView questionTime;

  /**
   * Private; bind passes every view only after checking it is non-null.
   */
  private RowQnaBinding(ContainerLayout rootView, TextView answeringNowText,
      ImageView participantImage,
      Barrier participantImageAndNameBarrier, TextView participantName,
      TextView questionText, TextView questionTime) {
    this.rootView = rootView;
    this.answeringNowText = answeringNowText;
    this.participantImage = participantImage;
    this.participantImageAndNameBarrier = participantImageAndNameBarrier;
    this.participantName = participantName;
    this.questionText = questionText;
    this.questionTime = questionTime;
  }

  public ContainerLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the row stays unattached and gets no layout params from a parent.
   */
  public static RowQnaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this binding from a layout file.
   *
   * @param inflater The inflater for the object to be created.
   * @param parent An optional parent for the resulting binding. If this is non-<code>null</code> and <code>attachToParent</code> is <code>false</code>, will be used to generate the layout params to inflate the view with.
   * @param attachToParent If false, the inflated views will not be attached to the parent, but will have layout params set based on the parent's layoutParams or reasonable defaults where the layoutParams are unspecified. If true, the inflated views will be attached to the parent with their layoutParams.
   * @return The new binding.
   */
  public static RowQnaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater; doing so would make it return the parent
    // rather than the row root.
    View root = inflater.inflate(2131624381, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds six child views, including the barrier; if several are absent, only the first in this
   * order is reported.
   */
  public static RowQnaBinding bind(View rootView) {
    int id;
    missingId: {
      // id must be set before each lookup; the error path reads it after the block is left.
      id = R.id.answering_now_text;
      TextView answeringNowText = ViewBindings.findChildViewById(rootView, id);
      if (answeringNowText == null) {
        break missingId;
      }
      id = R.id.participant_image;
      ImageView participantImage = ViewBindings.findChildViewById(rootView, id);
      if (participantImage == null) {
        break missingId;
      }
      id = R.id.participant_image_and_name_barrier;
      Barrier participantImageAndNameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (participantImageAndNameBarrier == null) {
        break missingId;
      }
      id = R.id.participant_name;
      TextView participantName = ViewBindings.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }
      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }
      id = R.id.question_time;
      TextView questionTime = ViewBindings.findChildViewById(rootView, id);
      if (questionTime == null) {
        break missingId;
      }
      // The cast fails with ClassCastException if the root is not a ContainerLayout.
      return new RowQnaBinding((ContainerLayout) rootView, answeringNowText, participantImage,
          participantImageAndNameBarrier, participantName, questionText, questionTime);
    }
    // The exception carries the resource name of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
