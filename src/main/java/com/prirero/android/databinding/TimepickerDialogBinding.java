/*
 * Exposes the done button and the TimePicker of the timepicker_dialog layout, whose root is a
 * LinearLayout. Inflation passes the root into bind, which must find both children by id before
 * the private constructor runs; otherwise it throws an exception naming the missing id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class TimepickerDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button done;

  @NonNull
  public final TimePicker timePicker;

  private TimepickerDialogBinding(@NonNull LinearLayout rootView, @NonNull Button done,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.done = done;
    this.timePicker = timePicker;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the returned root carries no layout params derived from a
   * parent.
   */
  public static TimepickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  public static TimepickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so bind gets the layout root;
    // attachToParent true with a null parent throws at addView.
    final View view = inflater.inflate(R.layout.timepicker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return TimepickerDialogBinding.bind(view);
  }

  public static TimepickerDialogBinding bind(@NonNull View view) {
    int id;
    // done is checked before timePicker, so if both are absent, the message names done.
    missingId:
    {
      id = R.id.done;
      @Nullable final Button done = (Button) ViewBindings.findChildViewById(view, id);
      if (done != null) {
        id = R.id.timePicker;
        @Nullable final TimePicker timePicker = (TimePicker) ViewBindings.findChildViewById(view, id);
        if (timePicker != null) {
          // The root must be a LinearLayout, or the cast throws ClassCastException.
          return new TimepickerDialogBinding((LinearLayout) view, done, timePicker);
        }
        break missingId;
      }
    }
    // Reached only through a break, with id holding the child that was not found.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
