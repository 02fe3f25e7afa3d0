/*
 * Descriptor tagged 6 that reads a single unsigned byte from the buffer's current position;
 * equality and hash code depend only on that value.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;

@DescriptorTag(tags = 6)
public class SLConfigDescriptor extends BaseDescriptor {
    public int predefined;

    @Override // app.BaseDescriptor
    public final void read(ByteBuffer bb) throws IOException {
        // get returns a signed byte; adding 256 to negatives maps, for example, -1 to 255, so
        // predefined ends up in 0..255.
        int value = bb.get();
        this.predefined = value < 0 ? value + 256 : value;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SLConfigDescriptor");
        sb.append("{predefined=");
        sb.append(this.predefined);
        sb.append('}');
        return sb.toString();
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Requires the exact same class, so a subclass instance never equals an
        // SLConfigDescriptor.
        if (getClass() != o.getClass()) {
            return false;
        }
        SLConfigDescriptor that = (SLConfigDescriptor) o;
        if (this.predefined == that.predefined) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Consistent with equals, since both use only predefined.
        return this.predefined;
    }
}
