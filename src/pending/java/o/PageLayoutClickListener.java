package o;

import android.view.View;

import com.pspdfkit.configuration.page.PageLayoutMode;

/**
 * Bound to one PageLayoutMode. Every click passes that same mode to the handler, whichever view
 * was clicked.
 */
public final class PageLayoutClickListener implements View.OnClickListener {

    /**
     * Handler to be called when a page layout is selected.
     */
    private PageLayoutHandler layoutHandler;

    /**
     * Page layout that this button will select.
     */
    private PageLayoutMode mode;

    public PageLayoutClickListener(PageLayoutHandler handler, PageLayoutMode mode) {
        this.layoutHandler = handler;
        this.mode = mode;
    }

    @Override
    public final void onClick(final View v) {
        layoutHandler.onPageLayoutSelected(mode);
    }
}
