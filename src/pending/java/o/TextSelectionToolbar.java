/*
 * Contextual toolbar for a PDF text selection: it reads its icon and colour resources from the
 * theme when constructed, builds its menu once from the current TextSelectionController, and
 * routes item clicks back to that controller. currentToken must be set before populateMenu or
 * clicks do anything, and each item's enabled state comes from the controller's permission and
 * configuration checks plus the application policy when the menu is built. Share, copy and speak
 * clicks also pass a perform_text_selection_action event with the action and page index to uf.c().
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.pspdfkit.configuration.policy.ApplicationPolicy;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.e5;
import com.pspdfkit.internal.kp;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.prirero.watkins.R;

import java.util.ArrayList;
import java.util.List;

public class TextSelectionToolbar extends ContextualToolbarView<TextSelectionController> {
    private static final int[] STYLE_ATTRS = PdfResources.Styleable.textSelectionToolbar;
    private static final int DEF_STYLE_RES;

    /**
     * The colours and icon resource ids below are filled by readStyle and passed to every menu
     * item built in populateMenu.
     */
    private int tintColor;
    private int iconColor;
    private int shareIconRes;
    private int copyIconRes;
    private int speakIconRes;
    private int highlightIconRes;
    private int linkIconRes;
    private int searchIconRes;
    /**
     * Set once the menu is built; while true, populateMenu returns at once, so enabled states
     * reflect the controller as it was at that first build.
     */
    public boolean menuInitialized = false;
    /**
     * Controller for the active selection; when null, populateMenu builds nothing and every click
     * is ignored.
     */
    public TextSelectionController currentToken;

    public TextSelectionToolbar(Context context) {
        super(context);
        // Each constructor calls readStyle after super, so colours and icons are ready before any
        // menu is built.
        this.readStyle(context);
    }

    private void readStyle(Context context) {
        this.setId(R.id.pspdf__text_selection_toolbar);
        // The attribute set is null, so values come only from the theme and DEF_STYLE_RES, not
        // from layout attributes given to the constructors; each lookup falls back to a default
        // colour or a pspdf__ic_ drawable.
        TypedArray attrs = context.getTheme().obtainStyledAttributes((AttributeSet) null, STYLE_ATTRS, DEF_STYLE_RES, 0);

        int iconColorIndex = PdfResources.Styleable.textSelectionToolbarIconColor;
        this.iconColor = attrs.getColor(2, this.getDefaultIconColor());
        int tintColorIndex = PdfResources.Styleable.textSelectionToolbarTintColor;
        this.tintColor = attrs.getColor(3, this.getDefaultTintColor());
        int shareIconIndex = PdfResources.Styleable.textSelectionToolbarShareIcon;
        this.shareIconRes = attrs.getResourceId(6, R.drawable.pspdf__ic_share);
        int copyIconIndex = PdfResources.Styleable.textSelectionToolbarCopyIcon;
        this.copyIconRes = attrs.getResourceId(0, R.drawable.pspdf__ic_content_copy);
        int speakIconIndex = PdfResources.Styleable.textSelectionToolbarSpeakIcon;
        this.speakIconRes = attrs.getResourceId(7, R.drawable.pspdf__ic_hearing);
        int highlightIconIndex = PdfResources.Styleable.textSelectionToolbarHighlightIcon;
        this.highlightIconRes = attrs.getResourceId(1, R.drawable.pspdf__ic_highlight);
        int searchIconIndex = PdfResources.Styleable.textSelectionToolbarSearchIcon;
        this.searchIconRes = attrs.getResourceId(5, R.drawable.pspdf__ic_search);
        int linkIconIndex = PdfResources.Styleable.textSelectionToolbarLinkIcon;
        this.linkIconRes = attrs.getResourceId(4, R.drawable.pspdf__ic_link);
        // Recycling comes after every value is copied into fields; the close button and existing
        // items then get the icon colour.
        attrs.recycle();
        this.closeButton.setIconColor(this.iconColor);
        this.applyIconColor(this.iconColor);
    }

    public final void populateMenu() {

        final TextSelectionController currentTokenRef = currentToken;
        // A null controller or an already built menu ends the call; past these checks
        // currentTokenRef is non-null.
        if (currentToken == null) {
            return;
        }

        if (menuInitialized) {
            return;
        }

        final Context context = getContext();
        // Items go in the order copy, highlight, speak, search, share when allowed, link, all at
        // the END position; the capacity of 5 is only initial, so a sixth item when sharing is on
        // just grows the list.
        List<ContextualToolbarMenuItem> menuActions = new ArrayList(5);
        menuActions.add(ContextualToolbarMenuItem.createSingleItem(
                context, R.id.pspdf__text_selection_toolbar_item_copy, DrawableLoader.getDrawable(context, this.copyIconRes),
                ye.a(context, 2132017424, null),
                this.iconColor, this.tintColor, ContextualToolbarMenuItem.Position.END, false));
        // Each setEnabled call targets the item just added via the last index. Copy is enabled
        // only when the document allows text extraction and the application policy grants
        // TEXT_COPY_PASTE.
        menuActions.get(menuActions.size() - 1)
                .setEnabled((currentTokenRef == null || currentTokenRef
                        .isTextExtractionEnabledByDocumentPermissions())
                        && PolicyProvider.getApplicationPolicy().hasPermissionForEvent(ApplicationPolicy.PolicyEvent.TEXT_COPY_PASTE));

        menuActions.add(ContextualToolbarMenuItem
                .createSingleItem(context, R.id.pspdf__text_selection_toolbar_item_highlight,
                        DrawableLoader.getDrawable(context, this.highlightIconRes),
                        ye.a(context, 2132017586, null),
                        this.iconColor, this.tintColor, ContextualToolbarMenuItem.Position.END, false));
        // Highlight depends only on the configuration's text highlighting flag.
        menuActions.get(menuActions.size() - 1)
                .setEnabled(currentTokenRef == null || currentTokenRef.isTextHighlightingEnabledByConfiguration());

        menuActions.add(ContextualToolbarMenuItem
                .createSingleItem(context, R.id.pspdf__text_selection_toolbar_item_speak,
                        DrawableLoader.getDrawable(context, this.speakIconRes),
                        ye.a(context, 2132017425, null),
                        this.iconColor, this.tintColor, ContextualToolbarMenuItem.Position.END, false));
        // Speak needs either the extraction or the speak permission, so a document that forbids
        // extraction but allows speech still enables it.
        menuActions.get(menuActions.size() - 1)
                .setEnabled(currentTokenRef == null || currentTokenRef
                        .isTextExtractionEnabledByDocumentPermissions()
                        || currentTokenRef.isTextSpeakEnabledByDocumentPermissions());

        // Search gets no setEnabled call here, so no permission check applies to it.
        menuActions.add(ContextualToolbarMenuItem
                .createSingleItem(context, R.id.pspdf__text_selection_toolbar_item_search,
                        DrawableLoader.getDrawable(context, this.searchIconRes),
                        ye.a(context, 2132017431, null),
                        this.iconColor, this.tintColor, ContextualToolbarMenuItem.Position.END, false));

        // Share is left out entirely, not merely disabled, when configuration turns sharing off;
        // when present it follows the same extraction and copy-paste rule as copy.
        if (currentTokenRef != null && currentTokenRef.isTextSharingEnabledByConfiguration()) {
            menuActions.add(ContextualToolbarMenuItem
                    .createSingleItem(context, R.id.pspdf__text_selection_toolbar_item_share,
                            DrawableLoader.getDrawable(context, this.shareIconRes),
                            ye.a(context, 2132017754, null),
                            this.iconColor, this.tintColor, ContextualToolbarMenuItem.Position.END, false));

            menuActions.get(menuActions.size() - 1)
                    .setEnabled(currentTokenRef.isTextExtractionEnabledByDocumentPermissions()
                            && PolicyProvider.getApplicationPolicy()
                            .hasPermissionForEvent(ApplicationPolicy.PolicyEvent.TEXT_COPY_PASTE));
        }

        menuActions.add(ContextualToolbarMenuItem
                .createSingleItem(context, R.id.pspdf__text_selection_toolbar_item_link,
                        DrawableLoader.getDrawable(context, this.linkIconRes),
                        ye.a(context, 2132017512, null),
                        this.iconColor, this.tintColor, ContextualToolbarMenuItem.Position.END, false));
        // Link creation is enabled only by its configuration flag.
        menuActions.get(menuActions.size() - 1)
                .setEnabled(currentTokenRef != null && currentTokenRef
                        .isLinkCreationEnabledByConfiguration());

        setMenuItems(menuActions);
        // The flag is set after setMenuItems, so later calls skip rebuilding.
        menuInitialized = true;
    }

    @Override
    public final boolean isControllerSet() {
        return this.currentToken != null;
    }

    @Override
    protected final void onMenuItemClicked(ContextualToolbarMenuItem menuItem) {

        final TextSelectionController currentTokenRef = currentToken;

        TextSelection textSelection = null;
        if (currentTokenRef != null) {
            textSelection = currentTokenRef.getTextSelection();
        }

        final TextSelection textSelectionRef = textSelection;

        // Without a controller or a selection every click is dropped, the close button included.
        if (currentToken == null || textSelectionRef == null) {
            return;
        }

        int id = menuItem.getId();
        // The close button is matched by identity before any id check and exits the controller's
        // active mode.
        if ((menuItem == this.closeButton)) {
            this.currentToken.exitActiveMode();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_share) {
            // Empty selected text makes a share click do nothing; otherwise a chooser wraps the
            // text share intent and the event carries action share and the selection's page index.
            if (!TextUtils.isEmpty(textSelectionRef.text)) {
                Context context = this.getContext();
                String text = textSelectionRef.text;
                if (!TextUtils.isEmpty(text)) {
                    Intent sendIntent = ShareIntents.createTextShareIntent(text);
                    context.startActivity(Intent.createChooser(sendIntent, null));
                }

                uf.c().a("perform_text_selection_action").a("action", "share").a("page_index", textSelectionRef.pageIndex).a();
                return;
            }
        } else {
            if (id == R.id.pspdf__text_selection_toolbar_item_copy) {
                // Copy passes the text to e5.a and then exits the controller's active mode, unlike
                // share and speak, which leave it active.
                e5.a(textSelectionRef.text, "", this.getContext(), 2132017786);
                this.currentToken.exitActiveMode();
                uf.c().a("perform_text_selection_action").a("action", "clipboard").a("page_index", textSelectionRef.pageIndex).a();
                return;
            }

            // Highlight, search and link only call the controller and record no event.
            if (id == R.id.pspdf__text_selection_toolbar_item_highlight) {
                this.currentToken.highlightSelectedText();
                return;
            }

            if (id == R.id.pspdf__text_selection_toolbar_item_speak) {
                // Speak passes the selected text to kp.a, then records action tts with the page
                // index.
                kp.a(this.getContext(), textSelectionRef.text);
                uf.c().a("perform_text_selection_action").a("action", "tts").a("page_index", textSelectionRef.pageIndex).a();
                return;
            }

            if (id == R.id.pspdf__text_selection_toolbar_item_search) {

                if (currentToken != null)
                    currentToken.searchSelectedText();

                return;
            }

            if (id == R.id.pspdf__text_selection_toolbar_item_link && currentToken != null) {
                currentToken.createLinkAboveSelectedText();
            }
        }

    }

    public TextSelectionToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.readStyle(context);
    }

    public TextSelectionToolbar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.readStyle(context);
    }

    static {
        // Default style resource passed to obtainStyledAttributes in readStyle.
        DEF_STYLE_RES = 2130969763;
    }

}
