// Stand-in for PSPDFKit (not served): where a document was opened from.
package o;

import java.io.File;

public final class DocumentSource {
    private final File file;

    public DocumentSource(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
