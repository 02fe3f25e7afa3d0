/*
 * A CameraX preview use case whose output surface comes from a SurfaceRequest given to a listener
 * on the main-thread executor. createSessionConfigBuilder is the core step: resolution updates,
 * resetSessionConfig and a newly set listener all rebuild the session config through it. Each
 * build closes the previous surface and creates a new request. The request is sent right away, or
 * marked pending until a listener appears. The session output is a processing node on its own
 * HandlerThread when a capture processor is configured, and otherwise the request's own surface.
 * updateTransformationInfo sends the crop rect and rotations to the request's listener after
 * rotation, crop or request changes.
 */
package app;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;

import java.util.UUID;
import java.util.concurrent.Executor;

public final class PreviewUseCase extends UseCase {

    private static final Executor DEFAULT_EXECUTOR;

    private SurfaceRequestListener surfaceRequestListener;

    private SurfaceRequest surfaceRequest;

    private android.util.Size surfaceSize;

    private Executor listenerExecutor = DEFAULT_EXECUTOR;

    private DeferrableSurface sessionSurface;

    // Set when a surface request was created while no listener could receive it.
    private boolean hasPendingSurfaceRequest = false;

    static {
        // Creating an instance forces DefaultConfig's static initializer to run, so its default
        // config is built when this class loads.
        new DefaultConfig();
        DEFAULT_EXECUTOR = MainThreadExecutor.getInstance();
    }

    PreviewUseCase(PreviewConfig config) {
        super(config);
    }

    private SessionConfig.Builder createSessionConfigBuilder(String cameraId, PreviewConfig config, android.util.Size size) {
        // Must run on the main thread, which Threads.checkMainThread checks.
        Threads.checkMainThread();
        SessionConfig.Builder builder = SessionConfig.Builder.createFrom(config);
        CaptureProcessor imageOutputConfig = (CaptureProcessor) config.retrieveOption(PreviewConfig.OPTION_PREVIEW_CAPTURE_PROCESSOR, null);
        if (this.sessionSurface != null) {
            // Each build makes a new request and surface, so the surface from the last build is
            // closed before it is replaced.
            this.sessionSurface.close();
        }
        this.surfaceRequest = new SurfaceRequest(size, getCamera(), imageOutputConfig != null);
        // Without a listener the request is kept and flagged; setSurfaceRequestListener sends it
        // later.
        if (dispatchSurfaceRequest()) {
            updateTransformationInfo();
        } else {
            this.hasPendingSurfaceRequest = true;
        }
        if (imageOutputConfig != null) {
            CaptureStage.DefaultCaptureStage captureStage = new CaptureStage.DefaultCaptureStage();
            HandlerThread handlerThread = new HandlerThread("CameraX-preview_processing");
            handlerThread.start();
            String tagKey = Integer.toString(captureStage.hashCode());
            Config.Option<Integer> inputFormatOption = PreviewConfig.inputFormatOption;
            // onMergeConfig always inserts this option, so it is present in the merged config.
            int inputFormat = config.getConfig().retrieveOption(inputFormatOption).intValue();
            SurfaceProcessorNode surfaceProcessorNode = new SurfaceProcessorNode(size.getWidth(), size.getHeight(), inputFormat, new Handler(handlerThread.getLooper()), captureStage, imageOutputConfig, this.surfaceRequest.mInternalDeferrableSurface, tagKey);
            CameraCaptureCallback requestListener = surfaceProcessorNode.getCameraCaptureCallback();
            // The callback is added both to the repeating capture config and to the single-capture
            // callbacks, so the node sees results from both.
            builder.mCaptureConfigBuilder.addCameraCaptureCallback(requestListener);
            builder.mSingleCameraCaptureCallbacks.add(requestListener);
            this.sessionSurface = surfaceProcessorNode;
            // Stops the processing thread once the surface has terminated.
            Futures.nonCancellationPropagating(surfaceProcessorNode.mTerminationFuture).addListener(new HandlerThreadQuitTask(handlerThread), DirectExecutor.getInstance());
            // The tag key comes from the capture stage's hash code and is also passed to the node,
            // which ties the tag to that stage.
            Integer tag = 0;
            builder.mCaptureConfigBuilder.mMutableTagBundle.putTag(tagKey, tag);
        } else {
            ImageInfoProcessor imageInfoProcessor = (ImageInfoProcessor) config.retrieveOption(PreviewConfig.OPTION_IMAGE_INFO_PROCESSOR, null);
            if (imageInfoProcessor != null) {
                CameraCaptureCallback asyncCameraRequest = new CameraCaptureCallback() {

                    @Override
                    public final void onCaptureCompleted(CameraCaptureResult captureResult) {
                        super.onCaptureCompleted(captureResult);
                        // When the processor returns true, every state-change callback is told the
                        // use case was updated.
                        if (imageInfoProcessor.process(new Orientation.CaptureResultImageInfo(captureResult))) {
                            UseCase useCase = PreviewUseCase.this;
                            for (UseCase.StateChangeCallback callback : useCase.mStateChangeCallbacks) {
                                callback.onUseCaseUpdated(useCase);
                            }
                        }
                    }
                };
                builder.mCaptureConfigBuilder.addCameraCaptureCallback(asyncCameraRequest);
                builder.mSingleCameraCaptureCallbacks.add(asyncCameraRequest);
            }
            // Without a processor the camera writes straight to the request's internal surface.
            this.sessionSurface = this.surfaceRequest.mInternalDeferrableSurface;
        }
        // The same surface is both a session output and a target of the repeating capture.
        builder.mSurfaces.add(this.sessionSurface);
        builder.mCaptureConfigBuilder.mSurfaces.add(this.sessionSurface);
        builder.mErrorListeners.add(new PipelineErrorListener(this, cameraId, config, size));
        return builder;
    }

