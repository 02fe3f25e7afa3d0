/*
 * Drives the popup toolbar over a PDF text selection. Item clicks are mapped by id to actions on
 * the current selection, and keepSelectionVisible repositions the toolbar while the selection is
 * on screen. Every action reads the selection through textSelectionController, which may be null.
 * The superclass gets the first chance at each click, and clicks it handles skip the selection
 * logic. Hiding the toolbar also calls kp.a() with no arguments.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.e5;
import com.pspdfkit.internal.kp;
import com.pspdfkit.internal.t5;
import com.pspdfkit.internal.uf;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.utils.PdfUtils;
import com.prirero.watkins.R;

import io.reactivex.internal.functions.Functions;

public final class TextSelectionToolbarHandler extends PopupToolbarHandler {
    /**
     * Assigned from outside; while it is null, clicks fall through to returning true and
     * keepSelectionVisible does nothing.
     */
    public SelectionController textSelectionController;

    @Override
    public final int getToolbarId() {
        return R.id.pspdf__text_selection_toolbar;
    }

    @Override
    public final boolean onItemClicked(ToolbarMenuItem menuItem) {
        if (super.onItemClicked(menuItem)) {
            return true;
        }
        final TextSelection currentSelection;
        if (this.textSelectionController != null) {
            currentSelection = this.textSelectionController.getTextSelection();
        } else {
            currentSelection = null;
        }
        // A click counts as handled even with no controller, no selection or no matching id; false
        // is returned only when the fragment has no context.
        if (this.textSelectionController != null && currentSelection != null) {
            final int id = menuItem.itemId;
            final Context context = this.fragment.getContext();
            if (context == null) {
                return false;
            }

            // Sharing opens a chooser around the intent from ShareIntents; the uf chain receives
            // the action name and page index only when the text is non-empty.
            if (id == R.id.pspdf__text_selection_toolbar_item_share) {
                // Try to share the text.
                if (!TextUtils.isEmpty(currentSelection.text)) {
                    String writable = currentSelection.text;
                    if (!TextUtils.isEmpty(writable)) {
                        context.startActivity(Intent.createChooser(ShareIntents.createTextShareIntent(writable), null));
                    }
                    uf.c()
                            .a("perform_text_selection_action")
                            .a("action", "share")
                            .a("page_index", currentSelection.pageIndex)
                            .a();
                }
            } else if (id == R.id.pspdf__text_selection_toolbar_item_copy) {
                // Copy the text the user selected to the clipboard.
                e5.a(currentSelection.text, "", context, 2132017786);
                // The page index passed to uf afterwards comes from the local selection reference
                // captured before leaving the mode.
                this.textSelectionController.exitActiveMode();
                uf.c()
                        .a("perform_text_selection_action")
                        .a("action", "clipboard")
                        .a("page_index", currentSelection.pageIndex)
                        .a();

            } else if (id == R.id.pspdf__text_selection_toolbar_item_highlight) {
                // Highlight, comment, redact, strikeout and underline are delegated wholly to the
                // controller, with no uf call in these branches.
                this.textSelectionController.highlightSelectedText();
            } else if (id == R.id.pspdf__text_selection_toolbar_item_instantHighlightComment) {
                this.textSelectionController.highlightSelectedTextAndBeginCommenting();
            } else if (id == R.id.pspdf__text_selection_toolbar_item_redact) {
                this.textSelectionController.redactSelectedText();
            } else if (id == R.id.pspdf__text_selection_toolbar_item_strikeout) {
                this.textSelectionController.strikeoutSelectedText();
            } else if (id == R.id.pspdf__text_selection_toolbar_item_underline) {
                this.textSelectionController.underlineSelectedText();
            } else if (id == R.id.pspdf__text_selection_toolbar_item_speak) {
                // Start the textToSpeech speech.
                kp.a(context, currentSelection.text);
                uf.c()
                        .a("perform_text_selection_action")
                        .a("action", "tts")
                        .a("page_index", currentSelection.pageIndex)
                        .a();
            } else if (id == R.id.pspdf__text_selection_toolbar_item_search) {
                // Search
                final SelectionController controller = this.textSelectionController;
                if (controller != null) {
                    controller.searchSelectedText();
                }
            } else if (id == R.id.pspdf__text_selection_toolbar_item_link) {
                // Create link
                final SelectionController controller = this.textSelectionController;
                if (controller != null) {
                    controller.createLinkAboveSelectedText();
                }
            } else if (id == R.id.pspdf__text_selection_toolbar_item_paste_annotation) {
                // Paste as annotation.
                if (this.textSelectionController != null) {
                    final t5 internalPasteManager = this.fragment.getInternal().getPasteManager();
                    // Proceeds only when the paste manager exists and its a() check passes;
                    // otherwise the toolbar stays open.
                    if (internalPasteManager != null && internalPasteManager.a()) {
                        final RectF boundingBox = PdfUtils.createPdfRectUnion(currentSelection.textBlocks);
                        // The anchor is the horizontal center of the union of the text blocks, at
                        // its top edge; blocks spanning x 100 to 300 with top 700 give (200, 700).
                        final PointF position = new PointF(
                                (boundingBox.right + boundingBox.left) / 2.0f,
                                boundingBox.top);
                        internalPasteManager.a(currentSelection.pageIndex, position)
                                .RemoteActionCompatParcelizer(Functions.AudioAttributesCompatParcelizer(),
                                        Functions.RemoteActionCompatParcelizer,
                                        Functions.read);
                        this.hide();
                    }
                }
            }
        }

        return true;
    }

    @Override
    public final void hide() {
        super.hide();
        kp.a();
    }

    public final void keepSelectionVisible() {
        if ((this.textSelectionController != null) && (this.textSelectionController.getTextSelection() != null)) {
            final TextSelection textSelection = this.textSelectionController.getTextSelection();
            if (textSelection != null) {
                // An empty block list has no bounds to anchor on, so nothing is shown.
                if (textSelection.textBlocks.isEmpty()) {
                    return;
                }
                final RectF boundingBox = PdfUtils.createPdfRectUnion(textSelection.textBlocks);

                RectF pageRect = new RectF();
                this.fragment.getVisiblePdfRect(pageRect, textSelection.pageIndex);

                // RectF.intersect reports overlap only when each rectangle's top value is below
                // its bottom value, so both page rectangles are built with top and bottom
                // exchanged. If they do not overlap, the selection is off screen and no toolbar is
                // shown.
                pageRect = new RectF(pageRect.left, pageRect.bottom, pageRect.right, pageRect.top);

                boolean intersect = pageRect.intersect(new RectF(boundingBox.left, boundingBox.bottom, boundingBox.right, boundingBox.top));

                if (!intersect) {
                    return;
                }

                // Anchored at the horizontal center and at the larger y value, whichever of bottom
                // or top holds it.
                showAt(textSelection.pageIndex,
                        (boundingBox.left + boundingBox.right) / 2f,
                        Math.max(boundingBox.bottom, boundingBox.top));
            }
        }
    }


    public TextSelectionToolbarHandler(PdfFragment pdfFragment) {
        super(pdfFragment);
    }
}
