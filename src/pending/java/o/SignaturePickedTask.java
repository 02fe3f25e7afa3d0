/*
 * Runs as an action that reports a chosen signature to a listener, optionally logging the storage
 * success first.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.SignaturePickerFragment;
import com.pspdfkit.utils.PdfLog;

public final class SignaturePickedTask implements Action {
    private SignaturePickerFragment.write listener;
    private boolean logEnabled;
    private Signature signature;

    @Override 
    public final void run() {
        SignaturePickerFragment.write pickedListener = listener;
        boolean isLogEnabled = logEnabled;
        Signature pickedSignature = signature;
        if (isLogEnabled) {
            PdfLog.d("PSPDFKit.SignaturePickerFragment", "Successfully added signature to the signature " + "storage: " + pickedSignature);
        }
        pickedListener.onSignaturePicked(pickedSignature);
    }

    /**
     * Captures the listener, logging flag and signature once; run later uses these stored values
     * unchanged.
     */
    public SignaturePickedTask(SignaturePickerFragment.write listener, boolean logEnabled, Signature signature) {
        this.listener = listener;
        this.logEnabled = logEnabled;
        this.signature = signature;
    }
}
