/*
 * Builds, for each page, a list of mask renderers for that page's annotations, choosing a mask
 * class by annotation kind and reusing masks cached from the previous build of the same page.
 * getAnnotationRenderers reads the page's annotations, updates cached masks that match by
 * identity, creates the rest, releases cached masks left unused, then caches a copy of the result.
 * The z-order, creation and removal callbacks call refreshMasks, the latter two only when kk.n
 * accepts the annotation. The whole build runs under the instance lock.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.kk;

import java.util.ArrayList;
import java.util.List;

public class AnnotationMaskProvider extends AbstractAnnotationProvider implements AnnotationUpdateListeners.Listener {

    private final PainterResources resources;
    private final Drawable primaryDrawable;
    private final Drawable secondaryDrawable;

    /**
     * Maps a page index to the masks returned by the last build of that page; the next build of
     * that page edits and releases from this list.
     */
    private final MaskCache<List<AnnotationMask>> maskCache = new MaskCache<>();

    public AnnotationMaskProvider(final Context context) {
        resources = new PainterResources(context);
        primaryDrawable = ColorResolver.loadDrawable(context, resources.primaryDrawableRes);
        secondaryDrawable = ColorResolver.loadDrawable(context, resources.secondaryDrawableRes);
    }

    /**
     * Matches by reference (==), not equals, so only the very same Annotation object reuses a
     * mask; a null list (no cache entry) yields null.
     */
    private static AnnotationMask findMask(final List<AnnotationMask> masks, final Annotation annotation) {
        if (masks == null) {
            return null;
        }

        for (AnnotationMask mask : masks) {
            if (mask.annotation == annotation) {
                return mask;
            }
        }

        return null;
    }

    @Override
    public final List<? extends AnnotationRenderer> getAnnotationRenderers(final DocumentDataSource documentDataSource, final int pageIndex) {
        synchronized (this) {
            final List<AnnotationMask> annotationRenderers = new ArrayList<>();
            // Without a loaded primary drawable nothing is drawn, and the early return leaves the
            // cache for this page untouched.
            if (primaryDrawable == null) {
                return annotationRenderers;
            }

            final List<AnnotationMask> existingMasks = maskCache.get(pageIndex);
            final List<Annotation> annotations = documentDataSource.getAnnotationProvider().getAnnotations(pageIndex);
            for (Annotation annotation : annotations) {
                if (!kk.n(annotation)) {
                    continue;
                }
                AnnotationMask annotationMask = findMask(existingMasks, annotation);
                if (annotationMask == null) {
                    // Instant comments are checked first, so an ink annotation with instant
                    // comments gets a DrawableMask with the secondary drawable, not a PathMask.
                    // Kinds matching no branch leave the mask null and are omitted.
                    if (annotation.annotationDetails.hasInstantComments()) {
                        annotationMask = new DrawableMask(secondaryDrawable, annotation, resources);
                    } else if (annotation.getType() == AnnotationType.INK ||
                            annotation.getType() == AnnotationType.POLYGON ||
                            annotation.getType() == AnnotationType.POLYLINE) {
                        annotationMask = new PathMask(primaryDrawable, annotation, resources);
                    } else if (annotation instanceof ImageAnnotation) {
                        annotationMask = new DrawableMask(primaryDrawable, annotation, resources);
                    } else if (annotation.getType() == AnnotationType.LINE) {
                        annotationMask = new LineMask(primaryDrawable, annotation, resources);
                    } else if (annotation.getType() == AnnotationType.SQUARE || annotation.getType() == AnnotationType.CIRCLE) {
                        annotationMask = new ShapeMask(primaryDrawable, annotation, resources);
                    } else if (annotation.getType() == AnnotationType.STAMP) {
                        annotationMask = new StampMask(primaryDrawable, annotation, resources);
                    }
                } else {
                    // A cached mask is refreshed in place instead of being rebuilt.
                    annotationMask.update();
                }

                if (annotationMask != null) {
                    annotationRenderers.add(annotationMask);
                }
            }

            // Release cached masks whose annotations are no longer shown on this page.
            if (existingMasks != null) {
                // Taking out the masks reused in this pass leaves only stale ones to release.
                existingMasks.removeAll(annotationRenderers);
                for (AnnotationMask currentMask : existingMasks) {
                    currentMask.release();
                }
            }
            // A copy is cached because the next build calls removeAll on the cached list, which
            // would otherwise also change the list returned here.
            maskCache.put(pageIndex, new ArrayList<>(annotationRenderers));
            return annotationRenderers;
        }
    }

    @Override
    public void onAnnotationUpdated(Annotation annotation) {
    }

    @Override
    public void onAnnotationZOrderChanged(int pageIndex, List<Annotation> oldOrder, List<Annotation> newOrder) {
        refreshMasks();
    }

    @Override
    public void onAnnotationCreated(Annotation annotation) {
        if (kk.n(annotation)) {
            refreshMasks();
        }
    }

    @Override
    public void onAnnotationRemoved(Annotation annotation) {
        if (kk.n(annotation)) {
            refreshMasks();
        }
    }
}
