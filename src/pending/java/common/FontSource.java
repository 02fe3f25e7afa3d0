/*
 * Supplies the list of available fonts and a default font.
 */
package common;

import java.util.List;

public interface FontSource extends BaseProvider {
    List<FontInfo> getAvailableFonts();

    FontInfo getDefaultFont();
}
