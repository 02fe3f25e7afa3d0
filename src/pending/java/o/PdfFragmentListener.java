/*
 * Routes annotation and action events into a PdfFragment. An action event that carries a PdfAction
 * is executed by the fragment. A selected annotation is shown by moving to its page and then
 * selecting it.
 */
package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.PdfFragment;

public final class PdfFragmentListener implements PdfListeners.AnnotationListener, PdfListeners.ActionListener {
    private final PdfFragment fragment;

    public PdfFragmentListener(PdfFragment fragment) {
        ik.a(fragment, "fragment");
        this.fragment = fragment;
    }

    @Override // o.PdfListeners.ActionListener
    public final void onAction(EventType eventType) {
        PdfAction action = eventType.action;
        // Events without an action are ignored.
        if (action != null) {
            this.fragment.executeAction(action);
        }
    }

    @Override // o.PdfListeners.AnnotationListener
    public final void onAnnotationSelected(Annotation annotation) {
        // property 1 holds the page index of the annotation
        int intValue = annotation.properties.a(1, Integer.MIN_VALUE).intValue();
        // Negative values, including the Integer.MIN_VALUE passed above as the fallback, return
        // early, so no navigation starts and the selection stays as it was.
        if (intValue < 0) {
            return;
        }
        this.fragment.beginNavigation();
        this.fragment.setPageIndex(intValue, false);
        this.fragment.setSelectedAnnotation(annotation);
        this.fragment.endNavigation();
    }
}
