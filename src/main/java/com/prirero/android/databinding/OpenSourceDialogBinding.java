/*
 * Gives typed access to the open-source dialog layout: a policy list, a web view and a toolbar
 * under a LinearLayout root. Callers get an instance from inflate, which delegates to bind, or
 * they call bind on an existing root. The instance only stores references and does no further
 * work.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.watkins.R;


public final class OpenSourceDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView policiesList;

  @NonNull
  public final WebView policyWebView;

  @NonNull
  public final Toolbar toolbar;

  private OpenSourceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView policiesList, @NonNull WebView policyWebView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.policiesList = policiesList;
    this.policyWebView = policyWebView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenSourceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenSourceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.open_source_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenSourceDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the exception below names whichever view was missing
    // first, and the remaining lookups are skipped.
    missingId: {
      id = R.id.policiesList;
      RecyclerView policiesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (policiesList == null) {
        break missingId;
      }

      id = R.id.policyWebView;
      WebView policyWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (policyWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new OpenSourceDialogBinding((LinearLayout) rootView, policiesList, policyWebView,
          toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
