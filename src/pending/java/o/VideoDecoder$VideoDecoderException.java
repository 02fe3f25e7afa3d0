/*
 * A FormAction whose type is RESET_FORM, with an added excludeFormFields flag that is part of
 * equality, hashing and toString.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;

import java.util.List;
import java.util.Objects;

public final class VideoDecoder$VideoDecoderException extends FormAction {
    public final boolean excludeFormFields;

    @Override
    public final boolean equals(Object other) {
        // Equal only if the other object is of this class, super.equals holds and the flags match.
        if (this == other)
            return true;
        if (!(other instanceof VideoDecoder$VideoDecoderException))
            return false;
        if (!super.equals(other))
            return false;
        return (this.excludeFormFields != ((VideoDecoder$VideoDecoderException) other).excludeFormFields) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Mixes super.hashCode with the flag, so objects that are equal have the same hash.
        return Objects.hash(new Object[] { Integer.valueOf(super.hashCode()), Boolean.valueOf(this.excludeFormFields) });
    }

    @Override
    public final ActionType getActionType() {
        return ActionType.RESET_FORM;
    }

    @Override
    public final String toString() {
        return v.a("ResetFormAction{").append(super.toString()).append(", excludeFormFields=").append(this.excludeFormFields).append("}").toString();
    }

    public VideoDecoder$VideoDecoderException(List<String> fieldNames, boolean excludeFormFields, List<AnnotationRef> annotations) {
        // fieldNames and annotations go to FormAction; the flag is final and fixed at
        // construction.
        super(fieldNames, annotations);
        this.excludeFormFields = excludeFormFields;
    }
}
