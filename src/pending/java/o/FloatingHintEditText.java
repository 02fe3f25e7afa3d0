/*
 * Edit text that draws its own underline and a small hint label above the text, reserving room for
 * both by adding extra top and bottom padding to whatever padding callers set. Two lazily built
 * animators run from 0 to 1 and feed hintProgress and focusProgress, which onDraw reads to slide
 * and fade the hint. ValueTextWatcher runs the hint animator as the text empties or fills, and the
 * focus wrapper installed in init runs the focus animator. The showHint flag switches the line and
 * hint to the error color until ValueStateWatcher clears it on the next edit.
 */
package o;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.pspdfkit.internal.qq;

/**
 * EditText that shows floating hint.
 */
public class FloatingHintEditText extends BaseEditText {

    /** error color  */
    private int errorColor;

    /** designate that the hint is showing */
    boolean hintShown;

    /** primary color */
    private int primaryColor;

    /**
     * When true, onDraw paints the line and hint in errorColor with the thicker line;
     * ValueStateWatcher resets it on the next text change.
     */
    public boolean showHint;
    private ColorStateList hintColors;
    private ColorStateList textColors;
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel gap used three ways: part of topExtra, half of bottomExtra, and the distance the hint
     * slides up.
     */
    private int lineOffset;
    /**
     * Logical padding as given by attributes or setPadding, without topExtra and bottomExtra;
     * onDraw places the hint from paddingTop.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private String floatingHint;

    /**
     * Animated from 0 to 1 as the view gains focus; onDraw uses it only while enabled, to raise
     * the hint's opacity.
     */
    float focusProgress;
    /**
     * 0 while the text is empty and 1 once the hint has fully risen; it drives both the hint's
     * position and its opacity.
     */
    float hintProgress;

    /** floating hint color */
    private int floatingHintColor;

    /** floating hint size */
    private int floatingHintSize;

    /**
     * Space above the text: room for the hint text plus one lineOffset.
     */
    private int topExtra;
    /**
     * Space below the text for the underline, two lineOffsets.
     */
    private int bottomExtra;

    private ValueAnimator hintAnimator;
    private ValueAnimator focusAnimator;
    /**
     * Internal wrapper installed in init; it stays null until then, which setOnFocusChangeListener
     * checks.
     */
    private OnFocusChangeListener focusChangeListener;
    /**
     * Caller's listener, called by the wrapper after the focus animation starts or reverses.
     */
    private OnFocusChangeListener userFocusListener;
    EditTextCallback editTextCallback;

    /**
     * callback invoked for edit text state
     */
    public interface EditTextCallback {

        /**
         * invoked for key events before the input method handles them
         */
        void onKeyEvent(KeyEvent keyEvent);

        /**
         * invoked when a text change clears the error state
         */
        void onTextChanged();
    }

    /**
     * Puts a view that starts with text straight into the risen-hint state without animating, and
     * moves the cursor to the end. init calls it before the text watchers are attached, so the
     * setText here does not trigger them.
     */
    private void updateHintState() {

        if (!TextUtils.isEmpty(getText())) {

            setHintTextColor(hintColors);
            setText(getText());
            setSelection(getText().length());
            hintProgress = 1;
            hintShown = true;
        } else {
            setHintTextColor(hintColors);
        }
        setTextColor(textColors);
    }

    /**
     * Both state entries get hintColor, so the hint color is the same whichever entry matches.
     */
    private void updateHintColors(final int hintColor) {
        hintColors = new ColorStateList(
                new int[][]{
                        new int[]{
                                android.R.attr.state_enabled},
                        StateSets.EMPTY_STATE_SET,
                },
                new int[]{
                        hintColor,
                        hintColor,
                });
    }

    /**
     * Constructors without a floatingHint argument leave the hint empty, so onDraw draws only the
     * underline.
     */
    public FloatingHintEditText(final Context context) {
        super(context);
        init(context, null, null);
    }

