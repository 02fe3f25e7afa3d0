/*
 * Binds the five required views of an inflated layout whose root is a ContainerLayout, giving
 * callers typed fields for the action edit text, button container, RecyclerView list, margin
 * spacer and toolbar. inflate produces the view tree and always routes it through bind. bind looks
 * each id up below the root in a fixed order, returns a binding only if all five are present, and
 * otherwise throws naming the first absent id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.watkins.R;

import o.ActionEditTextView;
import o.ButtonContainerView;
import o.ContainerLayout;
import o.MarginSpacerView;

public final class FragmentConversationNavBinding {
  /**
   * Private and reached through getRoot, which returns it typed as ContainerLayout rather than as
   * a generic View.
   */
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ActionEditTextView actionEditText;

  @NonNull
  public final ButtonContainerView buttonContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MarginSpacerView marginSpacer;

  @NonNull
  public final LinearLayout toolbar;

  private FragmentConversationNavBinding(@NonNull ContainerLayout rootView,
      @NonNull ActionEditTextView actionEditText,
      @NonNull ButtonContainerView buttonContainer, @NonNull RecyclerView list,
      @NonNull MarginSpacerView marginSpacer, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.actionEditText = actionEditText;
    this.buttonContainer = buttonContainer;
    this.list = list;
    this.marginSpacer = marginSpacer;
    this.toolbar = toolbar;
  }

  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so root is always the layout's own view. The parent, if
    // given, still lets its layout params be used for the root.
    View root = inflater.inflate(2131624099, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationNavBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so when a check breaks out, id is the one that came
    // back null.
    missingId: {
      id = R.id.action_edit_text;
      ActionEditTextView actionEditText = (ActionEditTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionEditText == null) {
        break missingId;
      }

      id = R.id.button_container;
      ButtonContainerView buttonContainer = (ButtonContainerView) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.list;
      // The RecyclerView comes from the androidx library. A view with this id of any other type
      // fails the cast with ClassCastException.
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.marginSpacer;
      MarginSpacerView marginSpacer = (MarginSpacerView) ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ContainerLayout only once all lookups pass. A root of another type
      // throws ClassCastException here.
      return new FragmentConversationNavBinding((ContainerLayout) rootView, actionEditText,
          buttonContainer, list, marginSpacer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
