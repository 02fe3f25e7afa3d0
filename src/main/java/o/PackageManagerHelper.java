/*
 * Enables or disables the app component named by the given class through the package manager;
 * exceptions from that call are caught and not rethrown.
 */
package o;

import android.content.ComponentName;
import android.content.Context;
import androidx.work.Logger;

public final class PackageManagerHelper {
    static {
        Logger.tagWithPrefix("PackageManagerHelper");
    }

    public static void setEnabled(Context context, Class<?> cls, boolean enabled) {
        try {
            // In Android's constants, 1 and 2 are the enabled and disabled component states, and
            // the final 1 asks that the app not be killed.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            Logger.get();
            cls.getName();
        } catch (Exception e) {
            Logger.get();
            cls.getName();
            (new Throwable[1])[0] = e;
        }
    }
}
