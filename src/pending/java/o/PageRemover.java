/*
 * Supplies a processor step that removes a set of zero-based page indexes from the native
 * configuration. Every index is checked against the configuration's page count first, so one bad
 * index fails the step before any page is removed.
 */
package o;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;
import com.pspdfkit.internal.jq;

import java.util.Set;

public final class PageRemover implements PdfProcessorTask.write {
    private PdfProcessorTask task;
    private Set<Integer> pageIndexes;

    public PageRemover(PdfProcessorTask task, Set<Integer> pageIndexes) {
        this.task = task;
        this.pageIndexes = pageIndexes;
    }

    @Override
    public final NativeProcessorConfiguration read(NativeProcessorConfiguration nativeProcessorConfiguration) {
        Set<Integer> set = this.pageIndexes;
        for (Integer num : set) {
            // Indexes must lie in [0, pageCount): in a 5-page document, 5 or -1 throws
            // IllegalArgumentException, and a null entry throws as well.
            if (num == null || num.intValue() < 0 || num.intValue() >= nativeProcessorConfiguration.getPageCount()) {
                throw new IllegalArgumentException("Page index " + num + " isn't within existing page ranges!");
            }
        }
        // The set is converted by jq.a before being handed to removePages.
        nativeProcessorConfiguration.removePages(jq.a(set));
        return nativeProcessorConfiguration;
    }
}
