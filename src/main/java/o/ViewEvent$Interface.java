/*
 * An item with a file name and an id, whose content can be written to an OutputStream.
 */
package o;

import java.io.IOException;
import java.io.OutputStream;

public interface ViewEvent$Interface {
    String getFileName();
    String getId();
    void writeToStream(OutputStream stream) throws IOException;
}
