/*
 * Base node for a native form field that builds the control's options as OptionItem wrappers on
 * first access and then caches them.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.jni.NativeFormOption;

import java.util.ArrayList;
import java.util.List;

public abstract class FormNode extends FormBase {

    /**
     * Options of the native form control, built on first access.
     */
    private List<OptionItem> visibilities;

    FormNode(int formFieldIndex, NativeFormField nativeFormField) {
        super(formFieldIndex, nativeFormField);
    }

    public final List<OptionItem> getVisibilities() {
        // Locking on this makes the null check and the build one step, so concurrent first callers
        // share a single list. Later calls return that same list without asking the native control
        // again.
        synchronized (this) {
            if (visibilities == null) {
                final ArrayList<NativeFormOption> visibilities = formField.getNativeFormControl().getOptions();
                this.visibilities = new ArrayList<OptionItem>(visibilities.size());
                for (NativeFormOption visibility : visibilities) {
                    this.visibilities.add(new OptionItem(visibility));
                }
            }
            return this.visibilities;
        }
    }
}
