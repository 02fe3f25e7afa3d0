/*
 * Reads one entry's value from a table whose start and entry size come from the header, in the
 * header's byte order. The value sits 44 bytes into the entry, so index 2 with entrySize 64 is
 * read at tableOffset + 172.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class IndexedEntry extends BinaryFormat.Entry {

    public IndexedEntry(BinaryParser.Reader parser,
                              BinaryFormat.Header header, int index) throws IOException {

        ByteBuffer allocate = ByteBuffer.allocate(8);
        allocate.order(header.bigEndian ? ByteOrder.BIG_ENDIAN :
                ByteOrder.LITTLE_ENDIAN);
        value = parser.readValue(allocate,
                header.tableOffset + (((long) index) * ((long) header.entrySize)) + 44L);
    }
}
