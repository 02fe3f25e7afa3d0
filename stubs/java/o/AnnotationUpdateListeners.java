// Stand-in for PSPDFKit (not served): a document's annotation provider. It keeps the
// annotations of each page as data and marks the document modified when one is added.
package o;

import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class AnnotationUpdateListeners {
    private final List<Annotation> annotations = new ArrayList<>();
    private boolean modified;

    public synchronized List<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types) {
        List<Annotation> result = new ArrayList<>();
        for (Annotation annotation : annotations) {
            if (types.contains(annotation.getAnnotationType())) {
                result.add(annotation);
            }
        }
        return result;
    }

    public synchronized List<Annotation> getAnnotations(int pageIndex) {
        List<Annotation> result = new ArrayList<>();
        for (Annotation annotation : annotations) {
            if (annotation.getPageIndex() == pageIndex) {
                result.add(annotation);
            }
        }
        return result;
    }

    public synchronized void addAnnotationToPage(Annotation annotation) {
        annotations.add(annotation);
        modified = true;
    }

    public synchronized boolean wasModified() {
        return modified;
    }

    public synchronized void markSaved() {
        modified = false;
    }
}
