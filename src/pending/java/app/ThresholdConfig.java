/*
 * Holds a configuration with four float thresholds, a mode, two strings and two zzdb fields, whose
 * default instance is built and registered at class load. newBuilder casts a builder from that
 * default, and zzg answers the runtime's numbered requests.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ThresholdConfig extends zzec implements zzfm {
    static final ThresholdConfig DEFAULT_INSTANCE;
    /**
     * Presence bits: 2 is set with modelData, 8 with tagData.
     */
    int bitFlags;
    private float highThreshold = 0.5f;
    private float lowThreshold = 0.25f;
    private float maxThreshold = 0.85f;
    zzdb modelData = zzdb.zzb;
    private String modelId = "";
    private float midThreshold = 0.25f;
    private int mode = 1;
    private String tag = "";
    zzdb tagData = zzdb.zzb;

    static {
        ThresholdConfig instance = new ThresholdConfig();
        DEFAULT_INSTANCE = instance;
        zzec.zzS(ThresholdConfig.class, instance);
    }

    private ThresholdConfig() {
    }

    public static ThresholdConfigBuilder newBuilder() {
        return (ThresholdConfigBuilder) DEFAULT_INSTANCE.zzF();
    }

    /**
     * Sets tagData and ORs in bit 8, keeping other bits; flags 2 become 10.
     */
    static void access$5100(ThresholdConfig config, zzdb value) {
        config.bitFlags |= 8;
        config.tagData = value;
    }

    static void access$5200(ThresholdConfig config, zzdb value) {
        config.bitFlags |= 2;
        config.modelData = value;
    }

    // Dispatches the message runtime's requests: initialization state, schema info,
    // new instance, new builder and default instance.
    @Override
    public final Object zzg(int method, Object arg, Object extra) {
        // Requests are numbered from 1, so method 4 gives op 3, a fresh instance.
        int op = method - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op == 2) {
            return zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", ""});
        } else if (op == 3) {
            return new ThresholdConfig();
        } else {
            if (op == 4) {
                return new ThresholdConfigBuilder((byte) 0);
            }
            if (op != 5) {
                // Op 1 and any op outside 0 to 5 return null.
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
