// Stand-in for PSPDFKit (not served): an annotation of a document page, held as data (kind,
// page, bounds, text, and its property map).
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;

public abstract class Annotation {
    private final AnnotationProperties properties = new AnnotationProperties();
    private final RectF bounds = new RectF();
    private String contents;
    private String subject;

    protected Annotation(int pageIndex) {
        properties.a(AnnotationProperties.PAGE_INDEX, (Object) pageIndex);
        properties.a(AnnotationProperties.CREATED, new java.util.Date());
    }

    public abstract AnnotationType getAnnotationType();

    public AnnotationProperties getProperties() {
        return properties;
    }

    public int getPageIndex() {
        return properties.a(AnnotationProperties.PAGE_INDEX, Integer.MIN_VALUE);
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /** Copies the bounds into the given rect, or into a new one when it is null. */
    public RectF getBounds(RectF out) {
        RectF result = out != null ? out : new RectF();
        result.set(bounds);
        return result;
    }

    protected void setBounds(RectF rect) {
        bounds.set(rect);
    }
}
