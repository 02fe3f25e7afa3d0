package o;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.jni.NativeFormTextFlags;

public class TextFormField extends FormElementBase {
    TextFormField(TextFieldModel field, FormWidget widget) {
        super(field, widget);
    }

    @Override // o.FormElementBase
    public final FormType getType() {
        return FormType.TEXT;
    }

    public final TextFieldModel getFormField() {
        return (TextFieldModel) super.getField();
    }

    public final String getText() {
        return ((TextFieldModel) super.getField()).fieldData.getNativeFormField().getEditingContents();
    }

    public final boolean isMultiLine() {
        return ((TextFieldModel) super.getField()).fieldData.getTextFlags().contains(NativeFormTextFlags.MULTI_LINE);
    }

    public final boolean isSpellCheckEnabled() {
        return !((TextFieldModel) super.getField()).fieldData.getTextFlags().contains(NativeFormTextFlags.DO_NOT_SPELL_CHECK);
    }

    public final boolean isScrollEnabled() {
        return !((TextFieldModel) super.getField()).fieldData.getTextFlags().contains(NativeFormTextFlags.DO_NOT_SCROLL);
    }

    public final boolean isPassword() {
        return ((TextFieldModel) super.getField()).fieldData.getTextFlags().contains(NativeFormTextFlags.PASSWORD);
    }
}
