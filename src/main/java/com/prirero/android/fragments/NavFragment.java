package com.prirero.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.appreload.AppReloadFilter;
import com.prirero.android.appreload.BaseAppReloadReceiver;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.ReloadTriggers;
import com.prirero.watkins.R;

import o.BroadcastManager;
import o.TranslationManager;
import o.Translator;

/**
 * The base of the screens that show a nav doc: the doc comes in the arguments ("nav_doc"), the
 * screen's layout gets the doc's title in its toolbar, and while the screen is resumed a broadcast
 * named by one of its reload triggers reloads it.
 */
public abstract class NavFragment<ND extends NavDoc, V> extends CoreFragment {

    public static final String NAV_DOC = "nav_doc";

    /** How a list's rows are laid out: plain, grouped under section headers, or grouped with a fast-scroll index. */
    public enum DecorationType { PlainDecoration, GroupedDecoration, IndexedDecoration }

    protected ND navDoc;
    protected V navView;
    protected Toolbar toolbar;
    private BaseAppReloadReceiver appReloadReceiver;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (navDoc == null && getArguments() != null) {
            navDoc = (ND) getArguments().getSerializable(NAV_DOC);
        }
        setHasOptionsMenu(providesOptionsMenu());
    }

    /** Inflates the screen's layout; a toolbar in it shows the doc's title unless the screen has none. */
    protected View inflateFragmentView(LayoutInflater inflater, ViewGroup container, @LayoutRes int layoutId) {
        View view = inflater.inflate(layoutId, container, false);
        View toolbarView = view.findViewById(R.id.toolbar);
        toolbar = toolbarView instanceof Toolbar ? (Toolbar) toolbarView : null;
        if (toolbar != null) {
            toolbar.setVisibility(hasToolbar ? View.VISIBLE : View.GONE);
            setTitle();
            setNavMenu();
        }
        return view;
    }

    /** True when the screen stands inside another screen (the side menu) rather than in the nav host. */
    public boolean isSpotmanFragment() {
        return getParentFragment() != null && !(getParentFragment() instanceof NavHostFragment);
    }

    protected void setTitle() {
        if (navDoc != null) {
            setTitle(navDoc.title);
        }
    }

    protected void setTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    protected void setNavMenu() {
    }

    protected boolean providesOptionsMenu() {
        return false;
    }

    /** The theme section of this screen's nav type (the default section when it has none). */
    public JsonNode getNavThemeDirectives() {
        return ThemeHelper.getInstance().getTheme().getNav(navDoc != null && navDoc.navtype != null ? navDoc.navtype : "");
    }

    public ReloadTriggers getReloadTriggers() {
        return new ReloadTriggers();
    }

    public BaseAppReloadReceiver getAppReloadReceiver() {
        return new BaseAppReloadReceiver() {
            @Override
            public void handleReloadIntent(Intent intent) {
                onReloadTriggered();
            }
        };
    }

    protected void onReloadTriggered() {
    }

    @Override
    public void onResume() {
        super.onResume();
        ReloadTriggers triggers = getReloadTriggers();
        if (!triggers.isEmpty()) {
            appReloadReceiver = getAppReloadReceiver();
            BroadcastManager.getInstance(requireContext()).registerReceiver(appReloadReceiver, new AppReloadFilter(triggers));
        }
    }

    @Override
    public void onPause() {
        if (appReloadReceiver != null) {
            BroadcastManager.getInstance(requireContext()).unregisterReceiver(appReloadReceiver);
            appReloadReceiver = null;
        }
        super.onPause();
    }

    /** Runs the doc's events of [type]: each target, rendered with [values], as a prirero:// function on this screen. */
    public void executeEvents(java.util.List<com.prirero.android.models.NavEvent> specs, com.prirero.android.models.NavEvent.NavEventType type, com.prirero.android.utils.RenderValues values) {
        if (specs == null) return;
        for (com.prirero.android.models.NavEvent event : specs) {
            if (event.getType() == type && event.getTarget() != null) {
                o.PrireRoUri.Companion.parse(o.TemplateHelper.render(event.getTarget(), values), false).createFunction().execute(this);
            }
        }
    }

    public ND getNavDoc() {
        return navDoc;
    }

    public void setNavDoc(ND navDoc) {
        this.navDoc = navDoc;
    }

    public V getNavView() {
        return navView;
    }

    public void setNavView(V navView) {
        this.navView = navView;
    }
}
