/*
 * Chooses a capture-session implementation by the running Android API level and sends capture
 * requests to it. The implementation is picked once, in the private constructor reached through
 * create, and every later capture call goes to that same SessionImpl. CallbackExecutor works apart
 * from the wrapper. It holds a caller's StateCallback and reposts each of the four device events
 * (opened, disconnected, error, closed) onto the given executor, so the wrapped callback runs
 * there rather than on the thread that delivered the event.
 */
package o;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;

import java.util.concurrent.Executor;

public final class CameraSessionWrapper {
    /**
     * Set once in the constructor and never replaced; capture sends every request here.
     */
    private final SessionImpl impl;

    interface SessionImpl {
        void submitRequest(CaptureConfig captureConfig) throws CameraAccessException;
    }

    private CameraSessionWrapper(CameraDevice cameraDevice, Handler handler) {
        // Checks run from newest to oldest API level, so the first match wins. On API 26, for
        // example, the 28 check fails and the API 24 branch is used. Only the API 28 path is built
        // without the handler.
        if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new SessionImplApi28(cameraDevice);
        } else if (Build.VERSION.SDK_INT >= 24) {
            this.impl = SessionImplApi24.create(cameraDevice, handler);
        } else if (Build.VERSION.SDK_INT >= 23) {
            this.impl = SessionImplApi23.create(cameraDevice, handler);
        } else {
            this.impl = SessionImplBase.create(cameraDevice, handler);
        }
    }

    public static CameraSessionWrapper create(CameraDevice cameraDevice, Handler handler) {
        return new CameraSessionWrapper(cameraDevice, handler);
    }

    public final void capture(CaptureConfig captureConfig) throws CameraAccessException {
        // A CameraAccessException from the implementation reaches the caller unchanged.
        this.impl.submitRequest(captureConfig);
    }

    /** Forwards camera state callbacks to the wrapped callback on the given executor. */
    static final class CallbackExecutor extends CameraDevice.StateCallback {
        private final Executor executor;

        final CameraDevice.StateCallback callback;

        CallbackExecutor(Executor executor, CameraDevice.StateCallback stateCallback) {
            this.executor = executor;
            this.callback = stateCallback;
        }

        @Override // android.hardware.camera2.CameraDevice.StateCallback
        public final void onOpened(final CameraDevice cameraDevice) {
            this.executor.execute(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    CallbackExecutor.this.callback.onOpened(cameraDevice);
                }
            });
        }

        @Override // android.hardware.camera2.CameraDevice.StateCallback
        public final void onDisconnected(final CameraDevice cameraDevice) {
            this.executor.execute(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    CallbackExecutor.this.callback.onDisconnected(cameraDevice);
                }
            });
        }

        @Override // android.hardware.camera2.CameraDevice.StateCallback
        public final void onError(final CameraDevice cameraDevice, final int i) {
            this.executor.execute(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    CallbackExecutor.this.callback.onError(cameraDevice, i);
                }
            });
        }

        @Override // android.hardware.camera2.CameraDevice.StateCallback
        public final void onClosed(final CameraDevice cameraDevice) {
            this.executor.execute(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    CallbackExecutor.this.callback.onClosed(cameraDevice);
                }
            });
        }
    }
}
