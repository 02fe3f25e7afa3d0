/*
 * Models a stamp annotation whose look comes from a bitmap, compressed image bytes, a stamp type
 * or a custom appearance tag, held as the internal annotation resource or as a stamp type
 * property. The image constructors set the image stamp type and attach an a0 resource, while
 * setStampType drops any resource before recording the type. Copying and the bitmap getters read
 * the resource under the annotation's lock.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;
import com.pspdfkit.annotations.stamps.StampType;
import com.pspdfkit.internal.a0;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.y1;

public class StampAnnotation extends Annotation implements Resizable {

    private static StampType imageStampType = new StampType("#Image");

    static final StampType customStampType = new StampType("#CustomAp");
    private void setStampType(StampType stampType) {
        synchronized (this) {
            // A non-null stamp type replaces any attached resource; a null one keeps the resource
            // and only stores null for the type property.
            if (stampType != null) {
                internal.setAnnotationResource(null);
            }

            propertyManager.a(
                    4000,
                    stampType != null ? stampType.RemoteActionCompatParcelizer() : null);
        }
    }

    @Override
    public final void adjustBounds(RectF refBundle, RectF cpdBundle) {
    }

    @Override
    public final com.pspdfkit.utils.Size getMinimumSize() {
        RectF boundingBox = internal.getContentSize(null);
        if (boundingBox != null) {
            // sort orders the edges so width and height are non-negative; for example, content of
            // 200x100 gives a minimum size of 40x20.
            boundingBox.sort();

            float scale = 0.2f;
            return new com.pspdfkit.utils.Size(scale * boundingBox.width(), scale * boundingBox.height());
        } else {
            return super.getMinimumSize();
        }
    }

    @Override
    public final com.pspdfkit.annotations.AnnotationType getType() {
        return com.pspdfkit.annotations.AnnotationType.STAMP;
    }

    @Override
    final Annotation createCopy() {
        synchronized (this) {
            // The copy starts without a bitmap and keeps the appearance stream; a generator, when
            // set, is used instead of copying the image.
            StampAnnotation copy = new StampAnnotation(new q1(internal.getProperties()), true, (Bitmap) null);
            copy.internal.prepareForCopy();
            AppearanceStreamGenerator generator = appearanceStreamGenerator;
            if (generator != null) {
                copy.setAppearanceStreamGenerator(generator);
            } else {
                y1 annotationResource = internal.getAnnotationResource();
                a0 image = annotationResource instanceof a0 ? (a0)annotationResource : null;
                if (image != null) {
                    Bitmap bitmap1 = image.j();
                    if (bitmap1 != null) {
                        // The original is locked first and then the copy.
                        synchronized (copy) {
                            ik.a(bitmap1, "bitmap");
                            y1 annotationResource2 = copy.internal.getAnnotationResource();
                            a0 image2 = annotationResource2 instanceof a0 ? (a0)annotationResource2 : null;
                            // When the copy has no image resource yet, two properties and the
                            // stamp type are cleared before the bitmap resource and the image
                            // stamp type are set.
                            if (image2 == null) {
                                copy.propertyManager.a(6002, (String)null);
                                copy.setStampType((StampType)null);
                                copy.propertyManager.a(6001, (String)null);
                            }
                            copy.internal.setAnnotationResource(new a0(copy, bitmap1));
                            copy.propertyManager.a(4000, imageStampType.RemoteActionCompatParcelizer());
                        }
                    }
                }
            }
            return copy;
        }
    }
    public final boolean hasBitmap() {
        synchronized (this) {
            y1 annotationResource = internal.getAnnotationResource();
            a0 image = annotationResource instanceof a0 ? (a0)annotationResource : null;
            // This needs an image resource; the result then comes from that image's own check.
            return image != null && image.o();
        }
    }

    public final Bitmap getBitmap() {
        synchronized (this) {
            y1 annotationResource = internal.getAnnotationResource();
            a0 image = annotationResource instanceof a0 ? (a0)annotationResource : null;
            // Returns null when the resource is missing or is not an image.
            return image != null ? image.j() : null;
        }
    }

    public StampAnnotation(int pageIndex, RectF rect, byte[] compressedBitmap) {
        super(pageIndex);
        ik.a(rect, "rect");
        ik.a(compressedBitmap, "compressedBitmap");
        propertyManager.a(9, rect);
        // Image constructors record the image stamp type and then attach the resource, the same
        // order createCopy uses.
        propertyManager.a(4000, imageStampType.RemoteActionCompatParcelizer());
        internal.setAnnotationResource(new a0(this, compressedBitmap));
    }
    public StampAnnotation(int pageIndex, RectF rect, Bitmap bitmap) {
        super(pageIndex);
        ik.a(rect, "rect");
        ik.a(bitmap, "bitmap");
        propertyManager.a(9, rect);
        propertyManager.a(4000, imageStampType.RemoteActionCompatParcelizer());
        internal.setAnnotationResource(new a0(this, bitmap));
    }
    public StampAnnotation(int pageIndex, RectF rect, StampType stampType) {
        super(pageIndex);
        ik.a(rect, "rect");
        propertyManager.a(9, rect);
        // Going through setStampType clears any resource first.
        setStampType(stampType);
    }
    public StampAnnotation(q1 properties, boolean keepAppearanceStream, String customAppearanceTag) {
        super(properties, keepAppearanceStream);
        // Both property constructors attach a resource only for a non-null tag or bitmap.
        if (customAppearanceTag != null) {
            internal.setAnnotationResource(new a0(this, customAppearanceTag));
        }
    }

    public StampAnnotation(q1 properties, boolean keepAppearanceStream, Bitmap bitmap) {
        super(properties, keepAppearanceStream);
        if (bitmap != null) {
            internal.setAnnotationResource(new a0(this, bitmap));
        }
    }

    public final void applySize(com.pspdfkit.utils.Size contentSize) {
        ik.a(contentSize, "contentSize");

        // Rotation is reset before the new content rect is set, and bounds are then recomputed
        // with a factor of 1; for example, size 50 by -30 gives RectF(0, 30, 50, 0), with top 30
        // and bottom 0.
        internal.setRotation(0);
        RectF newBoundingBox = new RectF(0, Math.abs(contentSize.height), Math.abs(contentSize.width), 0);
        internal.setContentSize(newBoundingBox, false);
        internal.adjustBoundsForRotation(1.0f);
    }
}
