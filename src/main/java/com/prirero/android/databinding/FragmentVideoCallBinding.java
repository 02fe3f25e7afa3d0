/*
 * Gathers eleven required views of an inflated tree rooted at a ContainerLayout: a barrier, six
 * floating action buttons, a button, an InteractionsList, a RecyclerView and one nested binding.
 * Creation goes from inflate to bind to the private constructor, or through bind alone on an
 * existing tree, so a returned object never has a null field. One entry, containerPip, is not a
 * view but a RowVideoCallSingleBinding built from the found child, so that child's inner views are
 * reached through it. A missing view stops bind with its resource name.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.watkins.R;

import androidx.constraintlayout.widget.Barrier;
import o.ContainerLayout;
import views.InteractionsList;

public final class FragmentVideoCallBinding implements ViewBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final Barrier bottomButtonsBarrier;

  /**
   * Holds a binding created from the container_pip child, not the child view itself.
   */
  @NonNull
  public final RowVideoCallSingleBinding containerPip;

  @NonNull
  public final FloatingActionButton fabDisableCamera;

  @NonNull
  public final FloatingActionButton fabHangUp;

  @NonNull
  public final FloatingActionButton fabMute;

  @NonNull
  public final FloatingActionButton fabPaxList;

  @NonNull
  public final FloatingActionButton fabPip;

  @NonNull
  public final FloatingActionButton fabSwitchCamera;

  @NonNull
  public final Button openEmbed;

  @NonNull
  public final InteractionsList userInteractions;

  @NonNull
  public final RecyclerView videoCallRecyclerView;

  private FragmentVideoCallBinding(@NonNull ContainerLayout rootView,
      @NonNull Barrier bottomButtonsBarrier, @NonNull RowVideoCallSingleBinding containerPip,
      @NonNull FloatingActionButton fabDisableCamera, @NonNull FloatingActionButton fabHangUp,
      @NonNull FloatingActionButton fabMute, @NonNull FloatingActionButton fabPaxList,
      @NonNull FloatingActionButton fabPip, @NonNull FloatingActionButton fabSwitchCamera,
      @NonNull Button openEmbed, @NonNull InteractionsList userInteractions,
      @NonNull RecyclerView videoCallRecyclerView) {
    this.rootView = rootView;
    this.bottomButtonsBarrier = bottomButtonsBarrier;
    this.containerPip = containerPip;
    this.fabDisableCamera = fabDisableCamera;
    this.fabHangUp = fabHangUp;
    this.fabMute = fabMute;
    this.fabPaxList = fabPaxList;
    this.fabPip = fabPip;
    this.fabSwitchCamera = fabSwitchCamera;
    this.openEmbed = openEmbed;
    this.userInteractions = userInteractions;
    this.videoCallRecyclerView = videoCallRecyclerView;
  }

  @Override
  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters during inflation, and attaching is done by
    // addView below. When attachToParent is true the parent must therefore be non-null.
    View root = inflater.inflate(2131624149, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before every lookup, so a break leaves it pointing at the first absent
    // view in this order. For example, if fab_mute and open_embed are both missing, the message
    // names fab_mute.
    missingId: {
      id = R.id.bottom_buttons_barrier;
      Barrier bottomButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.container_pip;
      // Fetched as a plain View because only its presence is checked here. Typing it is left to
      // RowVideoCallSingleBinding.bind on the next line.
      View containerPip = ViewBindings.findChildViewById(rootView, id);
      if (containerPip == null) {
        break missingId;
      }
      // Built before the remaining lookups. If a later view is missing, this nested binding is
      // dropped when the exception is thrown.
      RowVideoCallSingleBinding binding_containerPip = RowVideoCallSingleBinding.bind(containerPip);

      id = R.id.fab_disable_camera;
      FloatingActionButton fabDisableCamera = ViewBindings.findChildViewById(rootView, id);
      if (fabDisableCamera == null) {
        break missingId;
      }

      id = R.id.fab_hang_up;
      FloatingActionButton fabHangUp = ViewBindings.findChildViewById(rootView, id);
      if (fabHangUp == null) {
        break missingId;
      }

      id = R.id.fab_mute;
      FloatingActionButton fabMute = ViewBindings.findChildViewById(rootView, id);
      if (fabMute == null) {
        break missingId;
      }

      id = R.id.fab_pax_list;
      FloatingActionButton fabPaxList = ViewBindings.findChildViewById(rootView, id);
      if (fabPaxList == null) {
        break missingId;
      }

      id = R.id.fab_pip;
      FloatingActionButton fabPip = ViewBindings.findChildViewById(rootView, id);
      if (fabPip == null) {
        break missingId;
      }

      id = R.id.fab_switch_camera;
      FloatingActionButton fabSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (fabSwitchCamera == null) {
        break missingId;
      }

      id = R.id.open_embed;
      Button openEmbed = ViewBindings.findChildViewById(rootView, id);
      if (openEmbed == null) {
        break missingId;
      }

      id = R.id.user_interactions;
      // A view with this id but a different class throws ClassCastException on this assignment,
      // not the missing-id exception.
      InteractionsList userInteractions = ViewBindings.findChildViewById(rootView, id);
      if (userInteractions == null) {
        break missingId;
      }

      id = R.id.video_call_recycler_view;
      RecyclerView videoCallRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoCallRecyclerView == null) {
        break missingId;
      }

      // The root must be a ContainerLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new FragmentVideoCallBinding((ContainerLayout) rootView, bottomButtonsBarrier,
          binding_containerPip, fabDisableCamera, fabHangUp, fabMute, fabPaxList, fabPip,
          fabSwitchCamera, openEmbed, userInteractions, videoCallRecyclerView);
    }
    // The id, still holding the failed lookup's value, becomes a readable resource name such as
    // one ending in id/fab_pip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
