/*
 * Reports whether a camera quirk applies. The device name, lowercased in the US locale, must be in
 * a fixed set, and the camera's hardware level must be in a set that always holds 1 and also holds
 * 3 from API 24 up.
 */
package o;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class HardwareLevelChecker implements DeviceQuirk
{
    private static final Set<String> DEVICE_NAMES;
    private static final Set<Integer> SUPPORTED_LEVELS;
    
    static {
        DEVICE_NAMES = new HashSet<String>(Arrays.asList("", "heroqltetmo"));
        (SUPPORTED_LEVELS = new HashSet<Integer>()).add(1);
        if (Build.VERSION.SDK_INT >= 24) {
            HardwareLevelChecker.SUPPORTED_LEVELS.add(3);
        }
    }
    
    public static boolean appliesTo(final CharacteristicsWrapper characteristics) {
        // A missing hardware level throws NullPointerException rather than yielding false.
        final int intValue = Objects.requireNonNull(characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL));
        boolean b = true;
        if (!HardwareLevelChecker.DEVICE_NAMES.contains(Build.DEVICE.toLowerCase(Locale.US)) || !HardwareLevelChecker.SUPPORTED_LEVELS.contains(intValue)) {
            b = false;
        }
        return b;
    }
}