    public final void resetSessionConfig(String cameraId, PreviewConfig config, android.util.Size size) {
        // Ignored unless cameraId names the camera this use case is attached to.
        if (isCurrentCamera(cameraId)) {
            SessionConfig sessionConfig = createSessionConfigBuilder(cameraId, config, size).build();
            this.mAttachedSessionConfig = sessionConfig;
            notifyReset();
        }
    }

    public final void setTargetRotation(int rotation) {
        // Transformation info is sent again only when setTargetRotationInternal returns true.
        if (setTargetRotationInternal(rotation)) {
            updateTransformationInfo();
        }
    }

    private void updateTransformationInfo() {
        Rect rect;
        CameraInternal camera = getCamera();
        SurfaceRequestListener listener = this.surfaceRequestListener;
        android.util.Size size = this.surfaceSize;
        SurfaceRequest surfaceRequest = this.surfaceRequest;
        // The crop is the viewport crop if one is set, otherwise the whole surface: a 1920x1080
        // surface gives Rect(0, 0, 1920, 1080). Before any resolution has arrived the result is
        // null.
        if (this.mViewPortCropRect != null) {
            rect = this.mViewPortCropRect;
        } else if (size != null) {
            rect = new Rect(0, 0, size.getWidth(), size.getHeight());
        } else {
            rect = null;
        }
        // Nothing is sent until a camera, a listener and a crop rect all exist.
        if (!(camera == null || listener == null || rect == null)) {
            int rotationDegrees = camera.getCameraInfoInternal().getSensorRotationDegrees(((ImageOutputConfig) mCurrentConfig).getTargetRotation(0));
            int targetRotation = ((ImageOutputConfig) mCurrentConfig).getTargetRotation(0);
            TransformationInfoValue transformationInfo = new TransformationInfoValue(rect, rotationDegrees, targetRotation);
            surfaceRequest.mTransformationInfo = transformationInfo;
            SurfaceRequest.TransformationInfoListener transformationInfoListener = surfaceRequest.mTransformationInfoListener;
            if (transformationInfoListener != null) {
                // The request's transformation listener is called on its own executor, not on this
                // thread.
                surfaceRequest.mTransformationInfoExecutor.execute(new ClickableGestureRunnable(transformationInfoListener, transformationInfo));
            }
        }
    }

