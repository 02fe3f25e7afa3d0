/*
 * Holds typed references to the views of a note screen whose root is a RelativeLayout. Both
 * inflate overloads end in bind. bind either wraps an already inflated tree or the one just
 * inflated: it looks up each required child by ID, stops at the first one it cannot find, and
 * throws naming that ID. Otherwise it hands every view to the private constructor. The object
 * keeps no other state, so its fields refer to exactly the tree that was passed to bind.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ContainerLayout;
import androidx.constraintlayout.widget.Guideline;
import lib.IconImageView;
import lib.ParentLayout;

public final class FragmentNoteBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as noteRL, because bind casts
   * the one root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContainerLayout attachImagesLayout;

  @NonNull
  public final Guideline gCenter;

  @NonNull
  public final IconImageView ivCamera;

  @NonNull
  public final IconImageView ivGallery;

  @NonNull
  public final ParentLayout noteParent;

  @NonNull
  public final RelativeLayout noteRL;

  @NonNull
  public final ScrollView noteScrollView;

  @NonNull
  public final View noteSeparator;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final ImageView parentIcon;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final View popupMenuAnchor;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull ContainerLayout attachImagesLayout, @NonNull Guideline gCenter,
      @NonNull IconImageView ivCamera, @NonNull IconImageView ivGallery,
      @NonNull ParentLayout noteParent,
      @NonNull RelativeLayout noteRL, @NonNull ScrollView noteScrollView, @NonNull View noteSeparator,
      @NonNull LinearLayout notesLayout, @NonNull ImageView parentIcon,
      @NonNull TextView parentTitle, @NonNull View popupMenuAnchor) {
    this.rootView = rootView;
    this.attachImagesLayout = attachImagesLayout;
    this.gCenter = gCenter;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.noteParent = noteParent;
    this.noteRL = noteRL;
    this.noteScrollView = noteScrollView;
    this.noteSeparator = noteSeparator;
    this.notesLayout = notesLayout;
    this.parentIcon = parentIcon;
    this.parentTitle = parentTitle;
    this.popupMenuAnchor = popupMenuAnchor;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root itself instead of parent,
    // which is the view bind needs; a non-null parent still supplies the layout parameters.
    View root = inflater.inflate(2131624127, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being attempted, so after a break it still names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.attachImagesLayout;
      // findChildViewById searches below rootView and yields null for an absent ID instead of
      // throwing, which is why each result is checked.
      ContainerLayout attachImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachImagesLayout == null) {
        break missingId;
      }

      id = R.id.gCenter;
      Guideline gCenter = ViewBindings.findChildViewById(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      IconImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      IconImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.noteParent;
      ParentLayout noteParent = ViewBindings.findChildViewById(rootView, id);
      if (noteParent == null) {
        break missingId;
      }

      // noteRL is the root itself, not a lookup, so a root of another type fails here with
      // ClassCastException before the remaining lookups run.
      RelativeLayout noteRL = (RelativeLayout) rootView;

      id = R.id.noteScrollView;
      ScrollView noteScrollView = ViewBindings.findChildViewById(rootView, id);
      if (noteScrollView == null) {
        break missingId;
      }

      id = R.id.noteSeparator;
      View noteSeparator = ViewBindings.findChildViewById(rootView, id);
      if (noteSeparator == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      LinearLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.parentIcon;
      ImageView parentIcon = ViewBindings.findChildViewById(rootView, id);
      if (parentIcon == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      TextView parentTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.popupMenuAnchor;
      View popupMenuAnchor = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuAnchor == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new FragmentNoteBinding((RelativeLayout) rootView, attachImagesLayout, gCenter,
          ivCamera, ivGallery, noteParent, noteRL, noteScrollView, noteSeparator, notesLayout,
          parentIcon, parentTitle, popupMenuAnchor);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
