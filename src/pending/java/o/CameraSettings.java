/*
 * Declares camera settings that expose a camera filter and a use-case config factory, and defines
 * a shared option key for the filter. The option's third constructor argument is null here.
 */
package o;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.UseCaseConfigFactory;

public interface CameraSettings extends BaseSettings {
    public static final Config.Option<CameraFilter> CAMERA_FILTER = new OptionImpl("camerax.core.camera.cameraFilter", CameraFilter.class, null);
    /**
     * Initializing this constant calls initialize(), so the factory option is constructed when the
     * interface's static fields are set up.
     */
    public static final boolean initialized = initialize();

    // Creates the use-case config factory option; the option itself is not kept.
    static boolean initialize() {
        new OptionImpl("camerax.core.camera.useCaseConfigFactory", UseCaseConfigFactory.class, null);
        return true;
    }

    CameraFilter getCameraFilter();

    UseCaseConfigFactory getUseCaseConfigFactory();
}
