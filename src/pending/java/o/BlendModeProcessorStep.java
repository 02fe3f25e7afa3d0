/*
 * Supplies a processor step that merges content from another document's page onto a target page
 * using a chosen blend mode. read first passes the native configuration and page index to the
 * static PdfProcessorTask.write. It then merges from the settings' data descriptor, source page,
 * transformation and z-order, and returns the same configuration object it was given.
 */
package o;

import com.pspdfkit.annotations.BlendMode;
import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativeBlendMode;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

public final class BlendModeProcessorStep implements PdfProcessorTask.write {
    private PdfProcessorTask task;
    private int pageIndex;
    private PageMergeSettings settings;
    private BlendMode blendMode;

    public BlendModeProcessorStep(PdfProcessorTask task, int pageIndex, PageMergeSettings settings, BlendMode blendMode) {
        this.task = task;
        this.pageIndex = pageIndex;
        this.settings = settings;
        this.blendMode = blendMode;
    }

    @Override
    public final NativeProcessorConfiguration read(NativeProcessorConfiguration nativeConfiguration) {
        int pageIndex = this.pageIndex;
        PageMergeSettings settings = this.settings;
        BlendMode blendMode = this.blendMode;
        PdfProcessorTask.write(nativeConfiguration, pageIndex);
        // The blend mode is mapped to the native enum by ordinal, so BlendMode and NativeBlendMode
        // must declare their constants in the same order; an ordinal past the native array's end
        // would throw ArrayIndexOutOfBoundsException.
        nativeConfiguration.mergeAutoRotatedContentFromDataDescriptor(pageIndex, settings.getDataDescriptor(), settings.sourcePageIndex, settings.getTransformation(), settings.zOrder, NativeBlendMode.values()[blendMode.ordinal()]);
        return nativeConfiguration;
    }
}
