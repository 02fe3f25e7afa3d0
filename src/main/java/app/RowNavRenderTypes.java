package app;

import com.prirero.android.models.navdoc.RenderableNavDoc;

/**
 * A row doc's render type as its "render" gives it ("navtype"), for Kotlin callers: Kotlin does
 * not see {@link RenderableNavDoc.RowRenderInfo}'s members when it builds the app from clean.
 */
public final class RowNavRenderTypes {
    private RowNavRenderTypes() {
    }

    public static String get(RenderableNavDoc doc) {
        return doc.getRenderInfo().getRowNavRenderType();
    }

    public static void set(RenderableNavDoc doc, String navtype) {
        doc.getRenderInfo().setRowNavRenderType(navtype);
    }
}
