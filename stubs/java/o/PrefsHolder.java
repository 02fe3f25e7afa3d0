// Stand-in for PSPDFKit (not served): the library's own preferences (such as the annotation
// creator's name), kept in a SharedPreferences file of their own.
package o;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHolder {
    public final Preferences preferences;

    private PrefsHolder(SharedPreferences shared) {
        this.preferences = new Preferences(shared);
    }

    public static PrefsHolder of(Context context) {
        return new PrefsHolder(context.getSharedPreferences("pspdfkit_preferences", Context.MODE_PRIVATE));
    }

    public static final class Preferences {
        private final SharedPreferences shared;

        Preferences(SharedPreferences shared) {
            this.shared = shared;
        }

        /** The string stored under key, or defaultValue. */
        public String a(String key, String defaultValue) {
            return shared.getString(key, defaultValue);
        }

        /** An editor for the preferences. */
        public SharedPreferences.Editor a() {
            return shared.edit();
        }
    }
}
