/*
 * Gives typed access to the child views of one row layout whose root is a RelativeLayout. The two
 * inflate methods create the row and then call bind; bind can also be called on a view that is
 * already inflated. bind looks up nine required children by ID in a fixed order and builds the
 * binding only if every lookup succeeds. Otherwise it throws and names the first ID that was not
 * found. The fields are final, so a binding always refers to the views found when it was built.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class RowSessionTrack2Binding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView end;

  @NonNull
  public final LinearLayout layoutHours;

  @NonNull
  public final View separator;

  @NonNull
  public final View sideBar;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  private RowSessionTrack2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView checkmark,
      @NonNull TextView end, @NonNull LinearLayout layoutHours, @NonNull View separator,
      @NonNull View sideBar, @NonNull TextView start, @NonNull TextView subtitle,
      @NonNull TextView tag, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.end = end;
    this.layoutHours = layoutHours;
    this.separator = separator;
    this.sideBar = sideBar;
    this.start = start;
    this.subtitle = subtitle;
    this.tag = tag;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSessionTrack2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, so the row gets no layout params from a parent
    // and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSessionTrack2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attachment is always
    // false here and is done by the addView below. Because of that, inflate returns the row's own
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(2131624387, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSessionTrack2Binding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the ID being searched for. A break therefore leaves id
    // holding the missing view's ID. For example, if both checkmark and end are absent, only
    // checkmark is reported, because the checks stop at the first failure.
    int id;
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, R.id.checkmark);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, R.id.end);
      if (end == null) {
        break missingId;
      }

      id = R.id.layout_hours;
      LinearLayout layoutHours = ViewBindings.findChildViewById(rootView, R.id.layout_hours);
      if (layoutHours == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
      if (separator == null) {
        break missingId;
      }

      id = R.id.side_bar;
      View sideBar = ViewBindings.findChildViewById(rootView, R.id.side_bar);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, R.id.start);
      if (start == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, R.id.tag);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new RowSessionTrack2Binding((RelativeLayout) rootView, checkmark, end, layoutHours,
          separator, sideBar, start, subtitle, tag, title);
    }
    // Converts the numeric ID into its resource name so the exception message is readable, for
    // example a name ending in id/end rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
