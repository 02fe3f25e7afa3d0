/*
 * Builds BarcodeProtoEntry messages through the zzdw base, starting from the shared default
 * instance; the byte constructor argument is unused.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeProtoEntryBuilder extends zzdw implements zzfm {
   private BarcodeProtoEntryBuilder() {
      super(BarcodeProtoEntry.DEFAULT_INSTANCE);
   }

   BarcodeProtoEntryBuilder(final byte b) {
      super(BarcodeProtoEntry.DEFAULT_INSTANCE);
   }
}
