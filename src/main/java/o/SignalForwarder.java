/*
 * Receives session signals and hands them, with the session and manager it was built with, to a
 * static handler on VideoCallManager. The signal's data and connection are not passed on.
 */
package o;

import com.opentok.android.Connection;
import com.opentok.android.Session;

public final class SignalForwarder implements Session.SignalListener {
    private Session session;
    private VideoCallManager placeholder;

    public SignalForwarder(Session session, VideoCallManager placeholder) {
        this.session = session;
        this.placeholder = placeholder;
    }

    @Override
    public final void onSignalReceived(Session source, String type, String data, Connection connection) {
        VideoCallManager.onSignal(this.session, this.placeholder, source, type);
    }
}
