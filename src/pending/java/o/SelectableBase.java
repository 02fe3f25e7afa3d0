/*
 * Form element whose select, deselect and selected-check each forward to the same native form
 * control, naming the button by an integer from the element's state values, and return the
 * control's boolean result.
 */
package o;

public abstract class SelectableBase extends FormElement {
    SelectableBase(ElementSpec spec, ElementHost host) {
        super(spec, host);
    }

    SelectableBase(ElementSource source, ElementHost host) {
        // source must also be an ElementSpec, otherwise the cast throws ClassCastException.
        this((ElementSpec) source, host);
    }

    public final boolean deselect() {
        return widget.formField.getNativeFormControl().deselectButton(state.values.get(0, Integer.MIN_VALUE).intValue());
    }

    public final boolean isSelected() {
        return widget.formField.getNativeFormControl().isButtonSelected(state.values.get(0, Integer.MIN_VALUE).intValue());
    }

    public final boolean select() {
        return widget.formField.getNativeFormControl().selectButton(state.values.get(0, Integer.MIN_VALUE).intValue());
    }
}
