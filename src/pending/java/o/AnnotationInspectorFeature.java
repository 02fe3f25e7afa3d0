/*
 * Feature toggle for the annotation inspector; its enabled state is the active flag of
 * ToggleableFeature.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.uf;

abstract class AnnotationInspectorFeature extends ToggleableFeature implements FeatureToggle
{
    protected AnnotationInspectorFeature(final Context context, final FeatureConfig config) {
        super(context, config);
    }
    
    public boolean isAnnotationInspectorEnabled() {
        return this.isActive();
    }
    
    @Override
    public void toggle(final boolean b) {
        // Flips the state and passes b through; the uf call chain runs only on the branch that
        // turns the feature on.
        if (this.isActive()) {
            this.deactivate(b);
        }
        else {
            this.activate(b);
            // Records that the inspector was shown.
            uf.c().a("show_annotation_inspector").a();
        }
    }
}
