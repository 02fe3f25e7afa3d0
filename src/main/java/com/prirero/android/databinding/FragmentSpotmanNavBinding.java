/*
 * Wraps a layout whose root is a ScrollView containing a LinearLayout found by ID. inflate builds
 * the tree and passes its root to bind. bind needs only the content lookup to succeed and
 * otherwise throws naming that ID.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class FragmentSpotmanNavBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * Always the same object as the private root, since bind fills both from the view it receives.
   */
  @NonNull
  public final ScrollView scroller;

  private FragmentSpotmanNavBinding(@NonNull ScrollView rootView, @NonNull LinearLayout content,
      @NonNull ScrollView scroller) {
    this.rootView = rootView;
    this.content = content;
    this.scroller = scroller;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpotmanNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpotmanNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624144, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpotmanNavBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so no ID is checked for it, and a root that is
      // not a ScrollView throws ClassCastException here.
      ScrollView scroller = (ScrollView) rootView;

      return new FragmentSpotmanNavBinding((ScrollView) rootView, content, scroller);
    }
    // Only content can be missing, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
