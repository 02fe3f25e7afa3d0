/*
 * Holds typed references to the views of a regular agenda row rooted in a ContainerLayout: start
 * and end times, title, subtitle, a registration check image, and two FlexboxLayout areas for
 * images and tags. The inflate overloads build the view and pass its root to bind, which resolves
 * every required child in a fixed order. bind constructs the holder only if all of them are
 * present. A missing child ends the search and is reported as a NullPointerException naming its
 * resource.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.prirero.watkins.R;

import o.ContainerLayout;

public final class RowAgendaRegularBinding {
    @NonNull
    private final ContainerLayout rootView;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final FlexboxLayout imagesLayout;

    @NonNull
    public final ImageView registeredCheck;

    /**
     * Refers to the same view as the private root. bind assigns it by casting the root, not by a
     * child lookup.
     */
    @NonNull
    public final ContainerLayout rowAgendaContainer;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final TextView title;

    private RowAgendaRegularBinding(@NonNull final ContainerLayout rootView,
                                    @NonNull final TextView endTime,
                                    @NonNull final FlexboxLayout imagesLayout,
                                    @NonNull final ImageView registeredCheck,
                                    @NonNull final ContainerLayout rowAgendaContainer,
                                    @NonNull final TextView startTime, @NonNull final TextView subtitle,
                                    @NonNull final FlexboxLayout tagsLayout, @NonNull final TextView title) {
        this.rootView = rootView;
        this.endTime = endTime;
        this.imagesLayout = imagesLayout;
        this.registeredCheck = registeredCheck;
        this.rowAgendaContainer = rowAgendaContainer;
        this.startTime = startTime;
        this.subtitle = subtitle;
        this.tagsLayout = tagsLayout;
        this.title = title;
    }

    @NonNull
    public ContainerLayout getRoot() {
        return rootView;
    }


    /**
     * Equivalent to inflate(inflater, null, false). The root is created detached and without
     * layout params from a container, so the caller must place it.
     */
    @NonNull
    public static RowAgendaRegularBinding inflate(@NonNull final LayoutInflater inflater) {
        return RowAgendaRegularBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaRegularBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup parent,
                                                  final boolean attachToParent) {
        // attachToRoot is false even when attaching is requested, because with true the inflater
        // would return the parent instead of the new row. Attaching happens in the addView step
        // that follows, so with attachToParent true, parent must not be null.
        final View root = inflater.inflate(2131624359, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RowAgendaRegularBinding.bind(root);
    }

    @NonNull
    public static RowAgendaRegularBinding bind(@NonNull final View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block to the throw after it, so reaching
        // the return means all seven searched children were found. Lookups run in field order, so
        // if both tagsLayout and title were absent the error names tagsLayout.
        missingId: {
            id = R.id.endTime;
            final TextView endTime = ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.imagesLayout;
            final FlexboxLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
            if (imagesLayout == null) {
                break missingId;
            }

            id = R.id.registeredCheck;
            final ImageView registeredCheck = ViewBindings.findChildViewById(rootView, id);
            if (registeredCheck == null) {
                break missingId;
            }

            // A root that is not a ContainerLayout fails here with ClassCastException, once
            // endTime, imagesLayout and registeredCheck have been found and before the remaining
            // lookups run.
            final ContainerLayout rowAgendaContainer = (ContainerLayout) rootView;

            id = R.id.startTime;
            final TextView startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.subtitle;
            final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tagsLayout;
            final FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.title;
            final TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new RowAgendaRegularBinding((ContainerLayout) rootView, endTime, imagesLayout,
                    registeredCheck, rowAgendaContainer, startTime, subtitle, tagsLayout, title);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
