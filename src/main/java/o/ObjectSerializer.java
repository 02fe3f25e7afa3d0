/*
 * Converts an object to text, either returned as a String or written to a Writer.
 */
package o;

import java.io.IOException;
import java.io.Writer;

public interface ObjectSerializer {
  String serialize(final Object object);
  void write(final Object object, final Writer writer) throws IOException;
}
