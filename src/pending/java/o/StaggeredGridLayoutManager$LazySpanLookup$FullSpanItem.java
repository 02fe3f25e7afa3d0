/*
 * Extends zzdw and implements zzfm, passing FullSpanItemMessage.DEFAULT_INSTANCE to the superclass
 * constructor. The byte-taking constructor only delegates, letting package code create it while
 * the no-argument one stays private.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem extends zzdw implements zzfm {
    StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem(byte b) {
        this();
    }

    private StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem() {
        super(FullSpanItemMessage.DEFAULT_INSTANCE);
    }
}
