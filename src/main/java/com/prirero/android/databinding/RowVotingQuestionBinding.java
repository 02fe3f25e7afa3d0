/*
 * Binds a voting-question row with a LinearLayout root to six required children: a check image, a
 * description, an image, a loading ProgressBar, a ContainerLayout holding row content, and a
 * title. inflate builds the tree and hands it to bind. bind finds the children by ID in a fixed
 * order and returns the binding only when all six are present. Otherwise it throws, naming the
 * first one missing. Callers reach the row through getRoot or getRootLayout and update it through
 * the public fields.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class RowVotingQuestionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Unlike the rows whose root is a ContainerLayout, here the ContainerLayout is found under the
   * LinearLayout root by its rowContent ID.
   */
  @NonNull
  public final ContainerLayout rowContent;

  @NonNull
  public final TextView title;

  private RowVotingQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull TextView description, @NonNull ImageView image,
      @NonNull ProgressBar loadingIndicator, @NonNull ContainerLayout rowContent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.description = description;
    this.image = image;
    this.loadingIndicator = loadingIndicator;
    this.rowContent = rowContent;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowVotingQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVotingQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that root is the row and not parent. Attaching is then
    // done with addView, which needs a non-null parent.
    View root = inflater.inflate(2131624400, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVotingQuestionBinding bind(@NonNull View rootView) {
    // ID of the first missing child view, used in the error message.
    int id = R.id.check;
    ImageView check = (ImageView) ViewBindings.findChildViewById(rootView, R.id.check);
    if (check != null) {
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
      if (description != null) {
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
        if (image != null) {
          // Example: if check, description and image exist but loadingIndicator does not, id
          // becomes R.id.loadingIndicator, and rowContent and title are never searched.
          ProgressBar loadingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView,
              R.id.loadingIndicator);
          if (loadingIndicator != null) {
            ContainerLayout rowContent = (ContainerLayout) ViewBindings.findChildViewById(rootView,
                R.id.rowContent);
            if (rowContent != null) {
              TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
              if (title != null) {
                // The root cast requires the view given to bind to be a LinearLayout; otherwise
                // ClassCastException is thrown after all six lookups have succeeded.
                return new RowVotingQuestionBinding((LinearLayout) rootView, check, description,
                    image, loadingIndicator, rowContent, title);
              }
              id = R.id.title;
            } else {
              id = R.id.rowContent;
            }
          } else {
            id = R.id.loadingIndicator;
          }
        } else {
          id = R.id.image;
        }
      } else {
        id = R.id.description;
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
