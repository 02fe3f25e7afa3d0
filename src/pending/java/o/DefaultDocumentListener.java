/*
 * No-op DocumentEventListener for subclasses that care about only some callbacks; every void
 * callback ignores its arguments.
 */
package o;

import android.graphics.PointF;
import android.view.MotionEvent;

public class DefaultDocumentListener implements DocumentEventListener
{
    @Override
    public void onDocumentLoaded(final DocumentDataSource documentDataSource) {
    }
    
    @Override
    public boolean onDocumentSave(final DocumentDataSource documentDataSource, final Feature feature) {
        // Only this callback defaults to true; overriding it changes the answer given to every
        // save request.
        return true;
    }
    
    @Override
    public void onDocumentSaved(final DocumentDataSource documentDataSource) {
    }
    
    @Override
    public void onDocumentSaveFailed(final DocumentDataSource documentDataSource, final Throwable t) {
    }
    
    @Override
    public void onDocumentSaveCancelled(final DocumentDataSource documentDataSource) {
    }
    
    @Override
    public void onDocumentLoadFailed(final Throwable t) {
    }
    
    @Override
    public void onPageUpdated(final DocumentDataSource documentDataSource, final int n) {
    }
    
    @Override
    public void onPageChanged(final DocumentDataSource documentDataSource, final int n) {
    }
    
    @Override
    public void onDocumentZoomed(final DocumentDataSource documentDataSource, final int n, final float n2) {
    }
    
    @Override
    public boolean onDocumentClick() {
        // Both click callbacks default to false, so a subclass that overrides neither answers
        // every click with false.
        return false;
    }
    
    @Override
    public boolean onPageClick(final DocumentDataSource documentDataSource, final int n, final MotionEvent motionEvent, final PointF pointF, final AnnotationWrapper annotationWrapper) {
        return false;
    }
}
