/*
 * Binds a RelativeLayout-rooted list header that has a title TextView and a subtitle TextView.
 * inflate builds the tree from a fixed layout resource, attaches it to the parent only on request,
 * and calls bind. bind finds both text views by id and throws a NullPointerException naming the
 * first one missing.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.watkins.R;


public final class BlockListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listHeaderSubtitle;

  @NonNull
  public final TextView listHeaderTitle;

  private BlockListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listHeaderSubtitle, @NonNull TextView listHeaderTitle) {
    this.rootView = rootView;
    this.listHeaderSubtitle = listHeaderSubtitle;
    this.listHeaderTitle = listHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params but nothing is attached to it here, so bind always
    // receives this layout's root.
    View root = inflater.inflate(2131623991, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The subtitle is looked up before the title, so when both are missing the error names
    // listHeaderSubtitle; a break jumps past the return to the throw.
    missingId: {
      id = R.id.listHeaderSubtitle;
      TextView listHeaderSubtitle = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.listHeaderSubtitle);
      if (listHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.listHeaderTitle;
      TextView listHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.listHeaderTitle);
      if (listHeaderTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed, so a root of the wrong
      // type that also lacks a child reports the missing id rather than a ClassCastException.
      return new BlockListHeaderBinding((RelativeLayout) rootView, listHeaderSubtitle,
          listHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
