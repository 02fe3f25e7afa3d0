/*
 * Declares abstract holders for reading a binary layout: a reader carrying table offsets, counts,
 * entry size and byte order, which yields ranges, a summary value and typed entries with offset,
 * address and size.
 */
package o;

import java.io.IOException;

public interface BinaryFormat {

    abstract class Range {
        public long start;
        public long end;
    }

    abstract class Reader {
        public int entryCount;
        public long entryTableOffset;
        public long rangeTableOffset;
        public boolean bigEndian;
        public int rangeCount;
        public int entrySize;

        /**
         * Takes both an offset and an index; how they combine into a read position is up to each
         * subclass.
         */
        public abstract Range readRange(long offset, int index) throws IOException;

        public abstract Summary readSummary() throws IOException;

        public abstract Entry readEntry(long offset) throws IOException;
    }

    abstract class Summary {
        public long value;
    }

    abstract class Entry {
        public long type;
        public long offset;
        public long address;
        public long size;
    }
}
