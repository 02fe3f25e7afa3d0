/*
 * Gives typed access to a row_agenda_banner row: a FrameLayout root with a RelativeLayout info
 * block, start and end time TextViews, an ImageView and a title TextView. The inflate overloads
 * inflate the XML and pass the root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind checks the five children in a fixed order and constructs the holder only when
 * all of them are present. Otherwise it throws, naming the first missing view.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class RowAgendaBannerBinding {
    /**
     * bannerInfoLayout is a child found by ID, not the root; the root is kept separately in
     * rootView.
     */
    @NonNull
    public final RelativeLayout bannerInfoLayout;
    @NonNull
    public final TextView endTime;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView startTime;
    @NonNull
    public final TextView title;
    @NonNull
    private final FrameLayout rootView;

    private RowAgendaBannerBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout bannerInfoLayout,
            @NonNull TextView endTime, @NonNull ImageView image, @NonNull TextView startTime,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.bannerInfoLayout = bannerInfoLayout;
        this.endTime = endTime;
        this.image = image;
        this.startTime = startTime;
        this.title = title;
    }

    @NonNull
    public final View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public final FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static RowAgendaBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout params declared on the root in the XML are not turned into
        // real params. Use the three-argument form with a parent to keep them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_agenda_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaBannerBinding bind(@NonNull View rootView) {
        int id;
        // The order is bannerInfoLayout, endTime, image, startTime, title. id tracks the current
        // lookup, so if both image and title are missing, the error names image.
        missingId: {
            id = R.id.bannerInfoLayout;
            RelativeLayout bannerInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bannerInfoLayout == null) {
                break missingId;
            }

            id = R.id.endTime;
            TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.startTime;
            TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The constructor arguments follow the lookup order above. The FrameLayout cast throws
            // ClassCastException if the root is of another type.
            return new RowAgendaBannerBinding((FrameLayout) rootView, bannerInfoLayout, endTime, image, startTime,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
