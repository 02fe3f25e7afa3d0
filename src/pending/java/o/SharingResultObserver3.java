/*
 * Observer for one sharing result: an error calls the controller's onSharingError, and a success
 * casts the value to Uri for onSharingFinished.
 */
package o;

import android.net.Uri;

import com.pspdfkit.internal.tn;

public final class SharingResultObserver3 extends tn {

	private SharingController controller;

	public SharingResultObserver3(SharingController sharingController) {
		this.controller = sharingController;
	}

	@Override
	public final void onError(Throwable e) {
		this.controller.onSharingError();
	}

	@Override
	public final void onSuccess(Object obj) {
		Uri uri = (Uri) obj;
		this.controller.onSharingFinished(uri);
	}
}
