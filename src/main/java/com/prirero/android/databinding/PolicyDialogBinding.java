/*
 * Gives typed access to the views of the policy_dialog layout, which has a toolbar and a web view
 * under a LinearLayout root. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing view tree to bind. Both routes end in bind, which looks up each
 * required child by ID and builds the holder.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.prirero.watkins.R;


/**
 * All three fields are final and are set only by the private constructor, and only bind calls that
 * constructor, after it has null-checked every view.
 */
public final class PolicyDialogBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webview;
    @NonNull
    private final LinearLayout rootView;

    private PolicyDialogBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull WebView webview) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webview = webview;
    }

    @NonNull
    public final View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public final LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than the parent, and bind needs that root. The parent still supplies the layout params,
        // and attaching is done by hand below.
        View root = inflater.inflate(R.layout.policy_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PolicyDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a failed lookup breaks out of this block with id
        // naming the view that was not found. For example, if the toolbar is found but the webview
        // is absent, id is left as R.id.webview.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new PolicyDialogBinding((LinearLayout) rootView, toolbar, webview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
