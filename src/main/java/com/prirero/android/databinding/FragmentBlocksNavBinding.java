/*
 * Binds an inflated tree rooted at a ScrollContainer to typed fields for a blocks container, a
 * post button and a post frame, and also exposes the root itself as scroller. inflate builds the
 * tree from one fixed layout and passes it to bind. bind checks each lookup in order and throws,
 * naming the first absent id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import common.ScrollContainer;

public final class FragmentBlocksNavBinding {
  @NonNull
  private final ScrollContainer rootView;

  @NonNull
  public final RelativeLayout blocksContainer;

  @NonNull
  public final Button postButton;

  @NonNull
  public final FrameLayout postContainer;

  /**
   * Same object as the private root; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ScrollContainer scroller;

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentBlocksNavBinding(@NonNull ScrollContainer rootView,
      @NonNull RelativeLayout blocksContainer, @NonNull Button postButton,
      @NonNull FrameLayout postContainer, @NonNull ScrollContainer scroller) {
    this.rootView = rootView;
    this.blocksContainer = blocksContainer;
    this.postButton = postButton;
    this.postContainer = postContainer;
    this.scroller = scroller;
  }

  @NonNull
  public final ScrollContainer getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; a non-null parent only supplies layout params, and attaching
    // is left to addView below.
    View root = inflater.inflate(2131624092, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlocksNavBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.blocks_container;
      RelativeLayout blocksContainer = ViewBindings.findChildViewById(rootView, R.id.blocks_container);
      if (blocksContainer == null) {
        break missingId;
      }

      id = R.id.post_button;
      Button postButton = ViewBindings.findChildViewById(rootView, R.id.post_button);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.post_container;
      FrameLayout postContainer = ViewBindings.findChildViewById(rootView, R.id.post_container);
      if (postContainer == null) {
        break missingId;
      }

      // Cast after the child lookups, so a root of another type fails here with ClassCastException
      // only after all three children were found.
      ScrollContainer scroller = (ScrollContainer) rootView;

      return new FragmentBlocksNavBinding((ScrollContainer) rootView, blocksContainer, postButton,
          postContainer, scroller);
    }
    // For example, a missing post_container leaves id at R.id.post_container, which
    // getResourceName reports in the form package:id/post_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
