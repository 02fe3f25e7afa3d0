/*
 * Reads a pair of 8-byte longs for one indexed entry in a binary table, honouring the header's
 * byte order.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class LongPairReader extends BinaryFormat.Entry {
    public LongPairReader(ByteSource.Reader parser, BinaryFormat.Header header, long partitionKeyOffset, int partitionKeyIndex) throws IOException {
        // each entry is 16 bytes: two consecutive 8-byte values
        long pos = partitionKeyOffset + ((long) (partitionKeyIndex << 4));
        // For index 3 the entry starts at offset+48, so the reads come from offset+48 and
        // offset+56; one buffer serves both reads.
        ByteBuffer allocate = ByteBuffer.allocate(8);
        allocate.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.first = parser.readLong(allocate, pos);
        this.second = parser.readLong(allocate, pos + 8);
    }
}
