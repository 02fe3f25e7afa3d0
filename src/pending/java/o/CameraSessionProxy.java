package o;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import java.util.List;

public interface CameraSessionProxy {

    public abstract class SessionCallback {
        void onReady(CameraSessionProxy cameraSessionProxy) {
        }

        void onActive(CameraSessionProxy cameraSessionProxy) {
        }

        public void onCaptureQueueEmpty(CameraSessionProxy cameraSessionProxy) {
        }

        protected void onConfigured(CameraSessionProxy cameraSessionProxy) {
        }

        void onSurfacePrepared(CameraSessionProxy cameraSessionProxy, Surface surface) {
        }

        protected void onConfigureFailed(CameraSessionProxy cameraSessionProxy) {
        }

        protected void onClosed(CameraSessionProxy cameraSessionProxy) {
        }

        public void onSessionFinished(CameraSessionProxy cameraSessionProxy) {
        }
    }

    CameraDevice getDevice();

    void abortCaptures() throws CameraAccessException;

    void close();

    int captureBurst(List<CaptureRequest> list, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;

    SessionFuture<Void> getStateFuture(String str);

    int setRepeatingRequest(CaptureRequest captureRequest, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;

    SessionCallback getCallback();

    void stopRepeating() throws CameraAccessException;

    CaptureSessionHandle getSessionHandle();

    void finishClose();
}
