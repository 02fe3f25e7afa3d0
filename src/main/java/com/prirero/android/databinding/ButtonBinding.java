/*
 * Gives typed access to one inflated layout: a ContainerLayout root holding a divider view, an
 * ImageView icon and a TextView text. The inflate overloads build the view tree from a fixed
 * layout resource and pass it to bind, which looks up each child by id and builds the binding only
 * when all three exist. Instances come only from bind, since the constructor is private.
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

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class ButtonBinding {
    @NonNull
    private final ContainerLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;

    @NonNull
    public final View getRoot() {
        return (View)this.rootView;
    }

    private ButtonBinding(@NonNull final ContainerLayout rootView, @NonNull final View divider, @NonNull final ImageView icon, @NonNull final TextView text) {
        this.rootView = rootView;
        this.divider = divider;
        this.icon = icon;
        this.text = text;
    }

    @NonNull
    public static ButtonBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ButtonBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // Inflates with attachToRoot false so the parent still supplies layout params, then adds
        // the view by hand when b is true; viewGroup must be non-null in that case or addView
        // throws.
        final View inflate = layoutInflater.inflate(2131624011, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ButtonBinding bind(@NonNull final View view) {
        // n holds the id named in the error and moves forward as each lookup succeeds, so a layout
        // missing only the icon reports icon, not divider.
        int n = R.id.divider;
        final View dividerView = ViewBindings.findChildViewById(view, R.id.divider);
        if (dividerView != null) {
            final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.icon);
            if (imageView != null) {
                final TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.text);
                if (textView != null) {
                    return new ButtonBinding((ContainerLayout)view, dividerView, imageView, textView);
                }
                n = R.id.text;
            }
            else {
                n = R.id.icon;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    @NonNull
    public final ContainerLayout getRootView() {
        return this.rootView;
    }
}
