/*
 * Turns camera preview geometry into a view transform. Callers fill the public fields: buffer
 * resolution, viewport and sensor rectangles, rotations, mirroring and scale type. getMatrix maps
 * the viewport into view coordinates, using the whole view when aspect ratios match and otherwise
 * a rect that depends on scaleType. applyTo applies that mapping to the view as scale and
 * translation, after first setting a rotation on a TextureView's surface. getNormalizedMatrix
 * inverts the mapping into unit-square buffer coordinates. viewPortRect and resolution must be
 * set, and sensorRect must be set before any matrix is built.
 */
package o;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;
import android.view.Display;
import android.view.TextureView;
import android.view.View;

import androidx.camera.view.PreviewView;

public final class PreviewTransform {
    private static final PreviewView.ScaleType DEFAULT_SCALE_TYPE = PreviewView.ScaleType.FILL_CENTER;
    public boolean mirrored;
    public Size resolution;
    public int rotation;
    public Rect sensorRect;
    public PreviewView.ScaleType scaleType = DEFAULT_SCALE_TYPE;
    public int sourceRotation;
    public Rect viewPortRect;

    final void applyTo(Size size, int i, View view) {
        if (size.getHeight() == 0 || size.getWidth() == 0) {
            return;
        }
        if (this.viewPortRect == null || this.resolution == null) {
            return;
        }
        if (view instanceof TextureView) {
            TextureView textureView = (TextureView) view;
            if (this.viewPortRect == null || this.resolution == null) {
                throw new IllegalStateException((String) null);
            }
            // Source and destination are the same full-buffer rect, so the TextureView transform
            // only rotates the content in place.
            RectF surfaceRect = new RectF(0.0f, 0.0f, (float) this.resolution.getWidth(), (float) this.resolution.getHeight());
            // Negated so the surface is turned back against this.rotation before any workaround
            // degrees are added.
            int degrees = -TransformMath.rotationToDegrees(this.rotation);
            // When the workaround is registered it adds its own correction depending on mirroring
            if ((RotationWorkaround) WorkaroundRegistry.get(RotationWorkaround.class) != null) {
                degrees += RotationWorkaround.extraRotation(this.mirrored);
            }
            textureView.setTransform(TransformMath.rectToRectMatrix(surfaceRect, surfaceRect, degrees));
        } else {
            Display display = view.getDisplay();
            if (display != null) {
                display.getRotation();
            }
        }
        if (this.viewPortRect == null || this.resolution == null) {
            throw new IllegalStateException((String) null);
        }
        Matrix matrix = getMatrix(size, i);
        RectF rectF = new RectF(0.0f, 0.0f, (float) this.resolution.getWidth(), (float) this.resolution.getHeight());
        // Mapping the full buffer rect through the view matrix gives where the buffer lands in
        // view coordinates.
        matrix.mapRect(rectF);
        // The pivot sits at the top-left so scaling does not shift the origin and the translation
        // below can place rectF.left and rectF.top directly.
        view.setPivotX(0.0f);
        view.setPivotY(0.0f);
        // For example, a 640x480 resolution mapped to a 1280x960 rect gives a scale of 2 on both
        // axes.
        view.setScaleX(rectF.width() / ((float) this.resolution.getWidth()));
        view.setScaleY(rectF.height() / ((float) this.resolution.getHeight()));
        view.setTranslationX(rectF.left - ((float) view.getLeft()));
        view.setTranslationY(rectF.top - ((float) view.getTop()));
    }

    /**
     * Builds the viewport-to-view matrix and throws IllegalStateException if viewPortRect or
     * resolution is unset.
     */
    private Matrix getMatrix(Size size, int i) {
        RectF rectF;
        if (this.viewPortRect != null && this.resolution != null) {
            // The rotated sensor size has width and height swapped at 90 or 270 degrees, so the
            // aspect check compares against the sensor as it appears in the view.
            if (TransformMath.isSameAspectRatio(size, getRotatedSize())) {
                rectF = new RectF(0.0f, 0.0f, (float) size.getWidth(), (float) size.getHeight());
            } else {
                rectF = getScaledRect(size, i);
            }
            Matrix matrix = TransformMath.rectToRectMatrix(new RectF(this.viewPortRect), rectF, this.sourceRotation);
            if (this.mirrored) {
                // preScale acts in viewport coordinates before the rotation, so at 90 or 270 a
                // vertical flip there becomes horizontal in the view; flipping about the viewport
                // centre keeps the viewport in place.
                if (TransformMath.is90or270(this.sourceRotation)) {
                    matrix.preScale(1.0f, -1.0f, this.viewPortRect.centerX(), this.viewPortRect.centerY());
                } else {
                    matrix.preScale(-1.0f, 1.0f, this.viewPortRect.centerX(), this.viewPortRect.centerY());
                }
            }
            return matrix;
        }
        throw new IllegalStateException((String) null);
    }

