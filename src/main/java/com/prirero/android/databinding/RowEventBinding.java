/*
 * Holds typed references to the views of the row_event layout, so an event row can be filled
 * without repeated id lookups. inflate builds the layout and hands its root to bind. bind can also
 * wrap a view inflated elsewhere: it finds each required child by id and only then calls the
 * private constructor. getRoot and getRootLayout return the same root, the second typed as
 * EventRowRootLayout.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.watkins.R;

import common.EventRowRootLayout;

public final class RowEventBinding {
  /**
   * Set once in the constructor and returned by both root accessors.
   */
  private final EventRowRootLayout rootView;

  public final TextView eventDates;

  public final ImageView eventIcon;

  public final TextView eventLocation;

  public final TextView eventUsername;

  public final LinearLayout llEventDates;

  public final LinearLayout llEventLocation;

  public final View notInstalledOverlay;

  public final TextView title;

  private RowEventBinding(EventRowRootLayout rootView, TextView eventDates,
      ImageView eventIcon, TextView eventLocation,
      TextView eventUsername, LinearLayout llEventDates,
      LinearLayout llEventLocation, View notInstalledOverlay,
      TextView title) {
    this.rootView = rootView;
    this.eventDates = eventDates;
    this.eventIcon = eventIcon;
    this.eventLocation = eventLocation;
    this.eventUsername = eventUsername;
    this.llEventDates = llEventDates;
    this.llEventLocation = llEventLocation;
    this.notInstalledOverlay = notInstalledOverlay;
    this.title = title;
  }

  /**
   * Delegates to getRootLayout, so both accessors give the same object, typed more loosely here.
   */
  public final View getRoot() {
    return getRootLayout();
  }

  public final EventRowRootLayout getRootLayout() {
    return rootView;
  }

  public static RowEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the parent supply layout params without attaching
   * the row. The row is then added by hand only when attachToParent is set, so parent must be
   * non-null in that case or addView throws. The one-argument overload passes null and false and
   * gets a detached row.
   */
  public static RowEventBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowEventBinding bind(View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.eventDates;
      // findChildViewById searches only below rootView, so the root's own id never matches here.
      TextView eventDates = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventDates == null) {
        break missingId;
      }

      id = R.id.eventIcon;
      ImageView eventIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.eventLocation;
      TextView eventLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.eventUsername;
      TextView eventUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventUsername == null) {
        break missingId;
      }

      id = R.id.llEventDates;
      LinearLayout llEventDates = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEventDates == null) {
        break missingId;
      }

      id = R.id.llEventLocation;
      LinearLayout llEventLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEventLocation == null) {
        break missingId;
      }

      id = R.id.notInstalledOverlay;
      View notInstalledOverlay = ViewBindings.findChildViewById(rootView, id);
      if (notInstalledOverlay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight children were found; the cast throws ClassCastException if the
      // root is not an EventRowRootLayout.
      return new RowEventBinding((EventRowRootLayout) rootView, eventDates, eventIcon,
          eventLocation, eventUsername, llEventDates, llEventLocation, notInstalledOverlay, title);
    }
    // Only the first missing id in lookup order is reported. For example, if eventDates exists but
    // eventIcon does not, the message names eventIcon and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
