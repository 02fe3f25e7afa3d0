/*
 * Holds typed references to the views of the row_voting_result layout, so a voting result row can
 * be filled without repeated lookups. Both inflate overloads create the view tree and pass it to
 * bind. bind finds ten required children by id and only then calls the private constructor. bind
 * also works on an already inflated view. The root and every child reference are final and set
 * once, so a binding stays tied to one view tree.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class RowVotingResultBinding {
  /**
   * The root of the bound tree is private. getRootView returns it as the concrete LinearLayout,
   * and getRoot returns the same object as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View answerColor;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView rankLabel;

  @NonNull
  public final TextView rankValue;

  @NonNull
  public final ContainerLayout rowContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView votesCount;

  @NonNull
  public final TextView votesLabel;

  @NonNull
  public final TextView votesPercent;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every reference is non-null.
   */
  private RowVotingResultBinding(@NonNull LinearLayout rootView, @NonNull View answerColor,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView rankLabel,
      @NonNull TextView rankValue, @NonNull ContainerLayout rowContent, @NonNull TextView title,
      @NonNull TextView votesCount, @NonNull TextView votesLabel, @NonNull TextView votesPercent) {
    this.rootView = rootView;
    this.answerColor = answerColor;
    this.description = description;
    this.image = image;
    this.rankLabel = rankLabel;
    this.rankValue = rankValue;
    this.rowContent = rowContent;
    this.title = title;
    this.votesCount = votesCount;
    this.votesLabel = votesLabel;
    this.votesPercent = votesPercent;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's XML layout params are not resolved
   * against a container, and the caller must add the returned root to a container itself.
   */
  public static RowVotingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  public static RowVotingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and then adds the view by hand, so the view passed to bind is the
    // layout root; with attach true, LayoutInflater.inflate would return the parent instead. If
    // attachToParent is true, parent must be non-null, or parent.addView throws
    // NullPointerException.
    final View view = inflater.inflate(R.layout.row_voting_result, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return RowVotingResultBinding.bind(view);
  }

  public static RowVotingResultBinding bind(@NonNull View view) {
    // id always holds the id of the lookup in progress, so after a break it names the child that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below; only
    // the fully matched case returns from inside it. Lookups run in a fixed order, so when several
    // children are missing, the first in that order is reported. For example, if answerColor and
    // description exist but image does not, the exception names the image id.
    missingId:
    {
      id = R.id.answerColor;
      // findChildViewById searches beneath view and returns null when no view carries the id. The
      // casts on the later lookups throw ClassCastException if a matching view has a different
      // type.
      @Nullable final View answerColor = ViewBindings.findChildViewById(view, id);
      if (answerColor != null) {
        id = R.id.description;
        @Nullable final TextView description = (TextView) ViewBindings.findChildViewById(view, id);
        if (description != null) {
          id = R.id.image;
          @Nullable final ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
          if (image != null) {
            id = R.id.rankLabel;
            @Nullable final TextView rankLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (rankLabel != null) {
              id = R.id.rankValue;
              @Nullable final TextView rankValue = (TextView) ViewBindings.findChildViewById(view, id);
              if (rankValue != null) {
                id = R.id.rowContent;
                @Nullable final ContainerLayout rowContent =
                    (ContainerLayout) ViewBindings.findChildViewById(view, id);
                if (rowContent != null) {
                  id = R.id.title;
                  @Nullable final TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                  if (title != null) {
                    id = R.id.votesCount;
                    @Nullable final TextView votesCount =
                        (TextView) ViewBindings.findChildViewById(view, id);
                    if (votesCount != null) {
                      id = R.id.votesLabel;
                      @Nullable final TextView votesLabel =
                          (TextView) ViewBindings.findChildViewById(view, id);
                      if (votesLabel != null) {
                        id = R.id.votesPercent;
                        @Nullable final TextView votesPercent =
                            (TextView) ViewBindings.findChildViewById(view, id);
                        if (votesPercent != null) {
                          // The root is cast to LinearLayout, so binding a view whose root has
                          // another type throws ClassCastException.
                          return new RowVotingResultBinding((LinearLayout) view, answerColor,
                              description, image, rankLabel, rankValue, rowContent, title,
                              votesCount, votesLabel, votesPercent);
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
              break missingId;
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // failing view readable in the message.
    final String missingId = view.getResources().getResourceName(id);
    // A missing child is reported by throwing NullPointerException instead of returning null, so
    // callers can rely on every public field being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
