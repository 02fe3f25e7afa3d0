/*
 * Redaction annotation whose two constructors both call uf.j().o() and throw
 * InvalidPSPDFKitLicenseException when it returns false. Bounds-change notifications are ignored.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.uf;

import java.util.List;

public final class RedactionAnnotation extends MultiRectAnnotation {
   @Override
   public final AnnotationType getType() {
      return AnnotationType.REDACT;
   }

   @Override
   public final int getColor() {
      // Reads the color via properties.a with arguments 11 and -16777216, then unboxes the result.
      return this.properties.a(11, -16777216).intValue();
   }

   @Override
   public final void onBoundsChanged(RectF oldBounds, RectF newBounds) {
   }

   public RedactionAnnotation(int pageIndex, List<RectF> rects) {
      super(pageIndex);
      // super(pageIndex) has already run before this check, and the rects are set only when it
      // passes.
      if (uf.j().o()) {
         this.setRects(rects);
      } else {
         throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
      }
   }

   public RedactionAnnotation(q1 source, boolean flag) {
      super(source, flag);
      // super(source, flag) runs before this check, so the exception comes after superclass
      // construction.
      if (!uf.j().o()) {
         throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
      }
   }
}