    /**
     * FIT types map the content into the view, so all of it stays visible; FILL types map the view
     * into the content and then invert, so the content covers the view. With a 1000x500 view and a
     * 400x400 rotated size, FIT_CENTER gives x 250..750, y 0..500, and FILL_CENTER gives x
     * 0..1000, y -250..750.
     */
    private RectF getScaledRect(Size size, int i) {
        Matrix.ScaleToFit scaleToFit;
        RectF rectF = new RectF(0.0f, 0.0f, (float) size.getWidth(), (float) size.getHeight());
        Size rotatedSize = getRotatedSize();
        RectF rectF2 = new RectF(0.0f, 0.0f, (float) rotatedSize.getWidth(), (float) rotatedSize.getHeight());
        Matrix matrix = new Matrix();
        PreviewView.ScaleType scaleType2 = this.scaleType;
        switch (scaleType2) {
            case FIT_CENTER:
            case FILL_CENTER:
                scaleToFit = Matrix.ScaleToFit.CENTER;
                break;
            case FIT_END:
            case FILL_END:
                scaleToFit = Matrix.ScaleToFit.END;
                break;
            case FIT_START:
            case FILL_START:
                scaleToFit = Matrix.ScaleToFit.START;
                break;
            default:
                scaleToFit = Matrix.ScaleToFit.FILL;
                break;
        }
        boolean z = false;
        if (scaleType2 == PreviewView.ScaleType.FIT_CENTER || scaleType2 == PreviewView.ScaleType.FIT_START || scaleType2 == PreviewView.ScaleType.FIT_END) {
            z = true;
        }
        if (z) {
            matrix.setRectToRect(rectF2, rectF, scaleToFit);
        } else {
            matrix.setRectToRect(rectF, rectF2, scaleToFit);
            matrix.invert(matrix);
        }
        matrix.mapRect(rectF2);
        if (i != 1) {
            return rectF2;
        }
        // Mirror horizontally around the view's center for layout direction 1
        float width = ((float) size.getWidth()) / 2.0f;
        // f is the full view width, so each x becomes width minus x; with width 1000, a rect from
        // 100 to 400 becomes 600 to 900.
        float f = width + width;
        return new RectF(f - rectF2.right, rectF2.top, f - rectF2.left, rectF2.bottom);
    }

    /**
     * Reads sensorRect, so it must be set; a 4000x3000 sensor at 90 or 270 degrees yields
     * 3000x4000.
     */
    private Size getRotatedSize() {
        if (TransformMath.is90or270(this.sourceRotation)) {
            return new Size(this.sensorRect.height(), this.sensorRect.width());
        }
        return new Size(this.sensorRect.width(), this.sensorRect.height());
    }

    // Inverse of the view matrix, scaled so that the resolution maps to the unit square
    final Matrix getNormalizedMatrix(Size size, int i) {
        boolean z = this.viewPortRect != null && this.resolution != null;
        if (!z) {
            // Unlike getMatrix, a missing viewPortRect or resolution yields null here instead of
            // an exception.
            return null;
        }
        Matrix matrix2 = new Matrix();
        getMatrix(size, i).invert(matrix2);
        Matrix matrix3 = new Matrix();
        Size size2 = this.resolution;
        // Maps buffer pixels onto 0..1; with 640x480, the point 320,240 becomes 0.5,0.5.
        matrix3.setRectToRect(new RectF(0.0f, 0.0f, (float) size2.getWidth(), (float) this.resolution.getHeight()), new RectF(0.0f, 0.0f, 1.0f, 1.0f), Matrix.ScaleToFit.FILL);
        // postConcat applies the normalization after the inverse, so the chain runs from view
        // coordinates to buffer coordinates to the unit square.
        matrix2.postConcat(matrix3);
        return matrix2;
    }
}
