/*
 * Extends zzdw, handing SpanMessage.DEFAULT_INSTANCE to the superclass; the byte constructor gives
 * package code access to the private one.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class StaggeredGridLayoutManager extends zzdw implements zzfm {
    private StaggeredGridLayoutManager() {
        super(SpanMessage.DEFAULT_INSTANCE);
    }

    StaggeredGridLayoutManager(byte b) {
        this();
    }
}
