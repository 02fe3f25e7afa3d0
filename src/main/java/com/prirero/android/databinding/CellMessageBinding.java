/*
 * Binds a message cell layout: a LinearLayout root containing a CardView, a SenderImageView and
 * two TextViews, label and title. inflate builds the view tree from a fixed layout resource and
 * passes it to bind, which checks the children in a set order and builds the binding only when
 * every one is found. The root is stored both as rootView and as cellMessageLayout.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import androidx.cardview.widget.CardView;
import common.SenderImageView;

public final class CellMessageBinding {
    @NonNull
    public final CardView cellMessageCard;
    @NonNull
    public final LinearLayout cellMessageLayout;
    @NonNull
    public final SenderImageView imageSender;
    @NonNull
    public final TextView label;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView title;

    @NonNull
    public final View getRoot() {
        return (View)this.rootView;
    }

    private CellMessageBinding(@NonNull final LinearLayout rootView, @NonNull final CardView cellMessageCard, @NonNull final LinearLayout cellMessageLayout, @NonNull final SenderImageView imageSender, @NonNull final TextView label, @NonNull final TextView title) {
        this.rootView = rootView;
        this.cellMessageCard = cellMessageCard;
        this.cellMessageLayout = cellMessageLayout;
        this.imageSender = imageSender;
        this.label = label;
        this.title = title;
    }

    @NonNull
    public static CellMessageBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CellMessageBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // With attachToRoot false the inflater returns the new root itself, which is what bind
        // expects; b true then needs a non-null viewGroup for addView.
        final View inflate = layoutInflater.inflate(2131624014, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static CellMessageBinding bind(@NonNull final View view) {
        // Lookups run card, image_sender, label, title; n is set on each failure branch so the
        // exception names the first missing id, e.g. a layout lacking both label and title reports
        // label.
        int n = R.id.cellMessageCard;
        final CardView cardContainer = (CardView)ViewBindings.findChildViewById(view, R.id.cellMessageCard);
        if (cardContainer != null) {
            final LinearLayout linearLayout = (LinearLayout)view;
            final SenderImageView senderImageView = (SenderImageView)ViewBindings.findChildViewById(view, R.id.image_sender);
            if (senderImageView != null) {
                final TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.label);
                if (textView != null) {
                    final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.title);
                    if (textView2 != null) {
                        // The casts rely on each id being bound to the declared widget type; a
                        // mismatch throws ClassCastException rather than the missing-view error.
                        return new CellMessageBinding(linearLayout, cardContainer, linearLayout, senderImageView, textView, textView2);
                    }
                    n = R.id.title;
                }
                else {
                    n = R.id.label;
                }
            }
            else {
                n = R.id.image_sender;
            }
        }
        // Reached whenever any of the four lookups returns null; getResourceName turns n into the
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    @NonNull
    public final LinearLayout getRootView() {
        return this.rootView;
    }
}