    /**
     * Returns true only if a listener and a request both exist and the request was queued on the
     * listener executor.
     */
    private boolean dispatchSurfaceRequest() {
        Executor executor;
        SurfaceRequest surfaceRequest = this.surfaceRequest;
        SurfaceRequestListener listener = this.surfaceRequestListener;
        if (listener == null || surfaceRequest == null) {
            return false;
        }
        executor = this.listenerExecutor;
        executor.execute(new SurfaceRequestNotifier(listener, surfaceRequest));
        return true;
    }

    public static void notifySurfaceRequested(SurfaceRequestListener listener, SurfaceRequest surfaceRequest) {
        listener.onSurfaceRequested(surfaceRequest);
    }

    public final void setSurfaceRequestListener(SurfaceRequestListener listener) {
        // Each call sets the executor back to the main-thread default.
        Executor executor = DEFAULT_EXECUTOR;
        Threads.checkMainThread();
        if (listener == null) {
            this.surfaceRequestListener = null;
            // Clearing the listener marks the use case inactive but keeps the current request and
            // the pending flag.
            notifyInactive();
            return;
        }
        this.surfaceRequestListener = listener;
        this.listenerExecutor = executor;
        notifyActive();
        // A pending request is sent as is, and the flag is cleared only if that works. Without
        // one, an already attached resolution triggers a full rebuild so the new listener gets a
        // fresh request.
        if (this.hasPendingSurfaceRequest) {
            if (dispatchSurfaceRequest()) {
                updateTransformationInfo();
                this.hasPendingSurfaceRequest = false;
            }
        } else if (this.mAttachedResolution != null) {
            SessionConfig sessionConfig = createSessionConfigBuilder(getCameraId(), (PreviewConfig) mCurrentConfig, this.mAttachedResolution).build();
            this.mAttachedSessionConfig = sessionConfig;
            notifyReset();
        }
    }

    public final String toString() {
        return "Preview:" + getName();
    }

    @Override
    public final UseCaseConfig<?> getDefaultConfig(boolean applyDefaultConfig, UseCaseConfigFactory useCaseConfigFactory) {
        Config config = useCaseConfigFactory.getConfig(UseCaseConfigFactory.CaptureType.PREVIEW);
        if (applyDefaultConfig) {
            // Values from the default config are merged in only when the caller asks for defaults.
            config = Helpers.mergeConfigs(config, DefaultConfig.getConfig());
        }
        if (config == null) {
            return null;
        }
        return new Builder(MutableOptionsBundle.from(config)).getUseCaseConfig();
    }

    @Override
    public final UseCaseConfig<?> onMergeConfig(UseCaseConfig.Builder<?, ?, ?> builder) {
        // The input format depends only on whether a capture processor is set, 35 with one and 34
        // without; createSessionConfigBuilder reads it back.
        if (builder.getMutableConfig().retrieveOption(PreviewConfig.OPTION_PREVIEW_CAPTURE_PROCESSOR, null) != null) {
            builder.getMutableConfig().insertOption(ImageInputConfig.inputFormatOption, 35);
        } else {
            builder.getMutableConfig().insertOption(ImageInputConfig.inputFormatOption, 34);
        }
        return builder.getUseCaseConfig();
    }

    @Override
    public final void onDetached() {
        // The request is dropped here, and the next session config build creates a new one.
        if (this.sessionSurface != null) {
            this.sessionSurface.close();
        }
        this.surfaceRequest = null;
    }

    @Override
    public final android.util.Size onSuggestedResolutionUpdated(android.util.Size size) {
        // The size is kept for the whole-surface crop fallback, and returned unchanged, so the
        // suggested resolution is used as is.
        this.surfaceSize = size;
        SessionConfig sessionConfig = createSessionConfigBuilder(getCameraId(), (PreviewConfig) mCurrentConfig, this.surfaceSize).build();
        this.mAttachedSessionConfig = sessionConfig;
        return size;
    }

