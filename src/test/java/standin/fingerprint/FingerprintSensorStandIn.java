package standin.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * Stand-in for the device's fingerprint sensor, which the Robolectric host does not have. It
 * works through the host's own FingerprintManager (Robolectric's ShadowFingerprintManager):
 * install() gives the device a sensor with one enrolled finger, and touch() lays a finger on it,
 * which reaches the app's pending FingerprintManager.authenticate call as a recognised or an
 * unrecognised fingerprint.
 */
public final class FingerprintSensorStandIn {
    private final ShadowFingerprintManager sensor;

    private FingerprintSensorStandIn(ShadowFingerprintManager sensor) {
        this.sensor = sensor;
    }

    public static FingerprintSensorStandIn install(Context context) {
        ShadowFingerprintManager sensor = Shadow.extract(context.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        return new FingerprintSensorStandIn(sensor);
    }

    public void touch(boolean recognised) {
        if (recognised) {
            sensor.authenticationSucceeds();
        } else {
            sensor.authenticationFails();
        }
    }
}
