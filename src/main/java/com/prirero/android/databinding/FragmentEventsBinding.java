/*
 * Binds the views of one inflated screen layout to typed final fields, so callers reach them
 * without repeated lookups. Callers either use one of the two inflate methods, which load the
 * layout and pass its root to bind, or call bind directly on a root they already inflated. bind
 * looks up twenty-one children by id in a fixed order. It stops at the first one not found and
 * throws with that id's resource name. Otherwise it builds one instance whose fields stay fixed
 * for its life.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.android.eventlist.view.EventListFilterLayout;
import com.prirero.watkins.R;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.cardview.widget.CardView;

/**
 * Instances come only from bind, because the constructor is private, and each field refers to a
 * view inside the tree rooted at rootView.
 */
public final class FragmentEventsBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CardView currentEventCard;

  @NonNull
  public final TextView currentEventDates;

  @NonNull
  public final ImageView currentEventImage;

  @NonNull
  public final TextView currentEventLabel;

  @NonNull
  public final TextView currentEventLocation;

  @NonNull
  public final TextView currentEventTitle;

  @NonNull
  public final FloatingActionButton eventListAdd;

  @NonNull
  public final SwipeRefreshLayout eventListRefresh;

  @NonNull
  public final Toolbar eventsToolbar;

  /**
   * Typed as the app's own EventListFilterLayout, so the layout must declare that class or a
   * subclass at this id, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final EventListFilterLayout filterControls;

  @NonNull
  public final LinearLayout llCurrentEvent;

  @NonNull
  public final LinearLayout llCurrentEventDates;

  @NonNull
  public final LinearLayout llCurrentEventLocation;

  @NonNull
  public final TextView noInstanceError;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final ImageView searchClose;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final EditText searchText;

  /**
   * The layout's outermost view, which bind casts to RelativeLayout; callers reach it through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  private FragmentEventsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CardView currentEventCard,
      @NonNull TextView currentEventDates, @NonNull ImageView currentEventImage,
      @NonNull TextView currentEventLabel, @NonNull TextView currentEventLocation,
      @NonNull TextView currentEventTitle, @NonNull FloatingActionButton eventListAdd,
      @NonNull SwipeRefreshLayout eventListRefresh, @NonNull Toolbar eventsToolbar,
      @NonNull EventListFilterLayout filterControls, @NonNull LinearLayout llCurrentEvent,
      @NonNull LinearLayout llCurrentEventDates, @NonNull LinearLayout llCurrentEventLocation,
      @NonNull TextView noInstanceError, @NonNull RecyclerView recyclerView,
      @NonNull ImageView searchBack, @NonNull ImageView searchClose,
      @NonNull FrameLayout searchLayout, @NonNull EditText searchText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.currentEventCard = currentEventCard;
    this.currentEventDates = currentEventDates;
    this.currentEventImage = currentEventImage;
    this.currentEventLabel = currentEventLabel;
    this.currentEventLocation = currentEventLocation;
    this.currentEventTitle = currentEventTitle;
    this.eventListAdd = eventListAdd;
    this.eventListRefresh = eventListRefresh;
    this.eventsToolbar = eventsToolbar;
    this.filterControls = filterControls;
    this.llCurrentEvent = llCurrentEvent;
    this.llCurrentEventDates = llCurrentEventDates;
    this.llCurrentEventLocation = llCurrentEventLocation;
    this.noInstanceError = noInstanceError;
    this.recyclerView = recyclerView;
    this.searchBack = searchBack;
    this.searchClose = searchClose;
    this.searchLayout = searchLayout;
    this.searchText = searchText;
  }

  /**
   * For a binding made by inflate with attachToParent true, this view is already a child of that
   * parent.
   */
  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: with attach true, LayoutInflater returns the
    // parent rather than the inflated root, and bind needs the root. Passing parent still lets it
    // supply layout params for the root.
    View root = inflater.inflate(2131624109, parent, false);
    // Attachment is done here by hand, after inflation, so the parent gains the root as a new
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout missing any required child makes bind throw, so a successful inflate always returns
    // a binding with every field set.
    return bind(root);
  }

  /**
   * rootView must be the layout's root and a RelativeLayout. Children are searched anywhere
   * beneath it, not only among its direct children, but the root itself is not matched.
   */
  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Every lookup sets id before searching, so when a break leaves this block, id still holds the
    // missing view's id. Each cast runs before its null check, so a found view of the wrong type
    // throws ClassCastException rather than the missing-view error.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.currentEventCard;
      CardView currentEventCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventCard == null) {
        break missingId;
      }

      id = R.id.currentEventDates;
      TextView currentEventDates = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventDates == null) {
        break missingId;
      }

      id = R.id.currentEventImage;
      ImageView currentEventImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventImage == null) {
        break missingId;
      }

      id = R.id.currentEventLabel;
      TextView currentEventLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventLabel == null) {
        break missingId;
      }

      id = R.id.currentEventLocation;
      TextView currentEventLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventLocation == null) {
        break missingId;
      }

      id = R.id.currentEventTitle;
      TextView currentEventTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventTitle == null) {
        break missingId;
      }

      id = R.id.event_list_add;
      FloatingActionButton eventListAdd = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (eventListAdd == null) {
        break missingId;
      }

      id = R.id.event_list_refresh;
      SwipeRefreshLayout eventListRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventListRefresh == null) {
        break missingId;
      }

      id = R.id.events_toolbar;
      Toolbar eventsToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (eventsToolbar == null) {
        break missingId;
      }

      id = R.id.filterControls;
      EventListFilterLayout filterControls = (EventListFilterLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterControls == null) {
        break missingId;
      }

      id = R.id.llCurrentEvent;
      LinearLayout llCurrentEvent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrentEvent == null) {
        break missingId;
      }

      id = R.id.llCurrentEventDates;
      LinearLayout llCurrentEventDates = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrentEventDates == null) {
        break missingId;
      }

      id = R.id.llCurrentEventLocation;
      LinearLayout llCurrentEventLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrentEventLocation == null) {
        break missingId;
      }

      id = R.id.no_instance_error;
      TextView noInstanceError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noInstanceError == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBack;
      ImageView searchBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.searchClose;
      ImageView searchClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchClose == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      FrameLayout searchLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the root cast here throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentEventsBinding((RelativeLayout) rootView, appBarLayout, collapsingToolbar,
          currentEventCard, currentEventDates, currentEventImage, currentEventLabel,
          currentEventLocation, currentEventTitle, eventListAdd, eventListRefresh, eventsToolbar,
          filterControls, llCurrentEvent, llCurrentEventDates, llCurrentEventLocation,
          noInstanceError, recyclerView, searchBack, searchClose, searchLayout, searchText);
    }
    // getResourceName returns the package:type/entry form, so a missing searchText gives a message
    // ending in id/searchText.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers see the
    // failure at inflate or bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
