/*
 * Holds static checks for a device workaround: whether the build is a Samsung model on a fixed
 * list, and whether a camera Config is a TextMetricsParams.
 */
package o;

import android.os.Build;

import androidx.camera.core.impl.Config;

import java.util.Arrays;
import java.util.List;

public class SamsungWorkarounds implements AttachListener {

    // Samsung device models that need the workaround
    private static final List<String> DEVICE_MODELS = Arrays.asList("SM-J710MN", "SM-T580");

    public static boolean isProblematicSamsung() {
        // Brand and model are upper-cased first, so a model reported as sm-t580 still matches, and
        // the list entries must stay upper-case.
        return "SAMSUNG".equals(Build.BRAND.toUpperCase()) && DEVICE_MODELS.contains(Build.MODEL.toUpperCase());
    }

    public static boolean isTextMetricsConfig(Config config) {
        return config instanceof TextMetricsParams;
    }


}
