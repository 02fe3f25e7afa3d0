/*
 * Previews sample text in the property inspector, styled from the current text annotation creation
 * settings. The constructor builds a padded frame holding one fixed-height TextView with
 * placeholder text. bindController passes the controller's fragment and the shared matrix to a
 * helper, applies colour, alpha, size, fill and font, then registers for settings changes so each
 * change reapplies the style. unbindController removes that listener, so binds and unbinds need to
 * be paired.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.qk;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.wp;

public final class TextPreviewInspectorView extends FrameLayout implements InspectorView, CreationSettings.ChangeListener {
    /**
     * Reused on every bind and read when the text size is computed in updateTextStyle.
     */
    private final Matrix matrix = new Matrix();
    private final TextCreationController controller;
    private final TextView textView;

    public TextPreviewInspectorView(Context context, TextCreationController controller) {
        super(context);
        ik.a(controller, "annotationCreationController");
        this.controller = controller;
        pk metrics = pk.a(context);
        int paddingSpacing = metrics.b();
        int verticalPaddingSpacing = metrics.g();
        // Left and right use one spacing value, top and bottom another.
        setPadding(paddingSpacing, verticalPaddingSpacing, paddingSpacing, verticalPaddingSpacing);
        this.textView = new TextView(context);
        this.textView.setIncludeFontPadding(false);
        this.textView.setSingleLine(false);
        this.textView.setGravity(8388627);
        this.textView.setTypeface(((FontInfo) uf.t().a().IconCompatParcelizer()).typeface);
        // The height is fixed, so large text sizes from the settings do not grow the view.
        this.textView.setHeight(metrics.d());
        this.textView.setText(2132017727);
        addView(this.textView, -1, -2);
    }

    private void updateTextStyle() {
        // Each value is read fresh from the controller, so one call brings the whole preview up to
        // date after any change.
        this.textView.setTextColor(this.controller.getColor());
        this.textView.setAlpha(this.controller.getAlpha());
        // Unit 0 is raw pixels, so the size derived from the controller's text size and the matrix
        // must already be in pixels.
        this.textView.setTextSize(0, wp.a(this.controller.getTextSize(), this.matrix));
        // The fill colour becomes the TextView background, so the text is previewed over its fill.
        this.textView.setBackgroundColor(this.controller.getFillColor());
        this.textView.setTypeface(this.controller.getFont().typeface);
    }

    @Override
    public final int getSuggestedHeight() {
        // Returns 0 until a layout pass has measured the view.
        return getMeasuredHeight();
    }

    @Override
    public final void bindController(InspectorHost pdfViewAdapter) {
        // Runs before updateTextStyle because the size computed there reads the matrix.
        qk.a(this.controller.getFragment(), this.matrix);
        updateTextStyle();
        this.controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void unbindController() {
        // Mirrors the registration in bindController; without it the manager would keep calling
        // this view after it leaves the inspector.
        this.controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public final boolean isViewStateRestorationEnabled() {
        // Nothing is saved or restored; the next bind restyles the preview from the controller.
        return false;
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final int getPropertyInspectorMaxHeight() {
        return 0;
    }

    @Override
    public final int getPropertyInspectorMinHeight() {
        return 0;
    }

    @Override
    public final void onAnnotationCreationModeSettingsChange(TextCreationController changedController) {
        // Restyles from the controller held since construction, not from the argument.
        updateTextStyle();
    }
}
