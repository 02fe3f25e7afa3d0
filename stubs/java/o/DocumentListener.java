// Stand-in for PSPDFKit (not served): the callbacks a document view gives its listeners (load,
// save, clicks, page changes, zoom).
package o;

import android.graphics.PointF;
import android.view.MotionEvent;

public interface DocumentListener {
    void onDocumentLoaded(DocumentDataSource document);

    void onDocumentLoadFailed(Throwable error);

    boolean onDocumentSave(DocumentDataSource document, Feature saveOptions);

    void onDocumentSaved(DocumentDataSource document);

    void onDocumentSaveFailed(DocumentDataSource document, Throwable error);

    void onDocumentSaveCancelled(DocumentDataSource document);

    boolean onPageClick(DocumentDataSource document, int pageIndex, MotionEvent event, PointF pagePosition,
            Annotation clickedAnnotation);

    boolean onDocumentClick();

    void onPageChanged(DocumentDataSource document, int pageIndex);

    void onDocumentZoomed(DocumentDataSource document, int pageIndex, float scale);

    void onPageUpdated(DocumentDataSource document, int pageIndex);
}
