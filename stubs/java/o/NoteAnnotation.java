// Stand-in for PSPDFKit (not served): a note (sticky-note icon with text) on a page.
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;

public class NoteAnnotation extends Annotation {
    private final String iconName;

    public NoteAnnotation(int pageIndex, RectF bounds, String contents, String iconName) {
        super(pageIndex);
        setBounds(bounds);
        setContents(contents);
        this.iconName = iconName;
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.NOTE;
    }

    public String getIconName() {
        return iconName;
    }
}
