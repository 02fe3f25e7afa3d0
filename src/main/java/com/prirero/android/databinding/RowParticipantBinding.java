package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.watkins.R;

import o.ContainerLayout;

/**
 * Holds references to the views of the participant row layout.
 */
public final class RowParticipantBinding {
  private final ContainerLayout rootView;

  public final ImageView participantImage;

  public final TextView participantName;

  public final TextView subtitle;

  /**
   * Private; only bind calls it, and only once all three child views are non-null.
   */
  private RowParticipantBinding(ContainerLayout rootView,
      ImageView participantImage, TextView participantName,
      TextView subtitle) {
    this.rootView = rootView;
    this.participantImage = participantImage;
    this.participantName = participantName;
    this.subtitle = subtitle;
  }

  public ContainerLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params from a parent.
   */
  public static RowParticipantBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this binding from a layout file.
   *
   * @param inflater The inflater for the object to be created.
   * @param parent An optional parent for the resulting binding. If this is non-<code>null</code> and <code>attachToParent</code> is <code>false</code>, will be used to generate the layout params to inflate the view with.
   * @param attachToParent If false, the inflated views will not be attached to the parent, but will have layout params set based on the parent's layoutParams or reasonable defaults where the layoutParams are unspecified. If true, the inflated views will be attached to the parent with their layoutParams.
   * @return The new binding.
   */
  public static RowParticipantBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the row root as the result; with attach true the inflater would
    // return the parent instead.
    View root = inflater.inflate(2131624379, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in turn and stops at the first one that is absent.
   */
  public static RowParticipantBinding bind(View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup, so on a null result it still names the view that was
      // not found.
      id = R.id.participant_image;
      ImageView participantImage = ViewBindings.findChildViewById(rootView, id);
      if (participantImage == null) {
        break missingId;
      }
      id = R.id.participant_name;
      TextView participantName = ViewBindings.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      // The root must be a ContainerLayout; any other root type throws ClassCastException here.
      return new RowParticipantBinding((ContainerLayout) rootView, participantImage,
          participantName, subtitle);
    }
    // getResourceName turns the id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
