/*
 * Draws a white 5dp stroked square outline with a dash pattern computed from the canvas height on
 * the first draw. Every constructor builds the paint and a handler through initPaint. Any message
 * sent to the public handler resets the paint colour to white and requests a redraw.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import o.DimensionUtils;

public class DashedSquareView extends View {

    /**
     * Height of this view, recorded when its dash is first computed.
     */
    private int viewHeight;
    public Handler handler;
    public Paint paint;
    /**
     * Guards the one-time dash computation, so later size changes keep the first height and
     * pattern.
     */
    private boolean dashEffectSet;

    public DashedSquareView(Context context) {
        super(context);
        initPaint();
    }

    public DashedSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DashedSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(DimensionUtils.dpToPx(5.0F));
        this.paint.setColor(Color.WHITE);

        final DashedSquareView view = this;
        // The no-argument Handler binds to the Looper of the thread that constructs the view.
        // handleMessage ignores the message contents.
        this.handler = new Handler() {
            public void handleMessage(Message msg) {
                if (view.paint != null) {
                    view.paint.setColor(Color.WHITE);
                }
                view.invalidate();
            }
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0);
        if (!this.dashEffectSet) {
            // Dash pattern derived from the canvas height, computed once
            this.viewHeight = canvas.getHeight();
            // Integer division happens before the float cast. Height 100 gives {25, 50, 50, 50,
            // 50, 50, 50, 50}. Height 10 gives 10/4 = 2, so the array is {2, 6, 4, 6, 4, 6, 4, 6}.
            this.paint.setPathEffect(new DashPathEffect(new float[]{(float) (this.viewHeight / 4),
                    (float) (this.viewHeight - ((this.viewHeight / 4) * 2)),
                    (float) ((this.viewHeight / 4) * 2),
                    (float) (this.viewHeight - ((this.viewHeight / 4) * 2)),
                    (float) ((this.viewHeight / 4) * 2),
                    (float) (this.viewHeight - ((this.viewHeight / 4) * 2)),
                    (float) ((this.viewHeight / 4) * 2),
                    (float) (this.viewHeight - ((this.viewHeight / 4) * 2))},
                    0.0f));
            this.dashEffectSet = true;
        }

        // Both sides use the recorded height, so the square's side equals the first canvas height
        // whatever the width.
        canvas.drawRect(0, 0, (float) this.viewHeight, (float) this.viewHeight, this.paint);
    }
}
