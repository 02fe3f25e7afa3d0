/*
 * Runs a PSPDFKit processor task into a fresh temp file, and the result is read from that file
 * once processing completes. Progress items go to the listener through ProgressConsumer. Items
 * arriving faster than they are consumed are dropped. The remaining elements are then ignored, so
 * only completion or failure decides when the supplier runs. CompletableUtils.toResult turns the
 * completion plus supplier into the call's return value.
 */
package o;

import android.content.Context;
import android.text.TextUtils;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.kk;

import java.io.File;
import java.util.concurrent.Callable;

public final class ProcessDocumentCallable implements Callable {
    private Context context;
    private String baseName;
    private DocumentDataSource dataSource;
    private TempFiles.Listener listener;
    private PdfProcessorTask task;

    @Override
    public final Object call() {
        Context context = this.context;
        String str = this.baseName;
        DocumentDataSource documentDataSource = this.dataSource;
        PdfProcessorTask pdfProcessorTask = this.task;
        TempFiles.Listener listener = this.listener;
        // Base name "report" gives "report.pdf". A null or empty base name falls back to kk.a on
        // the data source, with ".pdf" appended.
        File createTempFile = TempFiles.createTempFile(context, TextUtils.isEmpty(str) ? kk.a(context, documentDataSource) + ".pdf" : str + ".pdf");
        CompletableStream processing = ProcessorRx.processTask(pdfProcessorTask, createTempFile).onBackpressureDrop().doOnNext(new ProgressConsumer(listener)).ignoreElements();
        // Supplies the result once processing into the temp file has completed
        Callable valueSupplier = () -> OutputFileReader.read(context, createTempFile);
        NullChecks.requireNonNull(valueSupplier, "completionValueSupplier is null");
        return CompletableUtils.toResult(new CompletableToValue(processing, valueSupplier, null));
    }

    public ProcessDocumentCallable(Context context, String str, DocumentDataSource documentDataSource, PdfProcessorTask pdfProcessorTask, TempFiles.Listener listener) {
        this.context = context;
        this.baseName = str;
        this.dataSource = documentDataSource;
        this.task = pdfProcessorTask;
        this.listener = listener;
    }
}
