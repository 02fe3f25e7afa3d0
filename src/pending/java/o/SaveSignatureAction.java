/*
 * Defers saving a signature: when the flag given at construction is true, run writes the signature
 * to the storage of the signature picker fragment enclosing the holder; when it is false, run does
 * nothing.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.SignaturePickerFragment;

public final class SaveSignatureAction implements ThrowingAction {
	private SignaturePickerFragment.write holder;
	private boolean store;
	private Signature signature;

	@Override
	public final void run() throws Exception {
		SignaturePickerFragment.write writeHolder = this.holder;
		boolean saveSignature = this.store;
		Signature signature = this.signature;
		if (saveSignature) {
			writeHolder.this$0.getSignatureStorage().write(signature);
		}
	}

	public SaveSignatureAction(SignaturePickerFragment.write writeHolder, boolean saveSignature, Signature signature) {
		this.holder = writeHolder;
		this.store = saveSignature;
		this.signature = signature;
	}
}
