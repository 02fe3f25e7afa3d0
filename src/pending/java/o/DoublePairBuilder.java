/*
 * Builder for DoublePair messages; both constructors start from the shared default instance, and
 * the byte parameter is ignored.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class DoublePairBuilder extends zzdw implements zzfm {
    private DoublePairBuilder() {
        super(DoublePair.defaultInstance);
    }

    DoublePairBuilder(byte b) {
        super(DoublePair.defaultInstance);
    }
}
