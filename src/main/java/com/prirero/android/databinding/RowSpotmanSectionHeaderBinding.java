/*
 * Binds a section header row whose root is a ContainerLayout holding a title text view. The
 * inflate methods create the row and call bind. bind exposes the root both through getRoot and as
 * linearLayout2, and looks up only the title by ID. If the title is missing, bind throws a
 * NullPointerException naming it.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class RowSpotmanSectionHeaderBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ContainerLayout linearLayout2;

  @NonNull
  public final TextView title;

  private RowSpotmanSectionHeaderBinding(@NonNull ContainerLayout rootView,
      @NonNull ContainerLayout linearLayout2, @NonNull TextView title) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.title = title;
  }

  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpotmanSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpotmanSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the row root is returned. When attachToParent is true,
    // addView attaches it and a null parent throws.
    View root = inflater.inflate(2131624392, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpotmanSectionHeaderBinding bind(@NonNull View rootView) {
    // Java requires id to be assigned before it is read after the block. The only break follows
    // the assignment to the title ID, so the error message always names title.
    int id;
    missingId: {
      // linearLayout2 is the root itself, with no lookup. A root that is not a ContainerLayout
      // throws ClassCastException here, before title is checked.
      ContainerLayout linearLayout2 = (ContainerLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Both constructor arguments for the root refer to the same ContainerLayout.
      return new RowSpotmanSectionHeaderBinding((ContainerLayout) rootView, linearLayout2, title);
    }
    // Turns the title ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
