/*
 * Binds a RelativeLayout-rooted policy dialog layout with a LinearLayout legal container and a
 * ScrollView policy container. The root itself doubles as mainContainer, so only two children are
 * looked up by ID. Both inflate overloads end in bind, which throws on the first missing child.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class EventPolicyDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout legalContainer;

  /**
   * Refers to the same object as rootView, so mainContainer and getRootView return one view.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final ScrollView policyContainer;

  private EventPolicyDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout legalContainer, @NonNull RelativeLayout mainContainer,
      @NonNull ScrollView policyContainer) {
    this.rootView = rootView;
    this.legalContainer = legalContainer;
    this.mainContainer = mainContainer;
    this.policyContainer = policyContainer;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static EventPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the RelativeLayout root, not the parent.
    View root = inflater.inflate(2131624052, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventPolicyDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.legalContainer;
      LinearLayout legalContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.legalContainer);
      if (legalContainer == null) {
        break missingId;
      }

      // mainContainer needs no lookup because it is the root. id is left unchanged, and that is
      // harmless because only the next lookup can break out. A non-RelativeLayout root throws
      // ClassCastException here, before policy_container is searched.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.policy_container;
      ScrollView policyContainer = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.policy_container);
      if (policyContainer == null) {
        break missingId;
      }

      // Reached only when legalContainer and policyContainer were both found.
      return new EventPolicyDialogBinding((RelativeLayout) rootView, legalContainer,
          mainContainer, policyContainer);
    }
    // id holds R.id.legalContainer or R.id.policy_container, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
