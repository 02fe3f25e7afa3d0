/*
 * Holds direct references to the views of one inflated layout whose root is a LinearLayout, so
 * callers read fields instead of searching the view tree. A binding is made either by inflate,
 * which builds the tree and hands it to bind, or by calling bind on a tree the caller already has.
 * bind looks up five required views and returns a binding only when every one is found; otherwise
 * it throws, naming the first missing id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.PageImageView;

public final class FragmentCarouselPageBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it typed as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView captionBottom;

  @NonNull
  public final TextView captionGolden;

  @NonNull
  public final TextView captionTop;

  @NonNull
  public final PageImageView image;

  @NonNull
  public final TextView title;

  private FragmentCarouselPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView captionBottom, @NonNull TextView captionGolden,
      @NonNull TextView captionTop, @NonNull PageImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.captionBottom = captionBottom;
    this.captionGolden = captionGolden;
    this.captionTop = captionTop;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarouselPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarouselPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is done by hand below, so root is always the inflated view and not the parent.
    View root = inflater.inflate(2131624096, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException. The
    // one-argument inflate passes null with false, so it never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarouselPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was not
    // found. Lookups run in field order and stop at the first gap, so only one missing view is
    // ever reported.
    missingId: {
      id = R.id.caption_bottom;
      TextView captionBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionBottom == null) {
        break missingId;
      }

      id = R.id.caption_golden;
      TextView captionGolden = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionGolden == null) {
        break missingId;
      }

      id = R.id.caption_top;
      TextView captionTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionTop == null) {
        break missingId;
      }

      id = R.id.image;
      PageImageView image = (PageImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentCarouselPageBinding((LinearLayout) rootView, captionBottom, captionGolden,
          captionTop, image, title);
    }
    // The int id is turned into its resource name for the message, so an absent caption_top yields
    // a message ending in that view's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
