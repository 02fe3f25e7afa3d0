/*
 * Draws a tinted note icon for an annotation, sized either from the wrapped drawable's intrinsic
 * size or from the theme configuration's icon width and height. The wrapped drawable receives the
 * alpha and tint at construction and is drawn into rect; scheduleBoundsUpdate reapplies the
 * transformation matrix and then sets the bounds to rect.
 */
package o;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

public abstract class NoteIconDrawable extends TransformableDrawable {
    protected final int intrinsicWidth;
    protected final int intrinsicHeight;
    public final int halfWidth;
    public final int halfHeight;
    public final Annotation annotation;
    private Drawable drawable;
    public RectF bounds;
    public Rect rect;
    public RectF rectF;
    public PointF pointA;
    public PointF pointB;

    public NoteIconDrawable(Drawable drawable, Annotation annotation, AnnotationNoteHinterThemeConfiguration config) {
        ik.a(drawable, "noteIcon");
        ik.a(annotation, "annotation");
        ik.a(config, "annotationNoteHinterThemeConfiguration");
        this.drawable = drawable;
        this.annotation = annotation;
        this.bounds = new RectF();
        this.rect = new Rect();
        this.rectF = new RectF();
        this.pointA = new PointF();
        this.pointB = new PointF();
        int color;
        if (config.useIntrinsicIconSize) {
            intrinsicWidth = this.drawable.getIntrinsicWidth();
            intrinsicHeight = this.drawable.getIntrinsicHeight();
            color = config.iconColor;
        } else {
            intrinsicWidth = config.iconWidth;
            intrinsicHeight = config.iconHeight;
            color = config.iconColor;
        }
        // Integer halves, rounded down: an icon 25 wide gets halfWidth 12.
        halfWidth = intrinsicWidth / 2;
        halfHeight = intrinsicHeight / 2;
        setAlpha(config.iconAlpha);
        DrawableTint.apply(this.drawable, color);
    }

    public void scheduleBoundsUpdate() {
        ((t) uf.u()).b(() -> {
            updateTransformation(getTransformationMatrix());
            setBounds(rect);
        });
    }


    @Override
    public void updateTransformation(Matrix matrix) {
        super.updateTransformation(matrix);
    }

    public void reset() {
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn unless the annotation has instant comments or non-empty contents.
        if (!annotation.internal.hasInstantComments() && TextUtils.isEmpty(annotation.getContents())) {
            return;
        }
        drawable.setBounds(rect);
        drawable.draw(canvas);
    }

    /**
     * Ignored; color comes only from the tint applied in the constructor.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }
}
