/*
 * Wraps a native form field, copying its type, name, fully qualified name and alternate name at
 * construction, and exposes the native object through the fd instance in wrapper. That instance
 * creates the native form control lazily on first request. It keeps flag, choice flag and text
 * flag sets in cached fields and writes to the native field only when a new set differs. Equality
 * and hashing use the index together with the fully qualified name. Element access copes with an
 * unset elements list, except when the first element is requested.
 */
package app;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.eg;
import com.pspdfkit.internal.fd;
import com.pspdfkit.internal.jni.NativeFormChoiceFlags;
import com.pspdfkit.internal.jni.NativeFormControl;
import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.jni.NativeFormFlags;
import com.pspdfkit.internal.jni.NativeFormTextFlags;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public class FormFieldWrapper {
    /**
     * Package-visible and may be null; getElements and getFirstElement both check for that.
     */
    List<? extends FormElement> elements;
    private EnumSet<NativeFormFlags> flagsCache;
    private EnumSet<NativeFormChoiceFlags> choiceFlagsCache;
    public final FormType formType;
    public final String name;
    public final String fqn;
    public final String alternateName;

    // Flag sets are read from the native field once and cached afterwards.
    public final fd wrapper = new fd() {

        @Override // com.pspdfkit.internal.fd
        public final NativeFormField getNativeFormField() {
            return FormFieldWrapper.this.field;
        }

        @Override // com.pspdfkit.internal.fd
        public final NativeFormControl getNativeFormControl() {
            // Locks the outer wrapper, so concurrent first calls create only one native form
            // control.
            synchronized (FormFieldWrapper.this) {
                if (FormFieldWrapper.this.nativeFormControl == null) {
                    FormFieldWrapper.this.nativeFormControl = NativeFormControl.create(FormFieldWrapper.this.field);
                }
                return FormFieldWrapper.this.nativeFormControl;
            }
        }

        @Override // com.pspdfkit.internal.fd
        public final void setFlags(EnumSet<NativeFormFlags> enumSet) {
            // Locks the fd instance, not the outer wrapper, so flag updates share a lock with the
            // flag getters but not with getNativeFormControl.
            synchronized (this) {
                EnumSet<NativeFormFlags> flags = getFlags();
                // Getters return the cached instances, so clearing and refilling in place also
                // changes any set a caller got earlier from getFlags; an equal set skips the
                // native write entirely.
                if (!enumSet.equals(flags)) {
                    flags.clear();
                    flags.addAll(enumSet);
                    getNativeFormField().setFlags(enumSet);
                }
            }
        }

        @Override // com.pspdfkit.internal.fd
        public final EnumSet<NativeFormFlags> getFlags() {
            synchronized (this) {
                if (FormFieldWrapper.this.flagsCache == null) {
                    FormFieldWrapper.this.flagsCache = getNativeFormField().getFlags();
                }
                return FormFieldWrapper.this.flagsCache;
            }
        }

        @Override // com.pspdfkit.internal.fd
        public final EnumSet<NativeFormChoiceFlags> getChoiceFlags() {
            synchronized (this) {
                if (FormFieldWrapper.this.choiceFlagsCache == null) {
                    FormFieldWrapper.this.choiceFlagsCache = getNativeFormField().getChoiceFlags();
                }
                return FormFieldWrapper.this.choiceFlagsCache;
            }
        }

        @Override // com.pspdfkit.internal.fd
        public final void setChoiceFlags(EnumSet<NativeFormChoiceFlags> enumSet) {
            synchronized (this) {
                EnumSet<NativeFormChoiceFlags> choiceFlags = getChoiceFlags();
                // Same in-place update as setFlags: an equal set leaves both cache and native
                // field untouched.
                if (!enumSet.equals(choiceFlags)) {
                    choiceFlags.clear();
                    choiceFlags.addAll(enumSet);
                    getNativeFormField().setChoiceFlags(enumSet);
                }
            }
        }

        @Override // com.pspdfkit.internal.fd
        public final EnumSet<NativeFormTextFlags> getTextFlags() {
            synchronized (this) {
                if (FormFieldWrapper.this.textFlagsCache == null) {
                    FormFieldWrapper.this.textFlagsCache = getNativeFormField().getTextFlags();
                }
                return FormFieldWrapper.this.textFlagsCache;
            }
        }

        @Override // com.pspdfkit.internal.fd
        public final void setTextFlags(EnumSet<NativeFormTextFlags> enumSet) {
            synchronized (this) {
                EnumSet<NativeFormTextFlags> textFlags = getTextFlags();
                // Same in-place update for text flags; a null argument fails at the equals call
                // before anything changes.
                if (!enumSet.equals(textFlags)) {
                    textFlags.clear();
                    textFlags.addAll(enumSet);
                    getNativeFormField().setTextFlags(enumSet);
                }
            }
        }
    };
    private final NativeFormField field;
    private final int index;
    private NativeFormControl nativeFormControl;
    private EnumSet<NativeFormTextFlags> textFlagsCache;

    FormFieldWrapper(int i, NativeFormField nativeFormField) {
        this.field = nativeFormField;
        this.index = i;
        this.formType = eg.a(nativeFormField.getType());
        this.name = nativeFormField.getName();
        this.fqn = nativeFormField.getFQN();
        this.field.getMappingName();
        this.alternateName = this.field.getAlternateFieldName();
    }

    public List<? extends FormElement> getElements() {
        List<? extends FormElement> list = this.elements;
        // An unset list yields an immutable empty list instead of null.
        return list == null ? Collections.emptyList() : list;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormFieldWrapper)) {
            return false;
        }
        FormFieldWrapper formFieldWrapper = (FormFieldWrapper) obj;
        // Two wrappers match only when both index and fully qualified name agree, so fields with
        // the same name at different indices are distinct.
        if (this.index != formFieldWrapper.index || !this.fqn.equals(formFieldWrapper.fqn)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the same two values that equals compares, so equal wrappers hash alike; for
        // example, an fqn hash of 2 and index 3 give 2*31+3 = 65.
        return (this.fqn.hashCode() * 31) + this.index;
    }

    public FormElement getFirstElement() {
        List<? extends FormElement> list = this.elements;
        // Both a null and an empty list end in IllegalStateException, unlike getElements, which
        // returns an empty list.
        if (list != null && list.size() > 0) {
            return this.elements.get(0);
        }
        throw new IllegalStateException("Form field has no elements!");
    }
}
