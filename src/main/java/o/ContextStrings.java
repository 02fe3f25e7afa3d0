/*
 * Looks up localized strings from a Context's resources, optionally formatted, and rejects a null
 * context with IllegalArgumentException instead of letting the lookup fail later.
 */
package o;

import android.content.Context;

public final class ContextStrings implements LocalizedStringProvider {
    @Override
    public final String getLocalizedString(Context context, int id) {
        if (context != null) {
            return context.getString(id);
        }
        throw new IllegalArgumentException("getLocalizedString called with null context!");
    }

    @Override
    public final String getLocalizedString(Context context, int id, Object... formatArgs) {
        if (context != null) {
            return context.getString(id, formatArgs);
        }
        throw new IllegalArgumentException("getLocalizedString called with null context!");
    }

    @Override
    public final String getLocalizedQuantityString(Context context, int id, int quantity, Object... formatArgs) {
        if (context != null) {
            // The plural form is picked by quantity under the locale's plural rules, while
            // formatArgs fill the placeholders, so quantity must also appear in formatArgs if the
            // text shows it.
            return context.getResources().getQuantityString(id, quantity, formatArgs);
        }
        throw new IllegalArgumentException("getLocalizedQuantityString called with null context!");
    }
}
