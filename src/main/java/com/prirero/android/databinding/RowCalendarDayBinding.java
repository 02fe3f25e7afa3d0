/*
 * Holds the views of one calendar day cell rooted in a RelativeLayout: the day text, the weekday
 * text and a selection view. The inflate overloads build the cell, and bind resolves its children
 * and constructs the holder only when all three are found. dayLayoutContainer is the root itself,
 * so it and getRoot() return one view.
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


public final class RowCalendarDayBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView day;

    @NonNull
    public final RelativeLayout dayLayoutContainer;

    @NonNull
    public final TextView dayOfWeek;

    /**
     * Declared as a plain View, so any view type carrying this id satisfies bind, which checks
     * only that the view is present.
     */
    @NonNull
    public final View selection;

    private RowCalendarDayBinding(@NonNull final RelativeLayout rootView, @NonNull final TextView day,
                                  @NonNull final RelativeLayout dayLayoutContainer,
                                  @NonNull final TextView dayOfWeek, @NonNull final View selection) {
        this.rootView = rootView;
        this.day = day;
        this.dayLayoutContainer = dayLayoutContainer;
        this.dayOfWeek = dayOfWeek;
        this.selection = selection;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static RowCalendarDayBinding inflate(@NonNull final LayoutInflater inflater) {
        return RowCalendarDayBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static RowCalendarDayBinding inflate(@NonNull final LayoutInflater inflater,
                                                @Nullable final ViewGroup parent,
                                                final boolean attachToParent) {
        // Inflated without attaching, so bind receives the cell's own root. When attachToParent is
        // true, the parent must be non-null for addView.
        final View root = inflater.inflate(2131624363, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RowCalendarDayBinding.bind(root);
    }

    @NonNull
    public static RowCalendarDayBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // Lookups run day, dayOfWeek, selection, and id tracks the current one. With day
            // present and dayOfWeek missing, the exception names dayOfWeek.
            id = R.id.day;
            final TextView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            // Taken from the root by cast, not by lookup. A root of another type throws
            // ClassCastException here, after day has been found.
            final RelativeLayout dayLayoutContainer = (RelativeLayout) rootView;

            id = R.id.dayOfWeek;
            final TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
            if (dayOfWeek == null) {
                break missingId;
            }

            id = R.id.selection;
            final View selection = ViewBindings.findChildViewById(rootView, id);
            if (selection == null) {
                break missingId;
            }

            return new RowCalendarDayBinding((RelativeLayout) rootView, day, dayLayoutContainer,
                    dayOfWeek, selection);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
