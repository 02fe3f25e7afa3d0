/*
 * Binds a card whose ElevatedLayout root holds a LinearLayout and an ImageView. inflate builds it
 * from a fixed layout resource and passes it to bind. bind looks up the two children by id and
 * throws a NullPointerException naming the first missing one, then exposes the root a second time
 * as rootCardView.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import widget.ElevatedLayout;

public final class BlockCardBinding {
  @NonNull
  private final ElevatedLayout rootView;

  @NonNull
  public final LinearLayout blockCardLayout;

  @NonNull
  public final ImageView cardBlockPlaceholder;

  /**
   * Not a child view: bind fills this field with the root itself, so rootCardView and
   * getRootLayout return the same object.
   */
  @NonNull
  public final ElevatedLayout rootCardView;

  private BlockCardBinding(@NonNull ElevatedLayout rootView, @NonNull LinearLayout blockCardLayout,
      @NonNull ImageView cardBlockPlaceholder, @NonNull ElevatedLayout rootCardView) {
    this.rootView = rootView;
    this.blockCardLayout = blockCardLayout;
    this.cardBlockPlaceholder = cardBlockPlaceholder;
    this.rootCardView = rootCardView;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final ElevatedLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static BlockCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the card root that bind casts.
    // The parent only supplies layout params unless attachToParent adds the view afterwards.
    View root = inflater.inflate(2131623976, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blockCardLayout;
      LinearLayout blockCardLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (blockCardLayout == null) {
        break missingId;
      }

      id = R.id.cardBlockPlaceholder;
      ImageView cardBlockPlaceholder =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardBlockPlaceholder == null) {
        break missingId;
      }

      // The root is reused directly rather than looked up by id. This cast and the one in the
      // constructor call both throw ClassCastException if the root is not an ElevatedLayout.
      ElevatedLayout rootCardView = (ElevatedLayout) rootView;

      return new BlockCardBinding((ElevatedLayout) rootView, blockCardLayout, cardBlockPlaceholder,
          rootCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
