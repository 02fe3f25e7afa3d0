/*
 * A size-capped ImageView: maximum width and height come from XML attributes or the setters, and
 * onMeasure rewrites the parent's measure specs so the view never measures larger than those caps.
 * The constructors chain down to the three-argument one, which reads both attributes and routes
 * them through the overridden setters. The setters keep a local copy and also forward to
 * ImageView, and onMeasure reads the caps back through the getters. Integer.MAX_VALUE is the "no
 * cap" value throughout.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class MaxSizeImageView extends ImageView {
    /**
     * Integer.MAX_VALUE means uncapped; onMeasure skips a dimension whose cap still holds this
     * value.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;

    public MaxSizeImageView(Context context) {
        this(context, null);
    }

    public MaxSizeImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MaxSizeImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Attributes missing from the XML fall back to Integer.MAX_VALUE, so an unset attribute
        // leaves that dimension uncapped.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, TableInfoRegistry.Styleable.MaxSizeImageView, defStyleAttr, 0);
        setMaxWidth(attributes.getDimensionPixelSize(TableInfoRegistry.Styleable.MaxSizeImageView_maxWidth, Integer.MAX_VALUE));
        setMaxHeight(attributes.getDimensionPixelSize(TableInfoRegistry.Styleable.MaxSizeImageView_maxHeight, Integer.MAX_VALUE));
        // The TypedArray must be recycled once both values are read, and not used afterwards.
        attributes.recycle();
    }

    @Override // android.widget.ImageView
    public void setMaxWidth(int maxWidth) {
        // The cap is stored locally before forwarding, so getMaxWidth and onMeasure read this copy
        // rather than ImageView's.
        this.maxWidth = maxWidth;
        super.setMaxWidth(maxWidth);
    }

    @Override // android.widget.ImageView
    public int getMaxWidth() {
        return this.maxWidth;
    }

    @Override // android.widget.ImageView
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        super.setMaxHeight(maxHeight);
    }

    @Override // android.widget.ImageView
    public int getMaxHeight() {
        return this.maxHeight;
    }

    @Override // android.widget.ImageView, android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 0 is UNSPECIFIED. An EXACTLY spec is never
        // changed, so a fixed parent size wins over the cap.
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        if (mode == Integer.MIN_VALUE || mode == 0) {
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            int maxWidth = getMaxWidth();
            // AT_MOST 500 with a cap of 300 becomes AT_MOST 300, and UNSPECIFIED with a cap of 300
            // also becomes AT_MOST 300. AT_MOST 200 with a cap of 300 is left as it is, because
            // the parent is already tighter.
            if (maxWidth != Integer.MAX_VALUE && (maxWidth < size || mode == 0)) {
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, Integer.MIN_VALUE);
            }
        }
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == Integer.MIN_VALUE || heightMode == 0) {
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            int maxHeight = getMaxHeight();
            // Same rule as the width: cap 300 over AT_MOST 500 or UNSPECIFIED gives AT_MOST 300.
            if (maxHeight != Integer.MAX_VALUE && (maxHeight < heightSize || heightMode == 0)) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, Integer.MIN_VALUE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
