package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;
import com.pspdfkit.utils.PdfLog;

/**
 * Action that hands a chosen Signature to a fragment listener, optionally first writing a debug
 * log line saying the signature was stored. The flag and signature are fixed at construction, so
 * every run repeats the same log and callback. The log is written before the listener call, so it
 * appears even if the listener throws.
 */
public final class SignaturePickedRunnable implements ThrowingAction {
    private ElectronicSignatureFragment.write listener;
    private Signature signature;
    private boolean logSuccess;

    public SignaturePickedRunnable(ElectronicSignatureFragment.write listener, boolean logSuccess, Signature signature) {
        super();
        this.listener = listener;
        this.logSuccess = logSuccess;
        this.signature = signature;
        return;
    }

    @Override
    public final void run() {
        ElectronicSignatureFragment.write pickedListener = this.listener;
        boolean shouldLog = this.logSuccess;
        Signature pickedSignature = this.signature;
        if(shouldLog) {
            PdfLog.d("PSPDFKit.ElectronicSignatureFragment", "Successfully added signature to the signature storage: " + pickedSignature);
        }

        pickedListener.onSignaturePicked(pickedSignature);
        return;
    }
}
