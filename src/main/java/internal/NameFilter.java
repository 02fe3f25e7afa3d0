/*
 * Filename filter that ignores the directory and accepts a name exactly when FileNames.isAccepted
 * does.
 */
package internal;

import java.io.File;
import java.io.FilenameFilter;

public final class NameFilter implements FilenameFilter {
    public static final NameFilter INSTANCE = new NameFilter();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private NameFilter() {
    }

    @Override
    public final boolean accept(File dir, String name) {
        return FileNames.isAccepted(name);
    }
}
