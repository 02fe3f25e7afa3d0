/*
 * Container box with a header of a 32-bit size and four type bytes, or size 1, the type and a
 * 64-bit size when the total reaches 2^32. writeTo emits that header, then the children.
 */
package o;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public class TypedBox extends BoxContainer {
    public String type;

    public TypedBox(String type) {
        this.type = type;
    }

    @Override
    public long getSize() {
        long length = getContainerSize();
        // Example: children totaling 100 bytes give 108. The 16-byte header is chosen only when 8
        // + length reaches 2^32.
        return length + (8L + length < 4294967296L ? 8 : 16);
    }

    protected final ByteBuffer getHeader() {
        ByteBuffer header;
        if (getSize() < 4294967296L) {
            // The type must encode to at least four bytes in the platform charset; only the first
            // four are used. putInt at position 0 replaces the four leading zeros with the size.
            header = ByteBuffer.wrap(new byte[]{0, 0, 0, 0, this.type.getBytes()[0], this.type.getBytes()[1], this.type.getBytes()[2], this.type.getBytes()[3]});
            header.putInt((int) getSize());
        } else {
            header = ByteBuffer.wrap(new byte[]{0, 0, 0, 1, this.type.getBytes()[0], this.type.getBytes()[1], this.type.getBytes()[2], this.type.getBytes()[3], 0, 0, 0, 0, 0, 0, 0, 0});
            ((Buffer) header).position(8);
            header.putLong(getSize());
        }
        ((Buffer) header).rewind();
        return header;
    }

    @Override
    public void writeTo(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(getHeader());
        writeContainer(writableByteChannel);
    }
}
