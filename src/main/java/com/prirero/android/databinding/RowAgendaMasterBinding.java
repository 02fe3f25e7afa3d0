/*
 * Holds typed references to the views of one agenda row whose root is a RelativeLayout, so callers
 * reach the times, title, subtitle, expand/collapse image, list and progress bar without repeated
 * lookups. Either inflate overload creates the row and hands its root to bind, which looks up each
 * required child and builds the holder. bind can also wrap a view inflated elsewhere. The first
 * required child not found stops the lookups and raises a NullPointerException naming its
 * resource, and a root that is not a RelativeLayout fails the cast with a ClassCastException.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class RowAgendaMasterBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final ImageView expandCollapse;

    @NonNull
    public final LinearLayout list;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Same object as the private root, because bind casts the root view instead of searching for a
     * child, so changes made through this field and through getRoot() affect one view.
     */
    @NonNull
    public final RelativeLayout rowAgendaContainer;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private RowAgendaMasterBinding(@NonNull final RelativeLayout rootView,
                                   @NonNull final TextView endTime, @NonNull final ImageView expandCollapse,
                                   @NonNull final LinearLayout list, @NonNull final ProgressBar progressBar,
                                   @NonNull final RelativeLayout rowAgendaContainer,
                                   @NonNull final TextView startTime, @NonNull final TextView subtitle,
                                   @NonNull final TextView title) {
        this.rootView = rootView;
        this.endTime = endTime;
        this.expandCollapse = expandCollapse;
        this.list = list;
        this.progressBar = progressBar;
        this.rowAgendaContainer = rowAgendaContainer;
        this.startTime = startTime;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static RowAgendaMasterBinding inflate(@NonNull final LayoutInflater inflater) {
        return RowAgendaMasterBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaMasterBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup parent,
                                                 final boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated row itself rather than
        // the parent, and bind receives that row. parent, when given, still supplies layout params
        // to the row. parent must be non-null when attachToParent is true, or addView throws.
        final View root = inflater.inflate(2131624358, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RowAgendaMasterBinding.bind(root);
    }

    @NonNull
    public static RowAgendaMasterBinding bind(@NonNull final View rootView) {
        // id always holds the resource of the lookup in progress, so after a break it names the
        // first child that was missing. For example, with endTime found and expandCollapse absent,
        // the throw reports expandCollapse.
        int id;
        missingId: {
            id = R.id.endTime;
            final TextView endTime = ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.expandCollapse;
            final ImageView expandCollapse = ViewBindings.findChildViewById(rootView, id);
            if (expandCollapse == null) {
                break missingId;
            }

            id = R.id.list;
            final LinearLayout list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.progressBar;
            final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Taken by cast instead of lookup. The cast throws ClassCastException if the root is
            // not a RelativeLayout, which happens only once the four earlier children have been
            // found.
            final RelativeLayout rowAgendaContainer = (RelativeLayout) rootView;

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

            id = R.id.title;
            final TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new RowAgendaMasterBinding((RelativeLayout) rootView, endTime, expandCollapse, list,
                    progressBar, rowAgendaContainer, startTime, subtitle, title);
        }
        // Reached only through one of the breaks above. getResourceName gives the full
        // package:type/entry name of the missing id for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
