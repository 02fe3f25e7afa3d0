/*
 * Binds a layout whose ContainerLayout root carries an account logo, an instructions text view and
 * two text input layouts. Both inflate overloads funnel into bind, which is also the entry point
 * for a view inflated elsewhere. bind checks the four child ids in declaration order and throws at
 * the first one it cannot find. linearLayout is not looked up; it is the root itself, so that
 * field and getRootLayout return the same object.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.watkins.R;

import o.ContainerLayout;

public final class FragmentActivationPageStandardPlusBinding {
  private final ContainerLayout rootView;

  public final ImageView accountLogo;

  public final TextInputLayout activationTextInputLayout;

  public final TextView instructionsTextView;

  public final ContainerLayout linearLayout;

  public final TextInputLayout paxFieldTextInputLayout;

  private FragmentActivationPageStandardPlusBinding(ContainerLayout rootView,
      ImageView accountLogo, TextInputLayout activationTextInputLayout,
      TextView instructionsTextView, ContainerLayout linearLayout,
      TextInputLayout paxFieldTextInputLayout) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.activationTextInputLayout = activationTextInputLayout;
    this.instructionsTextView = instructionsTextView;
    this.linearLayout = linearLayout;
    this.paxFieldTextInputLayout = paxFieldTextInputLayout;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final ContainerLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller receives a free-standing root.
   */
  public static FragmentActivationPageStandardPlusBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView on it throws. The
   * inflater is given false, so the root is added at most once, by addView.
   */
  public static FragmentActivationPageStandardPlusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624083, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentActivationPageStandardPlusBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.accountLogo;
      ImageView accountLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.activationTextInputLayout;
      TextInputLayout activationTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationTextInputLayout == null) {
        break missingId;
      }

      id = R.id.instructionsTextView;
      TextView instructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTextView == null) {
        break missingId;
      }

      // The root doubles as linearLayout. This cast runs before the paxFieldTextInputLayout
      // lookup, so a root of another type fails with ClassCastException even if that later view is
      // missing.
      ContainerLayout linearLayout = (ContainerLayout) rootView;

      id = R.id.paxFieldTextInputLayout;
      TextInputLayout paxFieldTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (paxFieldTextInputLayout == null) {
        break missingId;
      }

      // activationTextInputLayout and paxFieldTextInputLayout share a type, so their argument
      // order must match the constructor's or the fields swap silently.
      return new FragmentActivationPageStandardPlusBinding((ContainerLayout) rootView, accountLogo,
          activationTextInputLayout, instructionsTextView, linearLayout, paxFieldTextInputLayout);
    }
    // Reached only through a break, with id set to the lookup that returned null, for example
    // R.id.instructionsTextView when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
