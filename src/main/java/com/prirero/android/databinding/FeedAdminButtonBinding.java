/*
 * Binds a small LinearLayout-rooted layout made of an ImageView and a TextView labelling a feed
 * moderator action. Both inflate overloads pass the detached root to bind. bind fetches the image
 * first and then the label, returning a binding only when both exist. Nothing is cached beyond the
 * final fields set in the private constructor.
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


public final class FeedAdminButtonBinding {
  /**
   * Kept private and returned by getRootView as a LinearLayout, or by getRoot as a View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedModeratorActionImage;

  @NonNull
  public final TextView feedModeratorActionLabel;

  private FeedAdminButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView feedModeratorActionImage,
      @NonNull TextView feedModeratorActionLabel) {
    this.rootView = rootView;
    this.feedModeratorActionImage = feedModeratorActionImage;
    this.feedModeratorActionLabel = feedModeratorActionLabel;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FeedAdminButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedAdminButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the LayoutInflater returns this layout's root instead of the
    // parent.
    View root = inflater.inflate(2131624067, parent, false);
    if (attachToParent) {
      // The caller must supply a parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedAdminButtonBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The image is looked up before the label. If both are missing, the exception names
      // feedModeratorActionImage.
      id = R.id.feedModeratorActionImage;
      ImageView feedModeratorActionImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.feedModeratorActionImage);
      if (feedModeratorActionImage == null) {
        break missingId;
      }

      id = R.id.feedModeratorActionLabel;
      TextView feedModeratorActionLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.feedModeratorActionLabel);
      if (feedModeratorActionLabel == null) {
        break missingId;
      }

      // Reached only when both children were found. The root must be a LinearLayout for this cast
      // to succeed.
      return new FeedAdminButtonBinding((LinearLayout) rootView, feedModeratorActionImage,
          feedModeratorActionLabel);
    }
    // Builds the error text from the resource name of whichever ID failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
