/*
 * Shows a document navigation scene: it inflates the fragment layout, wraps it in a
 * DocumentNavView bound to the nav document, and returns that view's root.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.DocumentNavDoc;

import o.DocumentNavView;

public class DocumentNavFragment extends NavFragment<DocumentNavDoc, DocumentNavView> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflateFragmentView(inflater, container, 2131624100);
        this.navView = new DocumentNavView(this, navDoc, rootView);
        // Returns the nav view's root instead of the inflated group.
        return navView.getRootView();
    }

    /**
     * Overridden as a no-op, so reload triggers do nothing on this screen.
     */
    @Override
    protected void onReloadTriggered() {
    }
}
