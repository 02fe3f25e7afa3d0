/*
 * Wraps a File by passing it to the generic FileHolderBase constructor.
 */
package o;

import java.io.File;

public final class FileHolder extends FileHolderBase<File> {
    public FileHolder(File file) {
        super(file);
    }
}
