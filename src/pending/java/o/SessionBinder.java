/*
 * Callback that takes a HideListener.Session and sets the data source as the session's container.
 * It then binds every hideable view to the data source and configuration, gives each view the hide
 * listener, and finally passes Session::onHide to the listener's listeners.
 */
package o;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.di;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.je;
import com.pspdfkit.internal.ld;

import o.HideListener.Session;

public final class SessionBinder implements je.a {

    private HideListener hideListener;
    private DocumentDataSource dataSource;
    private PdfConfiguration configuration;

    public SessionBinder(HideListener hideListener, DocumentDataSource dataSource, PdfConfiguration configuration) {
        this.hideListener = hideListener;
        this.dataSource = dataSource;
        this.configuration = configuration;
    }

    @Override
    public final void apply(Object t) {
        HideListener onHideListener = hideListener;
        DocumentDataSource dataSource = this.dataSource;
        PdfConfiguration configuration = this.configuration;

        // The argument must be a Session; any other type throws ClassCastException.
        Session session = (HideListener.Session) t;

        ik.a(onHideListener, "onHideListener");
        session.containerView = dataSource;

        for (di it : session.hideableViews) {
            // dataSource is cast to ld here, so it must be of that type as well.
            it.a((ld) dataSource, configuration);
            it.setOnHideListener(onHideListener);
        }

        onHideListener.listeners.a(HideListener.Session::onHide);
    }
}
