/*
 * Binds a toolbar layout whose LinearLayout root holds a Button and an ImageButton. inflate
 * creates the tree from a fixed layout resource and hands it to bind, which resolves both children
 * by id and throws NullPointerException naming the first one not found. The root is exposed both
 * as container and through getRoot and getRootView.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class ButtonToolbarBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View getRoot() {
        return (View)this.rootView;
    }

    private ButtonToolbarBinding(@NonNull final LinearLayout rootView, @NonNull final Button button, @NonNull final LinearLayout container, @NonNull final ImageButton imageButton) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.imageButton = imageButton;
    }

    @NonNull
    public static ButtonToolbarBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ButtonToolbarBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // The one-argument inflate lands here with a null parent and no attach; passing b true
        // with a null viewGroup throws at addView.
        final View inflate = layoutInflater.inflate(2131624012, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ButtonToolbarBinding bind(@NonNull final View view) {
        int n = R.id.button;
        final Button button = (Button)ViewBindings.findChildViewById(view, R.id.button);
        if (button != null) {
            // The root doubles as container, so the constructor receives the same LinearLayout
            // twice; it is cast only after the button lookup succeeds.
            final LinearLayout linearLayout = (LinearLayout)view;
            final ImageButton imageButton = (ImageButton)ViewBindings.findChildViewById(view, R.id.image_button);
            if (imageButton != null) {
                return new ButtonToolbarBinding(linearLayout, button, linearLayout, imageButton);
            }
            n = R.id.image_button;
        }
        // getResourceName turns n into the full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    @NonNull
    public final LinearLayout getRootView() {
        return this.rootView;
    }
}
