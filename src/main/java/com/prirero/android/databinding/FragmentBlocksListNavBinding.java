/*
 * Holds typed references to the views of an inflated tree whose root is a CoordinatorLayout,
 * including an app bar, toolbar, header image, list, refresh layout and post controls. inflate
 * builds the tree from one fixed layout and passes it to bind, which can also be used on an
 * existing tree. Lookups run in a set order, and the object is built only when all of them
 * succeed. Otherwise the first missing id is named in the exception. The root also serves as the
 * public blocksCoordinatorLayout field.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.watkins.R;

import common.CollapsingLayout;
import o.ContainerLayout;
import common.RefreshLayout;

public final class FragmentBlocksListNavBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Same object as the private root; bind sets it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout blocksCoordinatorLayout;

  @NonNull
  public final Toolbar blocksToolbar;

  @NonNull
  public final TextView btnNewBlocks;

  @NonNull
  public final CollapsingLayout collapsingLayout;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final Button postButton;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final RecyclerView rvBlocks;

  @NonNull
  public final RefreshLayout swipeRefreshLayout;

  @NonNull
  public final ContainerLayout writeAPostContainer;

  @NonNull
  public final FloatingActionButton writeAPostFab;

  /**
   * Delegates to getRootLayout, so both return the one CoordinatorLayout, here typed as View.
   */
  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private FragmentBlocksListNavBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout blocksCoordinatorLayout,
      @NonNull Toolbar blocksToolbar, @NonNull TextView btnNewBlocks,
      @NonNull CollapsingLayout collapsingLayout, @NonNull ImageView headerImage,
      @NonNull Button postButton, @NonNull ImageView profilePicture,
      @NonNull RecyclerView rvBlocks, @NonNull RefreshLayout swipeRefreshLayout,
      @NonNull ContainerLayout writeAPostContainer,
      @NonNull FloatingActionButton writeAPostFab) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.blocksCoordinatorLayout = blocksCoordinatorLayout;
    this.blocksToolbar = blocksToolbar;
    this.btnNewBlocks = btnNewBlocks;
    this.collapsingLayout = collapsingLayout;
    this.headerImage = headerImage;
    this.postButton = postButton;
    this.profilePicture = profilePicture;
    this.rvBlocks = rvBlocks;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.writeAPostContainer = writeAPostContainer;
    this.writeAPostFab = writeAPostFab;
  }

  @NonNull
  public final CoordinatorLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static FragmentBlocksListNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlocksListNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a non-null parent still supplies layout params, and
    // addView below does the attaching when requested.
    View root = inflater.inflate(2131624091, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree with the expected ids. If the root is not a CoordinatorLayout, the cast
   * fails with ClassCastException right after the appbar lookup succeeds.
   */
  @NonNull
  public static FragmentBlocksListNavBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming exactly the view that
    // was not found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so no id is recorded for this step.
      CoordinatorLayout blocksCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.blocks_toolbar;
      Toolbar blocksToolbar = ViewBindings.findChildViewById(rootView, R.id.blocks_toolbar);
      if (blocksToolbar == null) {
        break missingId;
      }

      id = R.id.btnNewBlocks;
      TextView btnNewBlocks = ViewBindings.findChildViewById(rootView, R.id.btnNewBlocks);
      if (btnNewBlocks == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingLayout collapsingLayout = ViewBindings.findChildViewById(rootView, R.id.collapsing_layout);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, R.id.header_image);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.postButton;
      Button postButton = ViewBindings.findChildViewById(rootView, R.id.postButton);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, R.id.profile_picture);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.rvBlocks;
      RecyclerView rvBlocks = ViewBindings.findChildViewById(rootView, R.id.rvBlocks);
      if (rvBlocks == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      RefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.write_a_post_container;
      ContainerLayout writeAPostContainer = ViewBindings.findChildViewById(rootView, R.id.write_a_post_container);
      if (writeAPostContainer == null) {
        break missingId;
      }

      id = R.id.write_a_post_fab;
      FloatingActionButton writeAPostFab = ViewBindings.findChildViewById(rootView, R.id.write_a_post_fab);
      if (writeAPostFab == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private field, so
      // it and blocksCoordinatorLayout are the same object.
      return new FragmentBlocksListNavBinding((CoordinatorLayout) rootView, appbar,
          blocksCoordinatorLayout, blocksToolbar, btnNewBlocks, collapsingLayout, headerImage,
          postButton, profilePicture, rvBlocks, swipeRefreshLayout, writeAPostContainer,
          writeAPostFab);
    }
    // For example, if rvBlocks is missing, id holds R.id.rvBlocks, and the message ends with its
    // full resource name of the form package:id/rvBlocks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
