/*
 * Fetches plain, formatted and plural-quantity strings by resource id for a given Context.
 */
package o;

import android.content.Context;

public interface ResourceStrings {
    String getString(Context context, int stringRes);

    String getString(Context context, int stringRes, Object... formatArgs);

    String getQuantityString(Context context, int pluralsRes, int quantity, Object... formatArgs);
}
