/*
 * Singleton zzeg check for ProtoEnums numbers, reached only through INSTANCE because the
 * constructor is private.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

// Accepts only enum numbers that ProtoEnums knows.
final class RoomDatabaseKt$createTransactionContext$2 implements zzeg {
    static final zzeg INSTANCE = new RoomDatabaseKt$createTransactionContext$2();

    private RoomDatabaseKt$createTransactionContext$2() {
    }

    @Override
    public final boolean zza(int i) {
        // Zero from ProtoEnums.getNumber is treated as not recognized.
        return ProtoEnums.getNumber(i) != 0;
    }
}
