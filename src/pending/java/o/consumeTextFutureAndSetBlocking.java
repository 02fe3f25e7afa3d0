/*
 * Static holder for a lambda-based setImageBitmap and a helper that returns the JDK's shared
 * immutable empty list.
 */
package o;

import java.util.Collections;
import java.util.List;

public final class consumeTextFutureAndSetBlocking {

    // Returns its input unchanged
    public static final setImageBitmap identity;

    static {
        identity = list -> list;
        AppCompatTextHelper helper = AppCompatTextHelper.IconCompatParcelizer;
    }

    static List emptyList() {
        return Collections.emptyList();
    }

}
