/*
 * Casts each object it receives to DocumentHandler.Target and passes it with the stored int to a
 * static helper; the source is unused.
 */
package o;

import com.pspdfkit.internal.je;

public final class UuidValueConsumer implements je.a {
    private int value;

    public UuidValueConsumer(DocumentDataSource source, int i) {
        this.value = i;
    }

    @Override
    public final void apply(Object obj) {
        DocumentHandler$5.access$5100(this.value, (DocumentHandler.Target) obj);
    }
}
