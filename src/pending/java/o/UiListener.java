/*
 * Document listener that also hears UI visibility changes and activity title requests.
 */
package o;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

public interface UiListener extends DocumentEventListener
{
    void onUserInterfaceVisibilityChanged(final boolean p0);
    
    void onSetActivityTitle(final PdfActivityConfiguration p0, final DocumentDataSource p1);
}
