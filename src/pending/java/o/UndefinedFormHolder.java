/*
 * A FormHolderBase whose form type is always FormType.UNDEFINED.
 */
package o;

import com.pspdfkit.forms.FormType;

public final class UndefinedFormHolder extends FormHolderBase {
    UndefinedFormHolder(FormHost host, FormHolderConfig config) {
        super(host, config);
    }

    @Override
    public final FormType getFormType() {
        return FormType.UNDEFINED;
    }
}
