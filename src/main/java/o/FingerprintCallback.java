/*
 * Drives the fingerprint prompt UI, updating an icon and a status text and passing success or a
 * final error on to a listener. Error, help and failure callbacks all go through showError, which
 * shows the error icon and message and schedules resetTask to bring the touch-sensor prompt back
 * 1600 ms later. Success cancels any pending reset before telling the listener. While canceled is
 * true, error callbacks are ignored, so a cancellation produces no error message and no onError
 * call.
 */
package o;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.watkins.R;

public class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
    public final ImageView iconView;
    private final TextView statusView;
    public CancellationSignal cancellationSignal;
    public final FingerprintManager fingerprintManager;
    public boolean canceled;
    private final AuthListener listener;
    /**
     * The string provider is fetched once, when the object is created, and reused for every
     * message.
     */
    private Translator strings = app.AppLockDependencies.stringProvider();
    // Restores the touch sensor prompt after an error message.
    private Runnable resetTask = new Runnable() {
        @Override
        public final void run() {
            statusView.setTextColor(statusView.getResources().getColor(2131099803, null));
            statusView.setText(strings.translate("event_lock.label.touch_sensor"));
            iconView.setImageResource(R.drawable.ic_fp_40px);
        }
    };

    public interface AuthListener {
        void onAuthenticated();

        void onError();
    }

    public static final class FingerprintHolder {
        public final FingerprintManager manager;

        public FingerprintHolder(FingerprintManager fingerprintManager) {
            this.manager = fingerprintManager;
        }
    }

    public FingerprintCallback(FingerprintManager fingerprintManager, ImageView imageView, TextView textView, AuthListener listener, byte b) {
        this(fingerprintManager, imageView, textView, listener);
    }

    private FingerprintCallback(FingerprintManager fingerprintManager, ImageView imageView, TextView textView, AuthListener listener) {
        this.fingerprintManager = fingerprintManager;
        this.iconView = imageView;
        this.statusView = textView;
        this.listener = listener;
    }

    @Override
    public void onAuthenticationError(int i, CharSequence charSequence) {
        // When canceled is set, the error is dropped entirely, with no message and no listener
        // call.
        if (!this.canceled) {
            showError(charSequence);
            // The listener hears about the error 1600 ms after it appears, so the message is
            // visible first. Because this is posted on iconView, removing resetTask from
            // statusView does not cancel it.
            this.iconView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    listener.onError();
                }
            }, 1600);
        }
    }

    @Override
    public void onAuthenticationHelp(int i, CharSequence charSequence) {
        showError(charSequence);
    }

    @Override
    public void onAuthenticationFailed() {
        showError(this.strings.translate("event_lock.error.fingerprint_not_recognized"));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        // Removes any pending reset so that the touch-sensor prompt does not overwrite the view
        // after authentication succeeds.
        this.statusView.removeCallbacks(this.resetTask);
        this.listener.onAuthenticated();
    }

    private void showError(CharSequence charSequence) {
        this.iconView.setImageResource(R.drawable.ic_fingerprint_error);
        this.statusView.setText(charSequence);
        this.statusView.setTextColor(this.statusView.getResources().getColor(2131100093, null));
        // Removing the task before posting it keeps only one reset pending. Each new message
        // therefore restarts the timer: messages at 0 and 1000 ms give a single reset at 2600 ms.
        this.statusView.removeCallbacks(this.resetTask);
        this.statusView.postDelayed(this.resetTask, 1600);
    }
}
