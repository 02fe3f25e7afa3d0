/*
 * Exposes the input Surface of an image reader as a deferrable camera surface, while keeping a
 * source surface and capture processing objects alongside it. The constructor builds the reader,
 * delivers its listener events through an executor on the given Handler, and attaches callbacks to
 * the source surface's future. One lock guards the released flag: write() and getSurfaceProvider()
 * run under it, and release() tears everything down only once.
 */
package o;

import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

public final class ImageProcessingSurface extends DeferrableSurface {
    /**
     * Guards released and the teardown in release().
     */
    public final Object lock = new Object();
    private final ImageReaderInterface.Listener processingStateCallback = new ProcessingStateCallback(this);
    public boolean released = false;
    private final Size resolution;
    private final Handler handler;
    final SurfaceImageReader imageReader;
    final Surface surface;
    private final CaptureResultCallback surfaceProvider;
    final ImageCaptureProcessor stepGranularity;
    final ImageCaptureStage minTextSize;
    private final DeferrableSurface sourceSurface;
    public String tag;

    ImageProcessingSurface(int width, int height, int imageFormat, Handler handler, ImageCaptureStage textAutoSizeConfiguration, ImageCaptureProcessor stepSize, DeferrableSurface stepLevel, String tag) {
        resolution = new Size(width, height);
        this.handler = handler;
        HandlerExecutor executor = new HandlerExecutor(handler);
        SurfaceImageReader reader = new SurfaceImageReader(width, height, imageFormat);
        // Reader events are delivered through an executor built on the given Handler.
        reader.setListener(processingStateCallback, executor);
        imageReader = reader;
        surface = reader.getSurface();
        surfaceProvider = imageReader.captureCallback;
        stepGranularity = stepSize;
        minTextSize = textAutoSizeConfiguration;
        sourceSurface = stepLevel;
        this.tag = tag;
        // The success callback only takes and drops the lock, and failures are ignored.
        FutureUtils.addCallback(stepLevel.read(), new CompletionCallback() {
            @Override
            public final void onFailure(Throwable error) {
            }

            @Override
            public final void onSuccess(Object result) {
                synchronized (ImageProcessingSurface.this.lock) {
                }
            }
        }, ExecutorUtils.directExecutor());
        FutureUtils.wrap(RatingCompat).addListener(new ResultCallback(this), ExecutorUtils.directExecutor());
    }

    @Override
    public final ListenableResult<Surface> write() {
        ListenableResult<Surface> future;
        synchronized (this.lock) {
            future = FutureUtils.immediateFuture(this.surface);
        }
        return future;
    }

    final CaptureResultCallback getSurfaceProvider() {
        synchronized (this.lock) {
            // After release the provider comes from a closed reader, so the call fails with
            // IllegalStateException instead.
            if (!this.released) {
                return this.surfaceProvider;
            }
            throw new IllegalStateException("ProcessingSurface already released!");
        }
    }

    public static void release(ImageProcessingSurface processingSurface) {
        synchronized (processingSurface.lock) {
            // The flag makes release idempotent: a second call finds released true and does
            // nothing, so the reader and surfaces are not closed twice.
            if (!processingSurface.released) {
                processingSurface.imageReader.close();
                processingSurface.surface.release();
                processingSurface.sourceSurface.IconCompatParcelizer();
                // Set last and inside the lock, so no caller sees released true before teardown
                // finishes.
                processingSurface.released = true;
            }
        }
    }
}
