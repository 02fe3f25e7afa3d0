/*
 * Wraps a layout whose LinearLayout root holds comment and vote FrameLayouts, with every inflate
 * ending in bind. bind does not look up fragmentVotecommentNav; it assigns the root to it, so that
 * field and getRootLayout return the same view.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prirero.watkins.R;


public final class FragmentVotecommentNavBinding {
  private final LinearLayout rootView;

  public final FrameLayout comment;

  public final LinearLayout fragmentVotecommentNav;

  public final FrameLayout vote;

  private FragmentVotecommentNavBinding(LinearLayout rootView,
      FrameLayout comment, LinearLayout fragmentVotecommentNav,
      FrameLayout vote) {
    this.rootView = rootView;
    this.comment = comment;
    this.fragmentVotecommentNav = fragmentVotecommentNav;
    this.vote = vote;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  public static FragmentVotecommentNavBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVotecommentNavBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so bind receives the root; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(2131624155, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVotecommentNavBinding bind(View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the missing view.
    missingId: {
      id = R.id.comment;
      FrameLayout comment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      // The root serves as this view, so no lookup or null check is done; a non-LinearLayout root
      // throws ClassCastException.
      LinearLayout fragmentVotecommentNav = (LinearLayout) rootView;

      id = R.id.vote;
      FrameLayout vote = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vote == null) {
        break missingId;
      }

      return new FragmentVotecommentNavBinding((LinearLayout) rootView, comment,
          fragmentVotecommentNav, vote);
    }
    // Turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
