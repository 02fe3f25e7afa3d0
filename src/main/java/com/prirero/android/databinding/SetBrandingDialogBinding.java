/*
 * Binds the set_branding_dialog layout: a LinearLayout root holding a text input, a subtitle, a
 * progress bar, a spacer, and a panel with cancel and ok buttons. Callers either inflate the
 * layout or pass an existing view to bind. bind resolves all seven children before building the
 * instance, so a partly bound dialog object never exists. Every reference is final, so a binding
 * stays tied to the single view tree it was built from.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.InputEditText;

public final class SetBrandingDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputEditText brandingTextInputEditText;

  /**
   * buttonPanel is looked up on its own, apart from cancel and ok; bind does not check that the
   * buttons sit inside it.
   */
  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button ok;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView subtitleTextView;

  private SetBrandingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull InputEditText brandingTextInputEditText, @NonNull LinearLayout buttonPanel,
      @NonNull Button cancel, @NonNull Button ok, @NonNull ProgressBar progressBar,
      @NonNull Space spacer, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.brandingTextInputEditText = brandingTextInputEditText;
    this.buttonPanel = buttonPanel;
    this.cancel = cancel;
    this.ok = ok;
    this.progressBar = progressBar;
    this.spacer = spacer;
    this.subtitleTextView = subtitleTextView;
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
   * Inflates without a parent; the caller places getRoot() wherever the dialog content is shown.
   */
  public static SetBrandingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  public static SetBrandingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attach false lets the inflater build layout params for
    // it, and the manual addView keeps the returned view equal to the layout root. A true
    // attachToParent needs a non-null parent.
    final View view = inflater.inflate(R.layout.set_branding_dialog, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return SetBrandingDialogBinding.bind(view);
  }

  public static SetBrandingDialogBinding bind(@NonNull View view) {
    int id;
    // Lookups run in this order: input, buttonPanel, cancel, ok, progressBar, spacer, subtitle.
    // The first null breaks out here with id still set to that child's id, so if cancel and ok are
    // both missing, only cancel is named.
    missingId:
    {
      id = R.id.brandingTextInputEditText;
      @Nullable final InputEditText brandingTextInputEditText =
          (InputEditText) ViewBindings.findChildViewById(view, id);
      if (brandingTextInputEditText != null) {
        id = R.id.buttonPanel;
        @Nullable final LinearLayout buttonPanel =
            (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (buttonPanel != null) {
          id = R.id.cancel;
          @Nullable final Button cancel = (Button) ViewBindings.findChildViewById(view, id);
          if (cancel != null) {
            id = R.id.ok;
            @Nullable final Button ok = (Button) ViewBindings.findChildViewById(view, id);
            if (ok != null) {
              id = R.id.progressBar;
              @Nullable final ProgressBar progressBar =
                  (ProgressBar) ViewBindings.findChildViewById(view, id);
              if (progressBar != null) {
                id = R.id.spacer;
                @Nullable final Space spacer = (Space) ViewBindings.findChildViewById(view, id);
                if (spacer != null) {
                  id = R.id.subtitleTextView;
                  @Nullable final TextView subtitleTextView =
                      (TextView) ViewBindings.findChildViewById(view, id);
                  if (subtitleTextView != null) {
                    // All seven children were found. The root cast requires the inflated root to
                    // be a LinearLayout.
                    return new SetBrandingDialogBinding((LinearLayout) view,
                        brandingTextInputEditText, buttonPanel, cancel, ok, progressBar, spacer,
                        subtitleTextView);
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
    // Builds the message from the resource name of the last id tried, which gives a readable name
    // instead of a bare integer.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
