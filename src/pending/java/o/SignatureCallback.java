/*
 * Callbacks for signature UI events: creation with a flag, picking, collected UI data, and
 * dismissal.
 */
package o;

import com.pspdfkit.signatures.Signature;

public interface SignatureCallback {
    void onSignatureCreated(Signature signature, boolean flag);

    void onSignaturePicked(Signature signature);

    void onSignatureUiDataCollected(Signature signature, SignatureUiData uiData);

    void onDismiss();
}
