/*
 * Contract a document backend fulfils so callers can query the page count and each page's label,
 * rotation, size, text and text rectangles by page index, check permissions, reach the annotation,
 * bookmark, embedded-file and form providers, manage a page cache, and save to a path.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.document.DocumentPermissions;
import com.pspdfkit.document.PageBinding;

import java.io.IOException;
import java.util.EnumSet;
import java.util.List;

public interface DocumentDataSource {
    AnnotationUpdateListeners getAnnotationProvider();

    BookmarkProvider getBookmarkProvider();

    DocumentSource getDocumentSource();

    List<DocumentSource> getDocumentSources();

    EmbeddedFilesProvider getEmbeddedFilesProvider();

    FormProvider getFormProvider();

    PageBinding getPageBinding();

    int getPageCount();

    String getPageLabel(int pageIndex, boolean fallbackToNumber);

    int getPageRotation(int pageIndex);

    com.pspdfkit.utils.Size getPageSize(int pageIndex);

    String getPageText(int pageIndex);

    /**
     * Overload that narrows the text to a range given as a start offset and a length, the same
     * pair that getPageTextRects takes.
     */
    String getPageText(int pageIndex, int textStart, int textLength);

    List<RectF> getPageTextRects(int pageIndex, int textStart, int textLength, boolean mergeRects);

    EnumSet<DocumentPermissions> getPermissions();

    String getTitle();

    String getUid();

    boolean hasOutline();

    boolean hasPermission(DocumentPermissions documentPermissions);

    void initPageCache();

    void invalidateCache();

    boolean isValidForEditing();

    void save(String path) throws IOException;

    boolean saveIfModified() throws IOException;

    boolean wasModified();
}
