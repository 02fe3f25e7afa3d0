/*
 * Binds the view_highlighted_question_card layout, rooted at a QuestionCardLayout. It holds the
 * question text, an answering-now label, the participant image and name, a constraint Barrier, and
 * an expand button. inflate builds the tree and hands it to bind. bind resolves the six children
 * in a fixed order and builds the instance only when all are present; otherwise it throws, naming
 * the first missing id. The binding cannot change after construction.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import androidx.constraintlayout.widget.Barrier;
import o.QuestionCardLayout;

public final class ViewHighlightedQuestionCardBinding {
  @NonNull
  private final QuestionCardLayout rootView;

  @NonNull
  public final TextView answeringNowText;

  @NonNull
  public final ImageButton expand;

  @NonNull
  public final ImageView participantImage;

  /**
   * The Barrier is a ConstraintLayout helper that positions against other views. It is still
   * required, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier participantImageAndNameBarrier;

  @NonNull
  public final TextView participantName;

  @NonNull
  public final TextView questionText;

  private ViewHighlightedQuestionCardBinding(@NonNull QuestionCardLayout rootView,
      @NonNull TextView answeringNowText, @NonNull ImageButton expand,
      @NonNull ImageView participantImage, @NonNull Barrier participantImageAndNameBarrier,
      @NonNull TextView participantName, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.answeringNowText = answeringNowText;
    this.expand = expand;
    this.participantImage = participantImage;
    this.participantImageAndNameBarrier = participantImageAndNameBarrier;
    this.participantName = participantName;
    this.questionText = questionText;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final QuestionCardLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates detached from any parent, so the caller must add getRoot() to a container.
   */
  public static ViewHighlightedQuestionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  public static ViewHighlightedQuestionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so the returned value is the card root
    // and not parent; attach with a null parent throws at addView.
    final View view = inflater.inflate(R.layout.view_highlighted_question_card, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return ViewHighlightedQuestionCardBinding.bind(view);
  }

  public static ViewHighlightedQuestionCardBinding bind(@NonNull View view) {
    int id;
    // Every failed lookup jumps out of this block with id still naming the child being searched.
    // For example, a layout lacking participant_name but having the four earlier children gives a
    // message with the participant_name resource name.
    missingId:
    {
      // The resource ids use snake_case names while the fields use camelCase, one id per field.
      id = R.id.answering_now_text;
      @Nullable final TextView answeringNowText = (TextView) ViewBindings.findChildViewById(view, id);
      if (answeringNowText != null) {
        id = R.id.expand;
        @Nullable final ImageButton expand = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (expand != null) {
          id = R.id.participant_image;
          @Nullable final ImageView participantImage =
              (ImageView) ViewBindings.findChildViewById(view, id);
          if (participantImage != null) {
            id = R.id.participant_image_and_name_barrier;
            // The cast to Barrier throws ClassCastException if a view with this id is of some
            // other type.
            @Nullable final Barrier participantImageAndNameBarrier =
                (Barrier) ViewBindings.findChildViewById(view, id);
            if (participantImageAndNameBarrier != null) {
              id = R.id.participant_name;
              @Nullable final TextView participantName =
                  (TextView) ViewBindings.findChildViewById(view, id);
              if (participantName != null) {
                id = R.id.question_text;
                @Nullable final TextView questionText =
                    (TextView) ViewBindings.findChildViewById(view, id);
                if (questionText != null) {
                  // The root must be a QuestionCardLayout; any other root type fails the cast with
                  // ClassCastException.
                  return new ViewHighlightedQuestionCardBinding((QuestionCardLayout) view,
                      answeringNowText, expand, participantImage, participantImageAndNameBarrier,
                      participantName, questionText);
                }
                break missingId;
              }
              break missingId;
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
    }
    // getResourceName gives the package-qualified name, so the failing id is readable in the
    // exception.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
