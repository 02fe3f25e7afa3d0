/*
 * Holds typed references to the four views of the block_toggle layout, whose root is a
 * RelativeLayout. Inflation always goes through bind. bind looks up the checkbox, subtitle, switch
 * and title in that order, then returns an immutable binding or throws naming the first id not
 * found.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import views.CheckableView;
import views.SwitchView;

public final class BlockToggleBinding {
  /**
   * Root of the layout; bind casts the given view to RelativeLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckableView toggleCheckbox;

  @NonNull
  public final TextView toggleSubtitle;

  @NonNull
  public final SwitchView toggleSwitch;

  @NonNull
  public final TextView toggleTitle;

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private BlockToggleBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckableView toggleCheckbox, @NonNull TextView toggleSubtitle,
      @NonNull SwitchView toggleSwitch, @NonNull TextView toggleTitle) {
    this.rootView = rootView;
    this.toggleCheckbox = toggleCheckbox;
    this.toggleSubtitle = toggleSubtitle;
    this.toggleSwitch = toggleSwitch;
    this.toggleTitle = toggleTitle;
  }

  @NonNull
  public final RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the view detached and without layout params from a container.
   */
  @NonNull
  public static BlockToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. parent only shapes layout params, and addView attaches
   * afterwards, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BlockToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each search, so a break reports the first absent view. If toggleSwitch
   * and toggleTitle are both missing, toggleSwitch is named. A root that is not a ViewGroup fails
   * on toggleCheckbox.
   */
  @NonNull
  public static BlockToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toggleCheckbox;
      CheckableView toggleCheckbox = (CheckableView) ViewBindings.findChildViewById(rootView, id);
      if (toggleCheckbox == null) {
        break missingId;
      }

      id = R.id.toggleSubtitle;
      TextView toggleSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toggleSubtitle == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      SwitchView toggleSwitch = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.toggleTitle;
      TextView toggleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toggleTitle == null) {
        break missingId;
      }

      // Reached only once all four views were found.
      return new BlockToggleBinding((RelativeLayout) rootView, toggleCheckbox, toggleSubtitle,
          toggleSwitch, toggleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
