/*
 * Exposes a PdfFragment in addition to whatever Named requires.
 */
package o;

import com.pspdfkit.ui.PdfFragment;

public interface FragmentProvider extends Named {
   PdfFragment getFragment();
}
