/*
 * Binds a tree whose root is a LinearLayout to its single ViewPager, found under the ID pager.
 * inflate creates the tree and hands it to bind, which either returns a binding with pager set or
 * throws a NullPointerException naming the missing ID.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirero.watkins.R;


public final class FragmentNewmeetingScheduleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pager;

  private FragmentNewmeetingScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewmeetingScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewmeetingScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters. Attaching follows when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(2131624126, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewmeetingScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pager;
      // If a view with this ID exists but is not a ViewPager, the cast throws ClassCastException
      // before the null check.
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, after pager was found.
      return new FragmentNewmeetingScheduleBinding((LinearLayout) rootView, pager);
    }
    // There is only one break above, so this message always names R.id.pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
