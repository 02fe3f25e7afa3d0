/*
 * Reads the system animator duration scale and falls back to 1.0 when the setting is missing or
 * the platform is older than API 16.
 */
package o;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

public class AnimationScales
{
    public static float getAnimatorDurationScale(final ContentResolver contentResolver) {
        if (Build.VERSION.SDK_INT >= 17) {
            return Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0f);
        }
        // On API 16 the setting is read from System; from API 17 on it is read from Global.
        if (Build.VERSION.SDK_INT == 16) {
            return Settings.System.getFloat(contentResolver, "animator_duration_scale", 1.0f);
        }
        return 1.0f;
    }
}
