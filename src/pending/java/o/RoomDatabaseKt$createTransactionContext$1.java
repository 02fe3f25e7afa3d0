/*
 * The zzdw base starts from SavedStateRegistry$$ExternalSyntheticLambda0.DEFAULT_INSTANCE; the
 * class extends zzdw without type arguments.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

// Builder for the SavedStateRegistry$$ExternalSyntheticLambda0 protobuf message.
public final class RoomDatabaseKt$createTransactionContext$1 extends zzdw implements zzfm {
    private RoomDatabaseKt$createTransactionContext$1() {
        super(SavedStateRegistry$$ExternalSyntheticLambda0.DEFAULT_INSTANCE);
    }

    /**
     * The byte parameter is unused and lets package code construct the builder, as the no-argument
     * constructor is private.
     */
    RoomDatabaseKt$createTransactionContext$1(byte marker) {
        super(SavedStateRegistry$$ExternalSyntheticLambda0.DEFAULT_INSTANCE);
    }
}
