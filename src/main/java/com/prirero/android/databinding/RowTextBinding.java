/*
 * Binds a row layout with a RelativeLayout root to its arrow image and its title text. inflate
 * creates the view tree and hands it to bind. bind looks up image_arrow and then title, and builds
 * the instance only when both exist; otherwise it throws with the first missing ID. Callers use
 * getRoot or getRootLayout to place the row and the two public fields to fill it.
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


public final class RowTextBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView title;

  private RowTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageArrow,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching makes the inflater return the row itself, which bind needs as
    // its root. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(2131624394, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTextBinding bind(@NonNull View rootView) {
    // ID of the first missing child view, used in the error message.
    int id = R.id.image_arrow;
    ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_arrow);
    if (imageArrow != null) {
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title != null) {
        // The view given to bind must be a RelativeLayout; any other root type throws
        // ClassCastException even when both children are present.
        return new RowTextBinding((RelativeLayout) rootView, imageArrow, title);
      }
      id = R.id.title;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
