/*
 * A SeekBar that checks its theme on construction and passes drawable-state changes and drawing on
 * to a SeekBarHelper.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class ThemedSeekBar extends SeekBar
{
    private final SeekBarHelper helper;
    
    public ThemedSeekBar(final Context context) {
        this(context, null);
    }
    
    public ThemedSeekBar(final Context context, final AttributeSet set) {
        // Supplies a fixed default style attribute when none is given.
        this(context, set, 2130969862);
    }
    
    public ThemedSeekBar(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        ThemeVerifier.verifyTheme(this, this.getContext());
        // The helper is built and loaded from the XML attributes only after the base constructor
        // and the theme check.
        this.helper = new SeekBarHelper(this);
        this.helper.loadFromAttributes(set, defStyleAttr);
    }
    
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        this.helper.drawableStateChanged();
    }
    
    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        this.helper.jumpDrawablesToCurrentState();
    }
    
    @Override
    protected void onDraw(final Canvas canvas) {
        synchronized (this) {
            super.onDraw(canvas);
            // The helper draws after the base bar, so it paints on top, and both steps run while
            // holding the view's own lock.
            this.helper.draw(canvas);
        }
    }
}
