/*
 * Gives typed access to seven required child views of a row layout whose root is a RelativeLayout.
 * Both inflate methods end in bind, which can also be used directly on an existing view. bind
 * checks each ID in declaration order and returns a binding only when every child is found. The
 * first missing child causes a NullPointerException naming its resource.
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


public final class RowSessionTrackBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageOrangeCheck;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  @NonNull
  public final View trackIndicator;

  private RowSessionTrackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageArrow,
      @NonNull ImageView imageOrangeCheck, @NonNull View separator, @NonNull TextView subtitle,
      @NonNull TextView tag, @NonNull TextView title, @NonNull View trackIndicator) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.imageOrangeCheck = imageOrangeCheck;
    this.separator = separator;
    this.subtitle = subtitle;
    this.tag = tag;
    this.title = title;
    this.trackIndicator = trackIndicator;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSessionTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSessionTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at inflation time, so the result is the row root itself. When
    // requested, the addView below attaches it instead.
    View root = inflater.inflate(2131624386, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSessionTrackBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so that the code after the labelled block can report
    // which child was missing.
    int id;
    missingId: {
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, R.id.image_arrow);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_orange_check;
      ImageView imageOrangeCheck = ViewBindings.findChildViewById(rootView, R.id.image_orange_check);
      if (imageOrangeCheck == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, R.id.tag);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // track_indicator is checked last. If it and any earlier view are both missing, the error
      // names the earlier one.
      id = R.id.track_indicator;
      View trackIndicator = ViewBindings.findChildViewById(rootView, R.id.track_indicator);
      if (trackIndicator == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if the inflated root is a different
      // view type.
      return new RowSessionTrackBinding((RelativeLayout) rootView, imageArrow, imageOrangeCheck,
          separator, subtitle, tag, title, trackIndicator);
    }
    // getResourceName turns the stored ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
