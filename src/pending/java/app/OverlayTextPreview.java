/*
 * Previews an annotation creation controller's overlay text inside a padded frame. The text takes
 * the controller's color, alpha, text size, fill color and font. updateText rebuilds the text from
 * the controller and runs on bind, on every settings change while bound, and through the callback
 * registered at construction. unbindController removes the listener that bindController adds. The
 * view reports zero inspector heights and opts out of view state restoration.
 */
package app;

import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.qk;
import com.pspdfkit.internal.qq;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.wp;

public final class OverlayTextPreview extends FrameLayout implements InspectorView, CreationModeSettings.ChangeListener {
    private final Matrix matrix = new Matrix();
    private final CreationController controller;
    private final TextView textView;

    public final void onHidden() {
    }

    public final void onShown() {
    }

    public final boolean isViewStateRestorationEnabled() {
        return false;
    }

    public final int getPropertyInspectorMinHeight() {
        return 0;
    }

    public OverlayTextPreview(Context context, CreationController controller) {
        super(context);
        ik.a(controller, "annotationCreationController");
        this.controller = controller;
        pk dimensions = pk.a(context);
        int horizontalPadding = dimensions.b();
        int verticalPadding = dimensions.g();
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        this.textView = new TextView(context);
        this.textView.setIncludeFontPadding(false);
        this.textView.setSingleLine(false);
        this.textView.setTypeface(((FontInfo) uf.t().a().get()).typeface);
        this.textView.setHeight(dimensions.d());
        // -1 and -2 are MATCH_PARENT for width and WRAP_CONTENT for height.
        addView(this.textView, -1, -2);
        // The lambda re-runs updateText, which reads the view's current width and height.
        qq.a(this, () -> updateText());
    }

    private void updateText() {
        // The text is shown once when repetition is off or the text is empty; the empty check also
        // stops the repeat loop below from running forever.
        if (!this.controller.getRepeatOverlayText() || TextUtils.isEmpty(this.controller.getOverlayText())) {
            this.textView.setText(this.controller.getOverlayText());
        } else {
            // Repeat the overlay text until it fills the view
            StringBuilder sb = new StringBuilder();
            // The loop target is five characters per text-size square of the view. For a 400x200
            // view at 20 px this gives 20 * 10 * 5 = 1000, so text is appended until the length
            // exceeds 1000. Before layout both sizes are 0, so one copy is shown.
            float width = ((float) this.textView.getWidth()) / this.textView.getTextSize();
            int minLength = (int) ((((float) this.textView.getHeight()) / this.textView.getTextSize()) * width * 5.0f);
            while (sb.length() <= minLength) {
                sb.append(this.controller.getOverlayText());
            }
            this.textView.setText(sb.toString());
        }
        this.textView.setTextColor(this.controller.getColor());
        this.textView.setAlpha(this.controller.getAlpha());
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the converted size is applied in raw pixels;
        // the matrix passed here is the one given to qk.a in bindController.
        this.textView.setTextSize(0, wp.a(this.controller.getTextSize(), this.matrix));
        this.textView.setBackgroundColor(this.controller.getFillColor());
        // The controller's font replaces the typeface set in the constructor.
        this.textView.setTypeface(this.controller.getFont().typeface);
    }

    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    public int getPropertyInspectorMaxHeight() {
        return 0;
    }

    public View getView() {
        return this;
    }

    public void bindController(InspectorContainer container) {
        // This runs before updateText, which reads this.matrix.
        qk.a(this.controller.getFragment(), this.matrix);
        updateText();
        // The listener is registered after the first update, so later settings changes reach
        // onAnnotationCreationModeSettingsChange and update the text again.
        this.controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    public void unbindController() {
        this.controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    public void onAnnotationCreationModeSettingsChange(CreationController controller) {
        updateText();
    }
}
