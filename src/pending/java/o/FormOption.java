/*
 * Holds an immutable pair of a form option's value and label, copied from a native form option
 * when it is constructed; equality, hashing and the string form all use both fields.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormOption;

public final class FormOption {

    private final String value;
    public final String label;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormOption)) {
            return false;
        }
        FormOption formOption = (FormOption) obj;
        // Value and label must both be non-null for equals and hashCode to work, since each is
        // dereferenced directly.
        return this.value.equals(formOption.value) && this.label.equals(formOption.label);
    }

    @Override
    public final int hashCode() {
        // Combines both hashes with the usual multiplier of 31, so options with the same value and
        // label always hash equally.
        return (this.value.hashCode() * 31) + this.label.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FormOption{value='");
        sb.append(this.value);
        sb.append('\'');
        sb.append(", label='");
        sb.append(this.label);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Package-private, so instances are created only from native form options within this package.
     */
    FormOption(NativeFormOption nativeFormOption) {
        this.value = nativeFormOption.getValue();
        this.label = nativeFormOption.getLabel();
    }
}
