/*
 * Binds a layout with a RelativeLayout root that holds six required children, two of them imported
 * custom view types. inflate creates the tree and passes it to bind. bind resolves each child by
 * ID in field order; at the first null it converts the remembered ID to its resource name and
 * throws, otherwise it returns an immutable holder. Nothing here sets visibility, text or
 * progress; the binding only exposes the views.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ActivationProgressView;
import o.SplashView;

public final class FragmentSyncBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as ActivationProgressView, so the view with this ID must be of that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ActivationProgressView activationHorizontalProgress;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final SplashView splash;

  @NonNull
  public final ImageView sponsors;

  @NonNull
  public final TextView textLoading;

  private FragmentSyncBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivationProgressView activationHorizontalProgress,
      @NonNull LinearLayout loadingView, @NonNull ProgressBar progressLoading,
      @NonNull SplashView splash, @NonNull ImageView sponsors, @NonNull TextView textLoading) {
    this.rootView = rootView;
    this.activationHorizontalProgress = activationHorizontalProgress;
    this.loadingView = loadingView;
    this.progressLoading = progressLoading;
    this.splash = splash;
    this.sponsors = sponsors;
    this.textLoading = textLoading;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the returned root is the new layout. Attaching is then done by
    // addView, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(2131624146, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, so when two views are absent the earlier
      // one is reported. For example, activation_horizontal_progress is reported before
      // loading_view.
      id = R.id.activation_horizontal_progress;
      ActivationProgressView activationHorizontalProgress = (ActivationProgressView) ViewBindings.findChildViewById(rootView, R.id.activation_horizontal_progress);
      if (activationHorizontalProgress == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_loading);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.splash;
      SplashView splash = (SplashView) ViewBindings.findChildViewById(rootView, R.id.splash);
      if (splash == null) {
        break missingId;
      }

      id = R.id.sponsors;
      ImageView sponsors = (ImageView) ViewBindings.findChildViewById(rootView, R.id.sponsors);
      if (sponsors == null) {
        break missingId;
      }

      id = R.id.text_loading;
      TextView textLoading = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_loading);
      if (textLoading == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new FragmentSyncBinding((RelativeLayout) rootView, activationHorizontalProgress,
          loadingView, progressLoading, splash, sponsors, textLoading);
    }
    // The name comes from the root view's resources, for example package:id/text_loading when
    // text_loading alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
