/*
 * Handles clicks on a tab header. It moves the dialog's pattern pager to the index fixed at
 * construction, and the true argument makes setCurrentItem scroll smoothly rather than jump.
 */
package o;

import android.view.View;

import com.pspdfkit.document.editor.page.NewPageDialog;

public final class PageTabClickListener implements View.OnClickListener {
    private NewPageDialog.write tabAdapter;
    private int tabIndex;

    public PageTabClickListener(final NewPageDialog.write tabAdapter, final int tabIndex) {
        this.tabAdapter = tabAdapter;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onClick(final View view) {

        this.tabAdapter.this$0.patternsViewPager.setCurrentItem(this.tabIndex, true);
    }
}
