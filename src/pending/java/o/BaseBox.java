/*
 * Base for boxes in a size-prefixed container format. The header is a 32-bit size and four type
 * bytes, switching to a 64-bit size when needed; for type "uuid" a 16-byte user type follows. A
 * box's content is either held as subclass fields, which writeContent emits and getContentSize
 * measures, or as a raw mapped buffer that is written verbatim. parseDetails maps that buffer if
 * needed, hands it once to parseContent and keeps any unread tail, which writeTo appends and
 * getSize counts.
 */
package o;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public abstract class BaseBox implements Box {
    private static Logger LOG = Logger.forClass(BaseBox.class);
    private DataSources.DataSource dataSource;
    private ByteBuffer content;
    private boolean parsed;
    /**
     * True means content lives in subclass fields; false means the raw content buffer is written
     * as is.
     */
    public boolean parsedContent;
    private ByteBuffer remainder = null;
    /**
     * Read only while parsed is false.
     */
    private long size = -1;
    private String type;
    private byte[] userType;

    public BaseBox(String type) {
        this.type = type;
        this.parsed = true;
        this.parsedContent = true;
    }

    /**
     * When content is held in fields, the whole box is built in one buffer of getSize bytes.
     * getContentSize must therefore equal what writeContent puts, or put overflows the buffer or
     * zero bytes are left unwritten. With raw content, only the header is built, then the buffer
     * is sent from position 0.
     */
    @Override // app.Box
    public final void writeTo(WritableByteChannel writableByteChannel) throws IOException {
        ByteBuffer bb;
        if (this.parsed) {
            if (this.parsedContent) {
                bb = ByteBuffer.allocate(NumberUtils.toInt(getSize()));
                writeHeader(bb);
                writeContent(bb);
                ByteBuffer byteBuffer = this.remainder;
                if (byteBuffer != null) {
                    byteBuffer.rewind();
                    while (this.remainder.remaining() > 0) {
                        // A single put moves everything remaining; the rewind above lets the tail
                        // be written again on a later call.
                        bb.put(this.remainder);
                    }
                }
                ((Buffer) bb).rewind();
                writableByteChannel.write(bb);
                return;
            }
            ByteBuffer bb2 = ByteBuffer.allocate((fitsIn32Bits() ? 8 : 16) + ("uuid".equals(this.type) ? 16 : 0));
            writeHeader(bb2);
            ((Buffer) bb2).rewind();
            writableByteChannel.write(bb2);
            ((Buffer) this.content).position(0);
            writableByteChannel.write(this.content);
            return;
        }
        bb = ByteBuffer.allocate((fitsIn32Bits() ? 8 : 16) + ("uuid".equals(this.type) ? 16 : 0));
        writeHeader(bb);
        ((Buffer) bb).rewind();
        writableByteChannel.write(bb);
    }

    /**
     * Both synchronized blocks lock the same monitor, which is reentrant. The content is mapped
     * from the data source once; after parsing, the buffer is dropped, so repeated calls parse
     * only once.
     */
    public final void parseDetails() {
        synchronized (this) {
            synchronized (this) {
                if (!this.parsed) {
                    try {
                        LOG.log("mem mapping " + this.type);
                        this.content = this.dataSource.map();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    this.parsed = true;
                }
            }
            LOG.log("parsing details of " + this.type);
            ByteBuffer byteBuffer = this.content;
            if (byteBuffer != null) {
                this.parsedContent = true;
                byteBuffer.rewind();
                parseContent(byteBuffer);
                if (byteBuffer.remaining() > 0) {
                    // Keeps the bytes parseContent did not consume, so writeTo can reproduce them
                    // and getSize includes them.
                    this.remainder = byteBuffer.slice();
                }
                this.content = null;
            }
        }
    }

    @Override // app.Box
    public final long getSize() {
        long contentSize;
        if (this.parsed) {
            if (this.parsedContent) {
                contentSize = getContentSize();
            } else {
                ByteBuffer byteBuffer = this.content;
                contentSize = byteBuffer != null ? (long) byteBuffer.limit() : 0;
            }
        } else {
            contentSize = this.size;
        }
        int ac = ("uuid".equals(this.type) ? 16 : 0) + 8;
        if (contentSize >= 4294967288L) {
            ac += 8;
        }
        long j = ((long) ac) + contentSize;
        ByteBuffer rem = this.remainder;
        return j + (rem != null ? (long) rem.limit() : 0);
    }

    /**
     * True when header, content and remainder together stay below 2^32, so the size fits the
     * 32-bit field.
     */
    private boolean fitsIn32Bits() {
        long contentSize = ("uuid".equals(this.type) ? 16 : 0) + 8;
        if (this.parsed) {
            if (this.parsedContent) {
                long sum = getContentSize();
                ByteBuffer byteBuffer = this.remainder;
                return sum + ((byteBuffer != null ? (long) byteBuffer.limit() : 0) + contentSize) < 4294967296L;
            }
            if (((long) this.content.limit()) + contentSize < 4294967296L) {
                return true;
            }
            return false;
        } else if (this.size + contentSize < 4294967296L) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writing 1 in the 32-bit field tells readers that a 64-bit size follows the type. A "uuid"
     * box needs userType set to exactly 16 bytes to match the size counted.
     */
    private void writeHeader(ByteBuffer byteBuffer) {
        if (fitsIn32Bits()) {
            byteBuffer.putInt((int) getSize());
            byteBuffer.put(BoxTypes.toBytes(this.type));
        } else {
            byteBuffer.putInt(1);
            byteBuffer.put(BoxTypes.toBytes(this.type));
            byteBuffer.putLong(getSize());
        }
        if ("uuid".equals(this.type)) {
            byteBuffer.put(this.userType);
        }
    }

    protected abstract void writeContent(ByteBuffer byteBuffer);

    protected abstract void parseContent(ByteBuffer byteBuffer);

    protected abstract long getContentSize();
}
