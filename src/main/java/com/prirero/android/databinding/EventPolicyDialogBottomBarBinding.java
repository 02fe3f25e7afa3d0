/*
 * Binds a button bar layout whose root is a ContainerLayout containing a cancel button and an ok
 * button. The root is also exposed as buttonPanel, so bind resolves just two children by ID and
 * throws if either is absent. Callers either inflate through one of the two overloads or bind an
 * existing view.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class EventPolicyDialogBottomBarBinding {
  @NonNull
  private final ContainerLayout rootView;

  /**
   * The same object as rootView. Holding it twice lets callers use either name.
   */
  @NonNull
  public final ContainerLayout buttonPanel;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  private EventPolicyDialogBottomBarBinding(@NonNull ContainerLayout rootView,
      @NonNull ContainerLayout buttonPanel, @NonNull Button cancelButton, @NonNull Button okButton) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final ContainerLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static EventPolicyDialogBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventPolicyDialogBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that bind gets this layout's root. Attaching to
    // parent, if requested, follows separately.
    View root = inflater.inflate(2131624053, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true is not supported.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventPolicyDialogBottomBarBinding bind(@NonNull View rootView) {
    // The root view itself serves as the button panel.
    ContainerLayout buttonPanel = (ContainerLayout) rootView;

    // id is assigned before each of the two lookups, so on failure it names the button that was
    // not found.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, R.id.cancel_button);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = (Button) ViewBindings.findChildViewById(rootView, R.id.ok_button);
      if (okButton == null) {
        break missingId;
      }

      // Both buttons exist at this point. rootView is cast again, yielding the same object already
      // held in buttonPanel.
      return new EventPolicyDialogBottomBarBinding((ContainerLayout) rootView, buttonPanel,
          cancelButton, okButton);
    }
    // The failed ID becomes a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
