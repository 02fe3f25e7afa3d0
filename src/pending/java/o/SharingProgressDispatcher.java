/*
 * Passes each sharing progress update on to a SharingListener, calling it inside a Runnable given
 * to b on the object that uf.u() returns, instead of calling it directly.
 */
package o;

import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

public final class SharingProgressDispatcher implements DocumentSharing.ProgressCallback {

    private SharingListener input;

    @Override
    public final void onProgress(final SharingOperation.Progress progress) {
        // The listener and progress are captured as finals so that the Runnable uses the values
        // that were current when onProgress ran.
        final SharingListener listener = this.input;
        ((t) uf.u()).b(new Runnable() {
            @Override
            public final void run() {
                listener.onSharingProgress(progress);
            }
        });
    }

    public SharingProgressDispatcher(SharingListener input) {
        this.input = input;
    }
}
