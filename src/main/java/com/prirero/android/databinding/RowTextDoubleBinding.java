/*
 * Binds a two-line row with a RelativeLayout root to its arrow image, subtitle and title. inflate
 * builds the tree and passes it to bind. bind resolves image_arrow, subtitle and title in that
 * order and constructs the binding only when all three are found. If a lookup fails, the remaining
 * lookups are skipped, and the thrown message names just that child.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class RowTextDoubleBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowTextDoubleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageArrow,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    // Returns the same object as getRootLayout, typed as View for callers that need only a generic
    // root.
    return getRootLayout();
  }

  @NonNull
  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowTextDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTextDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624396, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTextDoubleBinding bind(@NonNull View rootView) {
    // ID of the first missing child view, used in the error message.
    int id = R.id.image_arrow;
    ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_arrow);
    if (imageArrow != null) {
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle != null) {
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
        if (title != null) {
          return new RowTextDoubleBinding((RelativeLayout) rootView, imageArrow, subtitle, title);
        }
        id = R.id.title;
      } else {
        id = R.id.subtitle;
      }
    }
    // Example: if image_arrow is found but subtitle is not, id becomes R.id.subtitle and title is
    // never looked up. The message then names only subtitle, in the package:id/subtitle form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
