/*
 * Binds a layout whose root is a RefreshContainer holding a ContainerLayout, a ChipView, a
 * FrameContainer, a progress bar, a no-data text and image, and a ViewPager. Inflation ends in
 * bind, which checks seven child ids in a fixed order and throws at the first missing one.
 * swipeRefreshLayout is not looked up; it is the root cast again, so it and getRootLayout refer to
 * the same object.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prirero.watkins.R;

import o.ChipView;
import o.ContainerLayout;
import o.FrameContainer;
import o.RefreshContainer;

public final class FragmentAgendaNavBinding {
  private final RefreshContainer rootView;

  public final ContainerLayout agendaCL;

  public final ChipView appliedFiltersChip;

  public final FrameContainer flCalendar;

  public final ProgressBar loadingProgressBar;

  public final TextView noDataDescription;

  public final ImageView noDataImage;

  public final ViewPager sessionsPager;

  public final RefreshContainer swipeRefreshLayout;

  private FragmentAgendaNavBinding(RefreshContainer rootView,
      ContainerLayout agendaCL, ChipView appliedFiltersChip,
      FrameContainer flCalendar, ProgressBar loadingProgressBar,
      TextView noDataDescription, ImageView noDataImage,
      ViewPager sessionsPager, RefreshContainer swipeRefreshLayout) {
    this.rootView = rootView;
    this.agendaCL = agendaCL;
    this.appliedFiltersChip = appliedFiltersChip;
    this.flCalendar = flCalendar;
    this.loadingProgressBar = loadingProgressBar;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.sessionsPager = sessionsPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final RefreshContainer getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  public static FragmentAgendaNavBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and added with addView only when attachToParent is true. A
   * null parent with attachToParent true therefore fails with NullPointerException.
   */
  public static FragmentAgendaNavBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624087, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Two ids use underscores (loading_progressBar, sessions_pager) while their fields are
   * camelCase. Each R.id reference below must match the id in the layout, whatever the field is
   * called.
   */
  public static FragmentAgendaNavBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.agendaCL;
      ContainerLayout agendaCL = ViewBindings.findChildViewById(rootView, id);
      if (agendaCL == null) {
        break missingId;
      }

      id = R.id.appliedFiltersChip;
      ChipView appliedFiltersChip = ViewBindings.findChildViewById(rootView, id);
      if (appliedFiltersChip == null) {
        break missingId;
      }

      id = R.id.flCalendar;
      FrameContainer flCalendar = ViewBindings.findChildViewById(rootView, id);
      if (flCalendar == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.noDataDescription;
      TextView noDataDescription = ViewBindings.findChildViewById(rootView, id);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.sessions_pager;
      ViewPager sessionsPager = ViewBindings.findChildViewById(rootView, id);
      if (sessionsPager == null) {
        break missingId;
      }

      // The root cast comes only after all seven lookups, so a wrong root type is caught only when
      // every child exists. Otherwise the missing-view message is thrown first.
      RefreshContainer swipeRefreshLayout = (RefreshContainer) rootView;

      // The root appears twice, as rootView and as swipeRefreshLayout.
      return new FragmentAgendaNavBinding((RefreshContainer) rootView, agendaCL, appliedFiltersChip,
          flCalendar, loadingProgressBar, noDataDescription, noDataImage, sessionsPager,
          swipeRefreshLayout);
    }
    // id names the first failing lookup, for example R.id.sessions_pager when only the pager is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
