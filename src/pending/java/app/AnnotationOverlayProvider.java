/*
 * Base for overlay providers; construction throws InvalidPSPDFKitLicenseException unless
 * uf.j().a() returns true, and subclasses supply the overlay views.
 */
package app;

import android.view.View;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.uf;

import java.util.ArrayList;
import java.util.List;

public abstract class AnnotationOverlayProvider implements OverlaySource {
    /**
     * Public mutable list that starts empty.
     */
    public final List<Object> items = new ArrayList();

    protected AnnotationOverlayProvider() {
        if (!uf.j().a()) {
            throw new InvalidPSPDFKitLicenseException("Using the OverlayViewProvider requires the annotations component.");
        }
    }

    public abstract List<View> getOverlayViews();
}
