package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.watkins.R;

import o.ContainerLayout;
import lib.ImageBox;

/**
 * Holds references to the views of the person row layout.
 */
public final class RowPersonBinding {
  private final ContainerLayout rootView;

  public final ImageBox image;

  public final ImageView imageArrow;

  public final TextView position;

  public final ContainerLayout rowPersonContainer;

  public final TextView subtitle;

  public final TextView title;

  /**
   * rootView and rowPersonContainer are passed the same object by bind.
   */
  private RowPersonBinding(ContainerLayout rootView, ImageBox image,
      ImageView imageArrow, TextView position,
      ContainerLayout rowPersonContainer, TextView subtitle,
      TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageArrow = imageArrow;
    this.position = position;
    this.rowPersonContainer = rowPersonContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  public ContainerLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: no parent, so the row is not attached and takes no layout params from a
   * parent.
   */
  public static RowPersonBinding inflate(LayoutInflater inflater) {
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
  public static RowPersonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the row root, not the parent, is what bind receives.
    View root = inflater.inflate(2131624380, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks five child views in order; the first one found null is the one reported in the
   * exception.
   */
  public static RowPersonBinding bind(View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup so the failure path below reports the right view.
      id = R.id.image;
      ImageBox image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }
      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }
      // The container is the root itself, so it needs no lookup or null check; a root that is not
      // a ContainerLayout throws ClassCastException.
      ContainerLayout rowPersonContainer = (ContainerLayout) rootView;
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new RowPersonBinding((ContainerLayout) rootView, image, imageArrow, position,
          rowPersonContainer, subtitle, title);
    }
    // Only reachable through break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
