/*
 * Binds the agenda_filters_fragment layout, whose ScrollView root is exposed both through getRoot
 * and as agendaFiltersSV. bind looks up the bottom bar, the apply button, the clear-all text and
 * the filters list in that order, and stops at the first one that is missing. inflate builds the
 * layout detached and adds it to the parent only on request.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.watkins.R;


public final class AgendaFiltersFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout agendaFilterBottomBar;

  @NonNull
  public final Button agendaFiltersApply;

  @NonNull
  public final TextView agendaFiltersClearAll;

  @NonNull
  public final ScrollView agendaFiltersSV;

  @NonNull
  public final LinearLayout filtersList;

  private AgendaFiltersFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout agendaFilterBottomBar, @NonNull Button agendaFiltersApply,
      @NonNull TextView agendaFiltersClearAll, @NonNull ScrollView agendaFiltersSV,
      @NonNull LinearLayout filtersList) {
    this.rootView = rootView;
    this.agendaFilterBottomBar = agendaFilterBottomBar;
    this.agendaFiltersApply = agendaFiltersApply;
    this.agendaFiltersClearAll = agendaFiltersClearAll;
    this.agendaFiltersSV = agendaFiltersSV;
    this.filtersList = filtersList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AgendaFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgendaFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null.
    View root = inflater.inflate(R.layout.agenda_filters_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgendaFiltersFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A break leaves the block with id naming the failed lookup. If the bottom bar is found but
    // the apply button is not, id is R.id.agenda_filters_apply and the message ends in
    // id/agenda_filters_apply.
    missingId: {
      id = R.id.agenda_filter_bottom_bar;
      LinearLayout agendaFilterBottomBar =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (agendaFilterBottomBar == null) {
        break missingId;
      }

      id = R.id.agenda_filters_apply;
      Button agendaFiltersApply = (Button) ViewBindings.findChildViewById(rootView, id);
      if (agendaFiltersApply == null) {
        break missingId;
      }

      id = R.id.agenda_filters_clear_all;
      TextView agendaFiltersClearAll =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agendaFiltersClearAll == null) {
        break missingId;
      }

      // The scroll view is the root itself, so it needs no lookup and does not change id; a root
      // of any other type fails this cast.
      ScrollView agendaFiltersSV = (ScrollView) rootView;

      id = R.id.filtersList;
      LinearLayout filtersList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      return new AgendaFiltersFragmentBinding((ScrollView) rootView, agendaFilterBottomBar,
          agendaFiltersApply, agendaFiltersClearAll, agendaFiltersSV, filtersList);
    }
    // Turns the numeric id into its full resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
