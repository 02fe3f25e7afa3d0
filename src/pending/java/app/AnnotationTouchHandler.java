/*
 * Declares one touch callback taking a data source, page index, event, point and annotation.
 */
package app;

import android.graphics.PointF;
import android.view.MotionEvent;

public interface AnnotationTouchHandler {
    boolean handleTouch(DocumentDataSource documentDataSource, int pageIndex, MotionEvent motionEvent, PointF point, Annotation annotation);
}
