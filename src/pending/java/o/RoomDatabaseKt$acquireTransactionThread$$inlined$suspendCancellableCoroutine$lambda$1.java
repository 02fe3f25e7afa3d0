/*
 * Both constructors seed the zzdw base with MessageDefaults.DEFAULT_INSTANCE, so a fresh builder
 * starts from that message's default field values.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

// Builder for the MessageDefaults protobuf message.
public final class RoomDatabaseKt$acquireTransactionThread$$inlined$suspendCancellableCoroutine$lambda$1 extends zzdw<MessageDefaults, RoomDatabaseKt$acquireTransactionThread$$inlined$suspendCancellableCoroutine$lambda$1> implements zzfm {
    private RoomDatabaseKt$acquireTransactionThread$$inlined$suspendCancellableCoroutine$lambda$1() {
        super(MessageDefaults.DEFAULT_INSTANCE);
    }

    /**
     * The byte argument is ignored; it gives code in the package a way to construct the builder,
     * because the no-argument constructor is private.
     */
    RoomDatabaseKt$acquireTransactionThread$$inlined$suspendCancellableCoroutine$lambda$1(byte marker) {
        super(MessageDefaults.DEFAULT_INSTANCE);
    }
}