    public FloatingHintEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, null);
    }

    /**
     * defStyle reaches the superclass only; readPadding reads attributes without it.
     */
    public FloatingHintEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, null);
    }

    public FloatingHintEditText(final Context context, final String floatingHint) {
        super(context);
        init(context, null, floatingHint);
    }

    public FloatingHintEditText(final Context context, final AttributeSet attrs, final String floatingHint) {
        super(context, attrs);
        init(context, attrs, floatingHint);
    }

    public FloatingHintEditText(final Context context, final AttributeSet attrs, final int defStyle,
                                final String floatingHint) {
        super(context, attrs, defStyle);
        init(context, attrs, floatingHint);
    }

    /**
     * Built once and reused, so reverse() on losing focus runs back from wherever the forward run
     * had reached.
     */
    private ValueAnimator getFocusAnimator() {
        if (focusAnimator == null) {
            focusAnimator = ValueAnimator.ofFloat(0, 1);
            focusAnimator.setDuration(300L);
            focusAnimator.addUpdateListener(new FocusAnimationListener(this));
        }
        return focusAnimator;
    }

    private void initDefaults(final String defaultHint) {
        // Removes the background, since the underline is drawn in onDraw.
        ViewHelper.setBackground(this, null);
        lineOffset =
                getResources().getDimensionPixelSize(2131165790);
        errorColor = ColorResolver.resolveColor(getContext(), 2131099938);
        floatingHintColor = ColorResolver
                .resolveColor(getContext(), 2131099943);
        // A null hint becomes empty, which onDraw treats as no hint to draw.
        floatingHint = defaultHint == null ? "" : defaultHint;

        floatingHintSize =
                getResources().getDimensionPixelSize(2131165791);

        applyPrimaryColor(ColorResolver.resolveColor(getContext(), 2131099923));
        updateHintColors(ColorResolver.resolveColor(getContext(), 2131099939));
        if (!isInEditMode()) {
            textPaint.setTypeface(Typeface.DEFAULT);
            setTypeface(Typeface.DEFAULT);
        }
    }


    /**
     * Package-visible so ValueTextWatcher can start or reverse it; built lazily like the focus
     * animator.
     */
    final ValueAnimator getHintAnimator() {
        if (hintAnimator == null) {
            hintAnimator = ValueAnimator.ofFloat(0, 1);
            hintAnimator.setDuration(300L);
            hintAnimator.addUpdateListener(new HintAnimationListener(this));
        }
        return hintAnimator;
    }

    /**
     * Records the underline color and builds the text color list from it; callers apply the list
     * with setTextColor.
     */
    private void applyPrimaryColor(final int color) {
        primaryColor = color;

        textColors = new ColorStateList(
                new int[][]{
                        new int[]{
                                android.R.attr.state_enabled},
                        StateSets.EMPTY_STATE_SET,
                },
                new int[]{
                        color,
                        color,
                });
    }

    private void init(final Context context, final AttributeSet attrs, final String defaultHint) {
        // In the layout editor nothing is set up: no extra padding, watchers or focus wrapper, and
        // the fields keep their defaults.
        if (isInEditMode()) {
            return;
        }
        initDefaults(defaultHint);
        readPadding(context, attrs);
        // The extras must be known before padding is applied. Example: floatingHintSize 12,
        // lineOffset 8 and padding 4 give top 4 + 20 = 24 and bottom 4 + 16 = 20.
        topExtra = floatingHintSize + lineOffset;
        bottomExtra = lineOffset * 2;
        // Calls the superclass directly because the logical padding fields were already set by
        // readPadding.
        super.setPadding(paddingLeft, paddingTop + topExtra, paddingRight, paddingBottom + bottomExtra);
        updateHintState();
        // Attached after updateHintState so that its setText does not reach these watchers.
        addTextChangedListener(new ValueStateWatcher(this));
        addTextChangedListener(new ValueTextWatcher(this));
        // Starts the focus animation on focus gain and reverses it on loss, then forwards the same
        // arguments to the caller's listener, if any.
        focusChangeListener = (v, hasFocus) -> {
            if (hasFocus) {
                getFocusAnimator().start();
            } else {
                getFocusAnimator().reverse();
            }
            if (userFocusListener != null) {
                userFocusListener.onFocusChange(v, hasFocus);
            }
        };
        super.setOnFocusChangeListener(focusChangeListener);
    }

    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        // The callback only observes the event; the superclass result is returned unchanged.
        final boolean result = super.onKeyPreIme(keyCode, event);
        if (editTextCallback != null) {
            editTextCallback.onKeyEvent(event);
        }
        return result;
    }

    /**
     * postInvalidate schedules a redraw so the new color shows, and it may be called off the UI
     * thread.
     */
    public void setErrorColor(final int color) {
        errorColor = color;
        postInvalidate();
    }

    public void setFloatingHintColor(final int color) {
        floatingHintColor = color;
        postInvalidate();
    }

    public void setHintColor(final int color) {
        updateHintColors(color);
        setHintTextColor(hintColors);
        postInvalidate();
    }

    @Override
    public void setOnFocusChangeListener(final OnFocusChangeListener listener) {
        // Until init installs the wrapper (during superclass construction or in the layout
        // editor), a listener goes straight to the view. Afterwards it is kept for the wrapper to
        // call, so the focus animation still runs.
        if (focusChangeListener == null) {
            super.setOnFocusChangeListener(listener);
        } else {
            userFocusListener = listener;
        }
    }

    @Override
    public final void setPadding(final int left, final int top, final int right,
                                 final int bottom) {
        // Stores the padding without extras and applies it with them; for example, top 4 with
        // topExtra 20 becomes 24 on the view.
        paddingTop = top;
        paddingBottom = bottom;
        paddingLeft = left;
        paddingRight = right;
        super.setPadding(left, top + topExtra, right, bottom + bottomExtra);
    }

    public void setPdfEditTextListener(final EditTextCallback listener) {
        this.editTextCallback = listener;
    }

    public void setPrimaryColor(final int color) {
        applyPrimaryColor(color);
        setTextColor(textColors);
        postInvalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // getPaddingBottom includes the two-lineOffset bottomExtra, so the line sits lineOffset
        // above the logical bottom padding. Example: height 100, logical bottom 0 and lineOffset 8
        // give 100 - 16 + 8 = 92.
        final int y = getHeight() + getScrollY() - getPaddingBottom() + lineOffset;
        final int height;
        // The error state and an enabled, focused view get the thickness from 2; a disabled or
        // unfocused view gets the one from 1.
        if (showHint) {
            linePaint.setColor(errorColor);
            height = qq.a(getContext(), 2);
        } else if (!isEnabled() || !hasFocus()) {
            linePaint.setColor(primaryColor);
            height = qq.a(getContext(), 1);
        } else {
            linePaint.setColor(primaryColor);
            height = qq.a(getContext(), 2);
        }
        // Offsetting by scrollX keeps the line under the visible area when the text scrolls
        // sideways.
        canvas.drawRect(getScrollX(), y, getWidth() + getScrollX(), y + height, linePaint);
        if (!TextUtils.isEmpty(floatingHint)) {
            textPaint.setTextSize(floatingHintSize);
            if (showHint) {
                // Both ends of the evaluation are the same color, so the result is errorColor
                // whatever the fraction.
                textPaint.setColor(
                        (Integer) argbEvaluator.evaluate(focusProgress * (isEnabled() ? 1 : 0), errorColor,
                                errorColor));
            } else {
                textPaint.setColor(
                        (Integer) argbEvaluator
                                .evaluate(focusProgress * (isEnabled() ? 1 : 0), floatingHintColor,
                                        floatingHintColor));
            }
            // The baseline slides up by lineOffset as hintProgress goes from 0 to 1; with
            // paddingTop 4, size 12 and offset 8 it moves from 24 to 16.
            final int textHeight = (int) (paddingTop + floatingHintSize + lineOffset
                    - lineOffset * hintProgress + getScrollY());

            // Opacity scales with hintProgress and rises from 26% to full as focus arrives, but
            // only while enabled. A fully risen, unfocused hint gets 66, a focused one 255, and
            // empty text 0.
            final int alpha = (int) (((255 * hintProgress) * (0.26f + (0.74f * focusProgress * (isEnabled() ? 1 : 0)))));
            // Set after setColor because setColor also replaces the alpha.
            textPaint.setAlpha(alpha);
            canvas.drawText(floatingHint, getScrollX(), textHeight, textPaint);
        }
        // Drawn last so the text appears over the underline.
        super.onDraw(canvas);
    }

    private void readPadding(final Context context, final AttributeSet attrs) {
        // With null attrs, every lookup falls back to its default.
        final TypedArray attributeArray = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.padding,
                android.R.attr.paddingLeft,
                android.R.attr.paddingTop,
                android.R.attr.paddingRight,
                android.R.attr.paddingBottom,
        });

        // The general padding is the fallback for each side, and it is 0 when absent.
        final int padding = attributeArray.getDimensionPixelSize(0, 0);
        paddingLeft = attributeArray.getDimensionPixelSize(1, padding);
        paddingTop = attributeArray.getDimensionPixelSize(2, padding);
        paddingRight = attributeArray.getDimensionPixelSize(3, padding);
        paddingBottom = attributeArray.getDimensionPixelSize(4, padding);
        attributeArray.recycle();
    }
}
