/*
 * Binds a participant row, with a ContainerLayout root, to an image and two text views: a name and
 * a second name view tied to the image. inflate creates the tree and forwards it to bind. bind
 * finds pax_img, pax_name and pax_name_img in that order and returns a binding only when all three
 * exist; otherwise it throws, naming the first absent ID. Callers then fill the row through the
 * public fields and place it through getRoot.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class RowVideoCallPaxBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ImageView paxImg;

  @NonNull
  public final TextView paxName;

  @NonNull
  public final TextView paxNameImg;

  private RowVideoCallPaxBinding(@NonNull ContainerLayout rootView, @NonNull ImageView paxImg,
      @NonNull TextView paxName, @NonNull TextView paxNameImg) {
    this.rootView = rootView;
    this.paxImg = paxImg;
    this.paxName = paxName;
    this.paxNameImg = paxNameImg;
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
  public static RowVideoCallPaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoCallPaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the row, so the inflated row comes back as root. The optional
    // addView then attaches it, and that call requires a non-null parent.
    View root = inflater.inflate(2131624398, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoCallPaxBinding bind(@NonNull View rootView) {
    // ID of the first missing child view, used in the error message.
    int id = R.id.pax_img;
    ImageView paxImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.pax_img);
    if (paxImg != null) {
      TextView paxName = (TextView) ViewBindings.findChildViewById(rootView, R.id.pax_name);
      if (paxName != null) {
        TextView paxNameImg = (TextView) ViewBindings.findChildViewById(rootView,
            R.id.pax_name_img);
        if (paxNameImg != null) {
          return new RowVideoCallPaxBinding((ContainerLayout) rootView, paxImg, paxName,
              paxNameImg);
        }
        // Example: with pax_img and pax_name present but pax_name_img absent, the exception
        // message ends in id/pax_name_img. Had pax_name also been absent, only pax_name would be
        // reported, because this lookup would never run.
        id = R.id.pax_name_img;
      } else {
        id = R.id.pax_name;
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
