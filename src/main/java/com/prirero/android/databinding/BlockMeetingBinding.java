/*
 * Binds a meeting block layout whose root is an ElevatedView. inflate builds the tree from a
 * layout resource and optionally attaches it. bind then looks up eight required children by id in
 * a fixed order and builds the binding, or throws naming the first id not found. The root is
 * exposed twice, through getRoot() and as rootCardView, and both refer to the same object.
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

import androidx.constraintlayout.widget.Barrier;
import o.ContainerLayout;
import o.ElevatedView;

public final class BlockMeetingBinding {
  @NonNull
  private final ElevatedView rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ContainerLayout blockMeetingLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final LinearLayout rightLinearLayout;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ElevatedView rootCardView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  private BlockMeetingBinding(@NonNull ElevatedView rootView, @NonNull Barrier barrier1,
      @NonNull ContainerLayout blockMeetingLayout, @NonNull TextView dateTextView,
      @NonNull TextView locationTextView, @NonNull LinearLayout rightLinearLayout,
      @NonNull ElevatedView rootCardView, @NonNull ImageView statusImageView,
      @NonNull TextView timeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.blockMeetingLayout = blockMeetingLayout;
    this.dateTextView = dateTextView;
    this.locationTextView = locationTextView;
    this.rightLinearLayout = rightLinearLayout;
    this.rootCardView = rootCardView;
    this.statusImageView = statusImageView;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ElevatedView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching is a separate addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(2131623994, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockMeetingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the missing view; if
    // dateTextView is absent, for instance, the message names its resource and the later lookups
    // never run.
    missingId: {
      id = R.id.barrier_1;
      // Barrier is a ConstraintLayout helper that is itself a View in the tree, so it is found by
      // id like the other children.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.blockMeetingLayout;
      ContainerLayout blockMeetingLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockMeetingLayout == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.rightLinearLayout;
      LinearLayout rightLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLinearLayout == null) {
        break missingId;
      }

      // Because this cast sits between lookups, a root that is not an ElevatedView throws
      // ClassCastException only after the five earlier lookups have all succeeded.
      ElevatedView rootCardView = (ElevatedView) rootView;

      id = R.id.statusImageView;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new BlockMeetingBinding((ElevatedView) rootView, barrier1, blockMeetingLayout,
          dateTextView, locationTextView, rightLinearLayout, rootCardView, statusImageView,
          timeTextView, titleTextView);
    }
    // Converts the numeric id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
