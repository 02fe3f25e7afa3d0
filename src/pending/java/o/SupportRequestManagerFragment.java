/*
 * Options that add color choices: a default color, a list of available colors, and whether a
 * custom picker is enabled.
 */
package o;

import java.util.List;

public interface SupportRequestManagerFragment extends BaseOptions {

    public interface ColorBuilder<T> extends BaseOptions.Builder<T> {
        T setDefaultColor(int i);
    }

    boolean customColorPickerEnabled();

    List<Integer> getAvailableColors();

    int getDefaultColor();
}
