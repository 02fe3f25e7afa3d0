/*
 * Drives a fingerprint prompt's icon and label through system authentication callbacks and reports
 * the outcome to a FingerprintCallback. Errors, help hints and failed matches all go through
 * showError, which paints the error state and schedules resetRunnable 1600 ms later to restore the
 * prompt. Views are held weakly, so every view update first checks the references and does nothing
 * once a view is gone. A hard error is shown, then forwarded to the callback after the same delay
 * unless cancelled is set.
 */
package o;

import android.content.res.Resources;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.watkins.R;

import java.lang.ref.WeakReference;

public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final FingerprintManager fingerprintManager;
    public final WeakReference<ImageView> iconRef;
    private WeakReference<TextView> textRef;
    private final FingerprintCallback callback;
    private Translator strings = app.AppLockDependencies.stringProvider();

    public CancellationSignal cancellationSignal;
    /**
     * When true, onAuthenticationError returns at once, so neither the error text nor
     * callback.onError appears.
     */
    public boolean cancelled;

    /**
     * Puts the label back to gray touch-sensor text and the normal fingerprint icon; skipped if
     * either view has been collected.
     */
    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            if (textRef.get() == null || iconRef.get() == null) {
                return;
            }

            Resources resources = textRef.get().getResources();
            textRef.get().setTextColor(resources.getColor(R.color.gray_90, null));
            textRef.get().setText(strings.translate("app_lock.label.touch_sensor"));

            iconRef.get().setImageResource(R.drawable.ic_fp_40px);
        }
    };

    public FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView image, TextView label, FingerprintCallback callback, byte ignored) {
        this(fingerprintManager, image, label, callback);
    }

    private FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView image, TextView label, FingerprintCallback callback) {
        this.fingerprintManager = fingerprintManager;
        this.iconRef = new WeakReference<>(image);
        this.textRef = new WeakReference<>(label);
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (cancelled || this.iconRef.get() == null) {
            return;
        }

        showError(errString);
        this.iconRef.get().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        }, 1600);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        showError(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        showError(strings.translate("app_lock.error.fingerprint_not_recognized"));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        if (textRef.get() == null) {
            return;
        }

        // Cancels any pending reset so it cannot overwrite the view after a success; if the label
        // is gone, the callback is not notified.
        textRef.get().removeCallbacks(resetRunnable);

        callback.onAuthenticated();
    }

    public static final class FingerprintManagerHolder {
        public final FingerprintManager manager;

        public FingerprintManagerHolder(FingerprintManager manager) {
            this.manager = manager;
        }
    }

    private void showError(CharSequence error) {
        if (textRef.get() == null || iconRef.get() == null) {
            return;
        }
        iconRef.get().setImageResource(R.drawable.ic_fingerprint_error);
        textRef.get().setText(error);
        textRef.get().setTextColor(textRef.get().getResources().getColor(R.color.red_error_70, null));
        // Removing before posting keeps one pending reset: two errors 1000 ms apart restore the
        // prompt 1600 ms after the second, not the first.
        textRef.get().removeCallbacks(resetRunnable);
        textRef.get().postDelayed(resetRunnable, 1600);
    }

    public interface FingerprintCallback {
        void onAuthenticated();
        void onError();
    }
}
