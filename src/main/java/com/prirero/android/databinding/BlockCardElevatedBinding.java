/*
 * Binds a card with the same structure as the plain card binding: an ElevatedLayout root holding a
 * LinearLayout and an ImageView, with the root exposed again as rootCardView. It differs only in
 * the layout resource it inflates. bind finds the two children by id in field order and throws a
 * NullPointerException naming the first one missing.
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

public final class BlockCardElevatedBinding {
  @NonNull
  private final ElevatedLayout rootView;

  @NonNull
  public final LinearLayout blockCardLayout;

  @NonNull
  public final ImageView cardBlockPlaceholder;

  /**
   * Holds the root view itself, not a separate child, so it is the same instance that
   * getRootLayout returns.
   */
  @NonNull
  public final ElevatedLayout rootCardView;

  private BlockCardElevatedBinding(@NonNull ElevatedLayout rootView,
      @NonNull LinearLayout blockCardLayout, @NonNull ImageView cardBlockPlaceholder,
      @NonNull ElevatedLayout rootCardView) {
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
  public static BlockCardElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params come only from the
    // layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCardElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623977, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCardElevatedBinding bind(@NonNull View rootView) {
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

      // No lookup is needed because this field is the root; the cast throws ClassCastException for
      // a root that is not an ElevatedLayout.
      ElevatedLayout rootCardView = (ElevatedLayout) rootView;

      return new BlockCardElevatedBinding((ElevatedLayout) rootView, blockCardLayout,
          cardBlockPlaceholder, rootCardView);
    }
    // Only a break reaches this line, and id then names the child lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
