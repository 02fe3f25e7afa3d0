/*
 * Message type holding two double values, built on the bundled barcode library's message base
 * class, with one shared default instance registered when the class loads.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class DoublePair extends zzec implements zzfm {
    static final DoublePair defaultInstance = new DoublePair();
    private int flags;
    public double firstValue;
    public double secondValue;
    /**
     * 2 means not yet computed; zzg stores 0 or 1 here and returns it.
     */
    private byte memoizedIsInitialized = 2;

    private DoublePair() {
    }

    static {
        zzec.zzS(DoublePair.class, defaultInstance);
    }

    public static DoublePair getDefaultInstance() {
        return defaultInstance;
    }

    // Answers the message runtime's requests, selected by the method number.
    @Override
    public final Object zzg(int methodId, Object arg, Object extra) {
        // Method numbers are shifted down by one, so number 1 reads the cached flag, 2 and unknown
        // numbers store it, and 4 creates a fresh instance.
        switch (methodId - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 1:
            default:
                this.memoizedIsInitialized = arg == null ? (byte) 0 : 1;
                return null;
            case 2:
                return zzR(defaultInstance, "", new Object[]{"", "", ""});
            case 3:
                return new DoublePair();
            case 4:
                return new DoublePairBuilder((byte) 0);
            case 5:
                return defaultInstance;
        }
    }
}
