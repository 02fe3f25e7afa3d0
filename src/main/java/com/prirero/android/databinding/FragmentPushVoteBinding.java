/*
 * Binds a voting screen whose root is a RelativeLayout. It covers an app bar with a collapsing
 * layout, a question block, a chart container, a voting list and a separate waiting panel with its
 * own title, image and button. Both inflate overloads create the layout and call bind. bind
 * resolves thirteen children by ID in a fixed order and constructs the binding. If any is absent,
 * it throws a NullPointerException naming the first missing ID. The object keeps only these final
 * references and does not change them after construction.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.prirero.watkins.R;

import lib.CollapsingLayout;

public final class FragmentPushVoteBinding {
  /**
   * Private and returned through getRoot; unlike rlWaiting it is not looked up but cast from the
   * view handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout chart;

  @NonNull
  public final CollapsingLayout collapsingLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView questionHint;

  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final View questionSeparator;

  @NonNull
  public final TextView questionText;

  /**
   * A child RelativeLayout found by ID, distinct from the root, even though both have the same
   * type.
   */
  @NonNull
  public final RelativeLayout rlWaiting;

  @NonNull
  public final RecyclerView votingList;

  @NonNull
  public final Button votingWaitingButton;

  @NonNull
  public final ImageView votingWaitingImage;

  @NonNull
  public final TextView votingWaitingTitle;

  /**
   * Private; only bind constructs instances, and only after all thirteen lookups returned views.
   */
  private FragmentPushVoteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout chart,
      @NonNull CollapsingLayout collapsingLayout, @NonNull ProgressBar progress,
      @NonNull TextView questionHint, @NonNull LinearLayout questionLayout,
      @NonNull View questionSeparator, @NonNull TextView questionText,
      @NonNull RelativeLayout rlWaiting, @NonNull RecyclerView votingList,
      @NonNull Button votingWaitingButton, @NonNull ImageView votingWaitingImage,
      @NonNull TextView votingWaitingTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.chart = chart;
    this.collapsingLayout = collapsingLayout;
    this.progress = progress;
    this.questionHint = questionHint;
    this.questionLayout = questionLayout;
    this.questionSeparator = questionSeparator;
    this.questionText = questionText;
    this.rlWaiting = rlWaiting;
    this.votingList = votingList;
    this.votingWaitingButton = votingWaitingButton;
    this.votingWaitingImage = votingWaitingImage;
    this.votingWaitingTitle = votingWaitingTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no container layout parameters apply and the root is not attached.
   */
  @NonNull
  public static FragmentPushVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which makes root the inflated view and not parent; the
    // attachment below is done by hand.
    View root = inflater.inflate(2131624131, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushVoteBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error path can report exactly which view was absent.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // throw; the order of lookups decides which missing ID is reported when several are absent.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.chart;
      FrameLayout chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.questionHint;
      TextView questionHint = ViewBindings.findChildViewById(rootView, id);
      if (questionHint == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      LinearLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.questionSeparator;
      View questionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (questionSeparator == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // Looked up as an ordinary child, so its absence is reported like any other missing view.
      id = R.id.rlWaiting;
      RelativeLayout rlWaiting = ViewBindings.findChildViewById(rootView, id);
      if (rlWaiting == null) {
        break missingId;
      }

      id = R.id.votingList;
      RecyclerView votingList = ViewBindings.findChildViewById(rootView, id);
      if (votingList == null) {
        break missingId;
      }

      id = R.id.votingWaitingButton;
      Button votingWaitingButton = ViewBindings.findChildViewById(rootView, id);
      if (votingWaitingButton == null) {
        break missingId;
      }

      id = R.id.votingWaitingImage;
      ImageView votingWaitingImage = ViewBindings.findChildViewById(rootView, id);
      if (votingWaitingImage == null) {
        break missingId;
      }

      id = R.id.votingWaitingTitle;
      TextView votingWaitingTitle = ViewBindings.findChildViewById(rootView, id);
      if (votingWaitingTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups passed; a root of another type throws
      // ClassCastException here.
      return new FragmentPushVoteBinding((RelativeLayout) rootView, appbar, chart, collapsingLayout,
          progress, questionHint, questionLayout, questionSeparator, questionText, rlWaiting,
          votingList, votingWaitingButton, votingWaitingImage, votingWaitingTitle);
    }
    // getResourceName yields the package:type/entry form, so the message names the view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
