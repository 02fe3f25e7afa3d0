/*
 * Holds the inputs for signing a form field: the field, where to write the output, and optional
 * appearance, metadata, contents, biometric data and an integer option. The public constructor
 * checks the contents/biometric combination through the private constructor before it stores any
 * field. Builder checks the two required arguments but does not produce a request.
 */
package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.signatures.BiometricSignatureData;
import com.pspdfkit.signatures.SignatureAppearance;
import com.pspdfkit.signatures.SignatureMetadata;

import java.io.OutputStream;

public class SignatureRequest {

    private SigningFormField formField;
    private OutputStream destination;
    private BiometricSignatureData biometricSignatureData;
    private SignatureAppearance appearance;
    private SignatureMetadata metadata;
    private SigningContents signatureContents;
    private Integer integerOption;

    public SignatureRequest(SigningFormField formField, OutputStream destination,
            BiometricSignatureData biometricSignatureData, SignatureAppearance appearance,
            SignatureMetadata metadata, SigningContents signatureContents, Integer integerOption) {
        // Runs the check that signature contents and biometric data are not both given before any
        // field is assigned; the private constructor itself stores nothing.
        this(biometricSignatureData, signatureContents);
        this.formField = formField;
        this.destination = destination;
        this.biometricSignatureData = biometricSignatureData;
        this.appearance = appearance;
        this.metadata = metadata;
        this.signatureContents = signatureContents;
        this.integerOption = integerOption;
    }

    private SignatureRequest(BiometricSignatureData biometricSignatureData, SigningContents signatureContents) {
        // The condition holds when at least one of the two is null.
        ik.b(signatureContents == null || biometricSignatureData == null,
                "signatureContents and biometricSignatureData can't be used together.");
    }

    /**
     * Only formField and destination are final and checked here; the optional settings are public
     * fields that callers set directly.
     */
    public static final class Builder {

        public final SigningFormField formField;
        public final OutputStream destination;
        public SignatureAppearance appearance;
        public SignatureMetadata metadata;
        public Integer integerOption;
        public SigningContents contents;
        public BiometricSignatureData biometricData;

        public Builder(SigningFormField signatureFormField, OutputStream destination) {
            // Each required argument is passed to ik.a together with its name, before it is
            // stored.
            ik.a(signatureFormField, "signatureFormField");
            ik.a(destination, "destination");

            this.formField = signatureFormField;
            this.destination = destination;
        }
    }
}
