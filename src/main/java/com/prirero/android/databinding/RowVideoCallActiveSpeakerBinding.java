/*
 * Binds a video-call row whose ContainerLayout root holds a main area and a top area. Each area
 * has a name, a short name and a frame, and the row also has an embedded label, a top_active frame
 * and a VideoContainer wrapper. inflate builds the tree and hands it to bind. bind resolves the
 * nine children one after another and constructs the binding only when all of them exist. Because
 * the lookups are nested, the first failure ends the search, and the thrown message names just
 * that child.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ContainerLayout;
import o.VideoContainer;

public final class RowVideoCallActiveSpeakerBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final TextView embeddedLabel;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final TextView mainName;

  @NonNull
  public final TextView mainShortName;

  @NonNull
  public final FrameLayout topActive;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final TextView topName;

  @NonNull
  public final TextView topShortName;

  /**
   * bind casts the view found at wrap_top_container to VideoContainer, so a view of another class
   * at that ID throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final VideoContainer wrapTopContainer;

  private RowVideoCallActiveSpeakerBinding(@NonNull ContainerLayout rootView,
      @NonNull TextView embeddedLabel, @NonNull FrameLayout mainContainer,
      @NonNull TextView mainName, @NonNull TextView mainShortName, @NonNull FrameLayout topActive,
      @NonNull FrameLayout topContainer, @NonNull TextView topName, @NonNull TextView topShortName,
      @NonNull VideoContainer wrapTopContainer) {
    this.rootView = rootView;
    this.embeddedLabel = embeddedLabel;
    this.mainContainer = mainContainer;
    this.mainName = mainName;
    this.mainShortName = mainShortName;
    this.topActive = topActive;
    this.topContainer = topContainer;
    this.topName = topName;
    this.topShortName = topShortName;
    this.wrapTopContainer = wrapTopContainer;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final ContainerLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowVideoCallActiveSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoCallActiveSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row itself, and the row is then added to parent
    // by hand when requested. In that case parent must not be null.
    View root = inflater.inflate(2131624397, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoCallActiveSpeakerBinding bind(@NonNull View rootView) {
    // ID of the first missing child view, used in the error message.
    int id = R.id.embedded_label;
    // The lookups run in alphabetical order of ID, and each one happens only if every earlier one
    // succeeded. A layout missing several children therefore reports only the earliest of them in
    // this order.
    TextView embeddedLabel = (TextView) ViewBindings.findChildViewById(rootView,
        R.id.embedded_label);
    if (embeddedLabel != null) {
      FrameLayout mainContainer = (FrameLayout) ViewBindings.findChildViewById(rootView,
          R.id.main_container);
      if (mainContainer != null) {
        TextView mainName = (TextView) ViewBindings.findChildViewById(rootView, R.id.main_name);
        if (mainName != null) {
          TextView mainShortName = (TextView) ViewBindings.findChildViewById(rootView,
              R.id.main_short_name);
          if (mainShortName != null) {
            FrameLayout topActive = (FrameLayout) ViewBindings.findChildViewById(rootView,
                R.id.top_active);
            if (topActive != null) {
              FrameLayout topContainer = (FrameLayout) ViewBindings.findChildViewById(rootView,
                  R.id.top_container);
              if (topContainer != null) {
                TextView topName = (TextView) ViewBindings.findChildViewById(rootView,
                    R.id.top_name);
                if (topName != null) {
                  TextView topShortName = (TextView) ViewBindings.findChildViewById(rootView,
                      R.id.top_short_name);
                  if (topShortName != null) {
                    VideoContainer wrapTopContainer = (VideoContainer) ViewBindings
                        .findChildViewById(rootView, R.id.wrap_top_container);
                    if (wrapTopContainer != null) {
                      return new RowVideoCallActiveSpeakerBinding((ContainerLayout) rootView,
                          embeddedLabel, mainContainer, mainName, mainShortName, topActive,
                          topContainer, topName, topShortName, wrapTopContainer);
                    }
                    // Reached when the eight earlier children were found but the wrapper was not.
                    // For example, a layout lacking only wrap_top_container produces a message
                    // ending in id/wrap_top_container.
                    id = R.id.wrap_top_container;
                  } else {
                    id = R.id.top_short_name;
                  }
                } else {
                  id = R.id.top_name;
                }
              } else {
                id = R.id.top_container;
              }
            } else {
              id = R.id.top_active;
            }
          } else {
            id = R.id.main_short_name;
          }
        } else {
          id = R.id.main_name;
        }
      } else {
        id = R.id.main_container;
      }
    }
    // getResourceName turns the numeric ID into a package:type/entry string for the message. It
    // throws Resources.NotFoundException if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
