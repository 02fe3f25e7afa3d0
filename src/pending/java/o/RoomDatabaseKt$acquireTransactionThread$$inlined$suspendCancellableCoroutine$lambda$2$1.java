/*
 * Shared singleton implementing zzeg, whose zza reports whether an int is a known
 * PlaybackStateCompat$CustomAction value.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

// Accepts only enum numbers that PlaybackStateCompat$CustomAction knows.
final class RoomDatabaseKt$acquireTransactionThread$$inlined$suspendCancellableCoroutine$lambda$2$1 implements zzeg {
    static final zzeg INSTANCE = new RoomDatabaseKt$acquireTransactionThread$$inlined$suspendCancellableCoroutine$lambda$2$1();

    private RoomDatabaseKt$acquireTransactionThread$$inlined$suspendCancellableCoroutine$lambda$2$1() {
    }

    @Override
    public final boolean zza(int i) {
        // A zero result from getNumber counts as unknown, so zza returns false for any i that maps
        // to zero.
        return PlaybackStateCompat$CustomAction.getNumber(i) != 0;
    }
}