    @Override
    public final void setViewPortCropRect(Rect rect) {
        super.setViewPortCropRect(rect);
        // A new crop changes the transformation info, so it is sent again.
        updateTransformationInfo();
    }

    @Override
    public final UseCaseConfig.Builder<?, ?, ?> getUseCaseConfigBuilder(Config config) {
        return new Builder(MutableOptionsBundle.from(config));
    }

    public static final class Builder implements UseCaseConfig.Builder, ImageOutputConfig.Builder {
        public final MutableOptionsBundle mutableConfig;

        public Builder() {
            this(MutableOptionsBundle.create());
        }

        Builder(MutableOptionsBundle config) {
            this.mutableConfig = config;
            Class cls = (Class) config.retrieveOption(TargetConfig.OPTION_TARGET_CLASS, null);
            // The target class may be missing or PreviewUseCase; anything else throws
            // IllegalArgumentException.
            if (cls == null || cls.equals(PreviewUseCase.class)) {
                this.mutableConfig.insertOption(PreviewConfig.OPTION_TARGET_CLASS, PreviewUseCase.class);
                if (this.mutableConfig.retrieveOption(PreviewConfig.OPTION_TARGET_NAME, null) == null) {
                    // When no name is set, a random UUID suffix gives each builder's config a
                    // distinct target name.
                    this.mutableConfig.insertOption(PreviewConfig.OPTION_TARGET_NAME, PreviewUseCase.class.getCanonicalName() + "-" + UUID.randomUUID());
                    return;
                }
                return;
            }
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
        }

        @Override
        public final MutableConfig getMutableConfig() {
            return this.mutableConfig;
        }

        public final PreviewUseCase build() {
            boolean z;
            // Throws only when the mutable config holds both a target aspect ratio and a target
            // resolution; setting just one builds normally.
            if (this.mutableConfig.retrieveOption(PreviewConfig.OPTION_TARGET_ASPECT_RATIO, null) == null || this.mutableConfig.retrieveOption(PreviewConfig.OPTION_TARGET_RESOLUTION, null) == null) {
                z = false;
            } else {
                z = true;
            }
            if (!z) {
                return new PreviewUseCase(new PreviewConfig(OptionsBundle.from(this.mutableConfig)));
            }
            throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
        }

        @Override
        public final UseCaseConfig getUseCaseConfig() {
            // Unlike build, this skips the check that aspect ratio and resolution are not both
            // set.
            return new PreviewConfig(OptionsBundle.from(this.mutableConfig));
        }

        @Override
        public final Builder setTargetResolution(android.util.Size size) {
            this.mutableConfig.insertOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, size);
            return this;
        }

        @Override
        public final Builder setTargetRotation(int rotation) {
            this.mutableConfig.insertOption(PreviewConfig.OPTION_TARGET_ROTATION, Integer.valueOf(rotation));
            return this;
        }
    }

    public static final class DefaultConfig {
        private static final PreviewConfig DEFAULT_CONFIG;

        static {
            Builder builder = new Builder();
            // The default config sets only the surface occupancy priority and the target aspect
            // ratio; getDefaultConfig merges it in when defaults are requested.
            builder.mutableConfig.insertOption(PreviewConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, Integer.valueOf(2));
            builder.mutableConfig.insertOption(PreviewConfig.OPTION_TARGET_ASPECT_RATIO, Integer.valueOf(0));
            DEFAULT_CONFIG = new PreviewConfig(OptionsBundle.from(builder.mutableConfig));
        }

        public static PreviewConfig getConfig() {
            return DEFAULT_CONFIG;
        }
    }

    public interface SurfaceRequestListener {
        void onSurfaceRequested(SurfaceRequest surfaceRequest);
    }
}
