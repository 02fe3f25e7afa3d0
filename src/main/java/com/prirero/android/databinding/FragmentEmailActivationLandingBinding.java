/*
 * Binds the three required views of an inflated layout rooted in a LinearLayout: a button, a
 * description and a title. inflate builds the tree and passes it to bind. bind looks up the three
 * ids in that order and either returns the binding or throws naming the first one missing.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class FragmentEmailActivationLandingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private FragmentEmailActivationLandingBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailActivationLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailActivationLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so root is always the inflated view. The parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(2131624102, parent, false);
    // A null parent combined with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailActivationLandingBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets the error path name exactly which of the three views was
    // absent. For example, with button present but description missing, id stays R.id.description
    // when the break happens.
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed. A root of another
      // type throws ClassCastException.
      return new FragmentEmailActivationLandingBinding((LinearLayout) rootView, button, description,
          title);
    }
    // Reached only when a lookup above came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
