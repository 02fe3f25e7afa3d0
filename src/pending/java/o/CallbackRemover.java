/*
 * Delivers one TotalCaptureResult to every listener of a CaptureCallbacks.ResultDispatcher and
 * removes the listeners whose onCaptureCompleted returns true. Two nested
 * CameraCaptureSession.StateCallback types sit beside it. CompositeStateCallback forwards each
 * session event to a fixed list of callbacks. NoOpStateCallback ignores every event and is
 * filtered out when a composite is built.
 */
package o;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class CallbackRemover implements Runnable {
    /**
     * Both fields are used as they are by run; the no-argument constructor leaves them null, so
     * they must be assigned before run is called.
     */
    public CaptureCallbacks.ResultDispatcher target;
    public TotalCaptureResult result;

    CallbackRemover() {
    }

    public CallbackRemover(CaptureCallbacks.ResultDispatcher dispatcher, TotalCaptureResult totalCaptureResult) {
        this.target = dispatcher;
        this.result = totalCaptureResult;
    }

    @Override
    public final void run() {
        CaptureCallbacks.ResultDispatcher dispatcher = this.target;
        TotalCaptureResult totalCaptureResult = this.result;
        // Completed listeners are collected first and removed after the loop, so the listeners
        // collection is not changed while it is being iterated.
        HashSet hashSet = new HashSet();
        // Listeners that report completion for this result are removed afterwards
        for (CaptureCallbacks.ResultListener listener : dispatcher.listeners) {
            // A true return means this listener is done and is removed after the loop; a false
            // return keeps it for later results.
            if (listener.onCaptureCompleted(totalCaptureResult)) {
                hashSet.add(listener);
            }
        }
        if (!hashSet.isEmpty()) {
            dispatcher.listeners.removeAll(hashSet);
        }
    }

    static final class CompositeStateCallback extends CameraCaptureSession.StateCallback {
        /**
         * The constructor copies the callbacks into this list, so later changes to the caller's
         * list do not change who is notified.
         */
        private final List<CameraCaptureSession.StateCallback> callbacks = new ArrayList();

        CompositeStateCallback(List<CameraCaptureSession.StateCallback> list) {
            for (CameraCaptureSession.StateCallback callback : list) {
                // No-op callbacks are skipped, because forwarding to them would have no effect; a
                // list made only of them yields a composite that forwards nothing.
                if (!(callback instanceof NoOpStateCallback)) {
                    this.callbacks.add(callback);
                }
            }
        }

        /**
         * Each event below is forwarded to every kept callback in the original list order, and the
         * session arguments are passed through unchanged.
         */
        public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
            for (CameraCaptureSession.StateCallback callback : this.callbacks) {
                callback.onConfigured(cameraCaptureSession);
            }
        }

        public final void onActive(CameraCaptureSession cameraCaptureSession) {
            for (CameraCaptureSession.StateCallback callback : this.callbacks) {
                callback.onActive(cameraCaptureSession);
            }
        }

        public final void onClosed(CameraCaptureSession cameraCaptureSession) {
            for (CameraCaptureSession.StateCallback callback : this.callbacks) {
                callback.onClosed(cameraCaptureSession);
            }
        }

        public final void onReady(CameraCaptureSession cameraCaptureSession) {
            for (CameraCaptureSession.StateCallback callback : this.callbacks) {
                callback.onReady(cameraCaptureSession);
            }
        }

        public final void onCaptureQueueEmpty(CameraCaptureSession cameraCaptureSession) {
            for (CameraCaptureSession.StateCallback callback : this.callbacks) {
                callback.onCaptureQueueEmpty(cameraCaptureSession);
            }
        }

        public final void onSurfacePrepared(CameraCaptureSession cameraCaptureSession, Surface surface) {
            for (CameraCaptureSession.StateCallback callback : this.callbacks) {
                callback.onSurfacePrepared(cameraCaptureSession, surface);
            }
        }

        public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
            for (CameraCaptureSession.StateCallback callback : this.callbacks) {
                callback.onConfigureFailed(cameraCaptureSession);
            }
        }
    }

    /**
     * Every override is empty, so this type can be passed as a callback that ignores all session
     * events.
     */
    static final class NoOpStateCallback extends CameraCaptureSession.StateCallback {
        public final void onActive(CameraCaptureSession cameraCaptureSession) {
        }

        public final void onCaptureQueueEmpty(CameraCaptureSession cameraCaptureSession) {
        }

        public final void onClosed(CameraCaptureSession cameraCaptureSession) {
        }

        public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        }

        public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        }

        public final void onReady(CameraCaptureSession cameraCaptureSession) {
        }

        public final void onSurfacePrepared(CameraCaptureSession cameraCaptureSession, Surface surface) {
        }

        NoOpStateCallback() {
        }
    }
}
