/*
 * Binds an attachment block with a RelativeLayout root that holds a Button, three ImageViews, a
 * LinearLayout, a PlayerView and three RelativeLayouts. inflate creates the hierarchy from a fixed
 * layout resource and delegates to bind. bind resolves the nine children by id in field order and
 * stops at the first missing one. The binding only holds references and sets no listeners or view
 * state, so callers attach behaviour through the public fields after it is built.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import lib.PlayerView;

public final class BlockAttachmentContentBinding {
  /**
   * The root is private; callers reach it through getRoot or getRootLayout, which both return this
   * same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llPreview;

  /**
   * Typed as the library PlayerView, so the layout's view with this id must be that class for bind
   * to succeed.
   */
  @NonNull
  public final PlayerView pvVideo;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final RelativeLayout rlGallery;

  @NonNull
  public final RelativeLayout rlPicker;

  private BlockAttachmentContentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRemove, @NonNull ImageView ivCamera, @NonNull ImageView ivGallery,
      @NonNull ImageView ivImage, @NonNull LinearLayout llPreview,
      @NonNull PlayerView pvVideo, @NonNull RelativeLayout rlCamera,
      @NonNull RelativeLayout rlGallery, @NonNull RelativeLayout rlPicker) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.ivImage = ivImage;
    this.llPreview = llPreview;
    this.pvVideo = pvVideo;
    this.rlCamera = rlCamera;
    this.rlGallery = rlGallery;
    this.rlPicker = rlPicker;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static BlockAttachmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAttachmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the RelativeLayout root
    // itself; a parent, if given, only shapes its layout params.
    View root = inflater.inflate(2131623973, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAttachmentContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, from btnRemove to rlPicker. For example, if ivImage and rlCamera
    // are both absent, the block breaks at ivImage and the message names only that id.
    missingId: {
      id = R.id.btnRemove;
      Button btnRemove = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      ImageView ivGallery = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llPreview;
      LinearLayout llPreview =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      // The view with this id must be a PlayerView. Any other type throws ClassCastException
      // rather than counting as missing.
      id = R.id.pvVideo;
      PlayerView pvVideo =
          (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rlCamera;
      RelativeLayout rlCamera =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCamera == null) {
        break missingId;
      }

      id = R.id.rlGallery;
      RelativeLayout rlGallery =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlGallery == null) {
        break missingId;
      }

      id = R.id.rlPicker;
      RelativeLayout rlPicker =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPicker == null) {
        break missingId;
      }

      // All nine children were found. The root itself is cast without a lookup, so a root that is
      // not a RelativeLayout throws ClassCastException here.
      return new BlockAttachmentContentBinding((RelativeLayout) rootView, btnRemove, ivCamera,
          ivGallery, ivImage, llPreview, pvVideo, rlCamera, rlGallery, rlPicker);
    }
    // id still holds the value assigned just before the failed lookup, so the name resolved here
    // is that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
