/*
 * Keeps a descriptor's body unparsed as a byte view, which toString prints with the tag and size.
 */
package o;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

public class UnknownFieldDescriptor extends AbstractDescriptor {
    private ByteBuffer data;

    public UnknownFieldDescriptor() {
    }

    @Override
    public String toString() {
        return "UnknownDescriptor" + "{tag=" + this.tag + ", sizeOfInstance=" + this.sizeOfInstance + ", data=" + this.data + '}';
    }

    @Override
    public final void read(ByteBuffer byteBuffer) throws IOException {
        // slice starts at the source's current position without moving it and shares its content;
        // limit throws if sizeOfInstance exceeds the remaining bytes.
        this.data = (ByteBuffer) ((Buffer) byteBuffer.slice()).limit(this.sizeOfInstance);
    }

    static {
        Logger.getLogger(UnknownFieldDescriptor.class.getName());
    }
}
